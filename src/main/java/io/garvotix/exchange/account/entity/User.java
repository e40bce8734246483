/*
 * Holds the signed-in user's profile, flags and terms status, and moves it through an Android
 * Parcel. The Parcel constructor and writeToParcel mirror each other field by field: eleven
 * strings, an int, nine booleans as single bytes, two ints, a long and a final string. Adding or
 * moving a field means changing both at the same position; otherwise every later field is read
 * from the wrong offset. isSubuser, isEmailAccount and getEmailOrPhone work from registration,
 * email and phone as last read or assigned, with no caching.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.UserCreator;

/**
 * The signed-in user as the login and user-info calls return it. The session keeps it in the
 * account store as a parcel, so every field is written and read in the same order below.
 */
public class User implements Parcelable {
    /**
     * The platform looks up this field by name to rebuild a User from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new UserCreator();

    public String uid;
    public String userId;
    public String username;
    public String usernameOriginal;
    public String email;
    public String phone;
    public String dialCode;
    public String areaCode;
    // "email", "phone" or "subuser": how the account was opened.
    public String registration;
    // The channel notices go to: "email", "phone" or an address.
    public String notification;
    public String authorization;
    public int accountGroup;
    public boolean loginSuccessful;
    public boolean twoFactorRequired;
    public boolean useAdminTwoFactor;
    public boolean isAdmin;
    public boolean adminEmail;
    public boolean adminPhone;
    public boolean phoneAuthVerifiedLogin;
    public boolean antiPhishingCodeSet;
    public boolean chainDreamMiningUser;
    // Terms status: futures 0 = not accepted, 1 = accepted; margin below 2 = still to be signed.
    public int futureTermsAccepted;
    public int marginTermsAccepted;
    public long initEarnDate;
    public String miningOutputOption;

    /**
     * Leaves every string null, every number 0 and every flag false; the getters return these as
     * they are.
     */
    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public User(Parcel in) {
        // The parcel must be positioned at data written by writeToParcel, because nothing in the
        // stream marks which field comes next.
        uid = in.readString();
        userId = in.readString();
        username = in.readString();
        usernameOriginal = in.readString();
        email = in.readString();
        phone = in.readString();
        dialCode = in.readString();
        areaCode = in.readString();
        registration = in.readString();
        notification = in.readString();
        authorization = in.readString();
        accountGroup = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 and 0 written by writeToParcel.
        loginSuccessful = in.readByte() != 0;
        twoFactorRequired = in.readByte() != 0;
        useAdminTwoFactor = in.readByte() != 0;
        isAdmin = in.readByte() != 0;
        adminEmail = in.readByte() != 0;
        adminPhone = in.readByte() != 0;
        phoneAuthVerifiedLogin = in.readByte() != 0;
        antiPhishingCodeSet = in.readByte() != 0;
        chainDreamMiningUser = in.readByte() != 0;
        futureTermsAccepted = in.readInt();
        marginTermsAccepted = in.readInt();
        initEarnDate = in.readLong();
        miningOutputOption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null as null, so an unset string field comes back null
        // rather than empty.
        dest.writeString(uid);
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(usernameOriginal);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(dialCode);
        dest.writeString(areaCode);
        dest.writeString(registration);
        dest.writeString(notification);
        dest.writeString(authorization);
        dest.writeInt(accountGroup);
        // Each boolean takes one byte, 1 for true and 0 for false, in the same slot the
        // constructor reads.
        dest.writeByte((byte) (loginSuccessful ? 1 : 0));
        dest.writeByte((byte) (twoFactorRequired ? 1 : 0));
        dest.writeByte((byte) (useAdminTwoFactor ? 1 : 0));
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (adminEmail ? 1 : 0));
        dest.writeByte((byte) (adminPhone ? 1 : 0));
        dest.writeByte((byte) (phoneAuthVerifiedLogin ? 1 : 0));
        dest.writeByte((byte) (antiPhishingCodeSet ? 1 : 0));
        dest.writeByte((byte) (chainDreamMiningUser ? 1 : 0));
        dest.writeInt(futureTermsAccepted);
        dest.writeInt(marginTermsAccepted);
        dest.writeLong(initEarnDate);
        dest.writeString(miningOutputOption);
    }

    /**
     * No field holds a file descriptor, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUID() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getRegistration() {
        return registration;
    }

    public String getNotification() {
        return notification;
    }

    public String getAuthorization() {
        return authorization;
    }

    public int getAccountGroup() {
        return accountGroup;
    }

    public String getMiningOutputOption() {
        return miningOutputOption;
    }

    public boolean isTwoFactorRequired() {
        return twoFactorRequired;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isAdminEmail() {
        return adminEmail;
    }

    public boolean isAdminPhone() {
        return adminPhone;
    }

    public boolean isPhoneAuthVerifiedLogin() {
        return phoneAuthVerifiedLogin;
    }

    public boolean isAntiPhishingCodeSet() {
        return antiPhishingCodeSet;
    }

    public void setAntiPhishingCodeSet(boolean antiPhishingCodeSet) {
        this.antiPhishingCodeSet = antiPhishingCodeSet;
    }

    public boolean isSubuser() {
        // TextUtils.equals accepts null, so a null registration gives false instead of throwing.
        return TextUtils.equals("subuser", registration);
    }

    /**
     * Whether the account was opened with an email address.
     */
    public boolean isEmailAccount() {
        // An empty registration falls back to the email's shape. With registration "email" the
        // result is true. With registration "phone" and email "a@b" it is false. With registration
        // null and email "a@b" it is true, and with email "ab" it is false.
        return TextUtils.equals("email", registration)
                || (TextUtils.isEmpty(registration) && !TextUtils.isEmpty(email) && email.contains("@"));
    }

    public boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * The address codes are sent to and appended to a code before it is encrypted: the email of
     * an email account, otherwise the phone number.
     */
    public String getEmailOrPhone() {
        // A phone account gives its phone only when one is stored. With registration "phone", an
        // empty phone and email "x@y", the email is returned.
        if (TextUtils.equals("phone", registration) && !TextUtils.isEmpty(phone)) {
            return phone;
        }
        // A non-phone account, or a phone account without a phone, gets the email whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        // Reached only when email is null or empty; a null phone becomes "", so callers always get
        // a non-null string to append to.
        return phone == null ? "" : phone;
    }
}
