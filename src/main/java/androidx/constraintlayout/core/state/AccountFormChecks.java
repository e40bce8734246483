package androidx.constraintlayout.core.state;

import android.text.TextUtils;

import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.entity.Country;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

/**
 * Stateless pieces shared by the login, bind and invite screens. kind picks which one this
 * instance is: a country filter, an input check over two text fields, or a tip's back button.
 */
public final class AccountFormChecks implements Predicate, BiFunction, ButtonClickCallback {
    public final int kind;

    public AccountFormChecks(int kind) {
        this.kind = kind;
    }

    /** Kind 22: keeps the countries that still allow registration. */
    @Override
    public final boolean test(Object value) {
        return !((Country) value).isDisableRegistration();
    }

    /**
     * True when both fields hold text, which enables the form's button. Kind 21 takes the country
     * code and the phone number; the "——" placeholder counts as no country. Kinds 26 and 27 take
     * the account (email or phone) and the password.
     */
    @Override
    public final Object apply(Object first, Object second) {
        CharSequence a = (CharSequence) first;
        CharSequence b = (CharSequence) second;
        switch (kind) {
            case 21:
                return !TextUtils.isEmpty(a) && !TextUtils.equals(a, "——") && !TextUtils.isEmpty(b);
            default:
                return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b);
        }
    }

    /**
     * Kinds 13, 19, 23 and 25: the only button of an information tip (the double financial
     * amount, the end-of-deposit rule, the commission rate). The tip only has to close, which the
     * dialog does itself right after this call.
     */
    @Override
    public final void onButtonClick() {
    }
}
