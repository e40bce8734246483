package app.datetime;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Form checks for the phone and email fields of login, registration and binding. A phone number
 * is the national part without the country code.
 */
public final class PhoneValidator {

    private static final Pattern PHONE = Pattern.compile("^[0-9]{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private PhoneValidator() {
    }

    /**
     * 5 to 15 digits, ignoring spaces and dashes.
     */
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return PHONE.matcher(phone.replace(" ", "").replace("-", "")).matches();
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
