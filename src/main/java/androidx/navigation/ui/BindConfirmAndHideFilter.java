package androidx.navigation.ui;

import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.balance.SpotAssetsListFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.functions.Predicate;

/**
 * Two small pieces that each capture a screen and one flag. The constructor used fixes which one
 * this instance is.
 */
public final class BindConfirmAndHideFilter implements ButtonClickCallback, Predicate {
    public final Object target;
    public final boolean flag;

    /**
     * The confirm button of the "bind the other method first" dialog. flag true means the email
     * row was tapped without a bound phone, so the phone is bound; false binds an email.
     */
    public BindConfirmAndHideFilter(SafeCenterActivity activity, boolean bindEmail) {
        this.target = activity;
        this.flag = bindEmail;
    }

    /** The spot list's hide filter; flag is the state of the hide checkbox. */
    public BindConfirmAndHideFilter(SpotAssetsListFragment fragment, boolean hideEmpty) {
        this.target = fragment;
        this.flag = hideEmpty;
    }

    @Override
    public final void onButtonClick() {
        SafeCenterActivity activity = (SafeCenterActivity) target;
        BindActivity.start(activity, flag ? BindType.PHONE_BIND_ADD : BindType.EMAIL_BIND_ADD);
    }

    /**
     * With the box ticked, only assets whose cash total is not zero stay in the list; unticked,
     * every asset stays.
     */
    @Override
    public final boolean test(Object value) {
        if (!flag) {
            return true;
        }
        NewCoinAsset.CashAccount account = ((NewCoinAsset) value).getCashAccount();
        return account != null && DecimalUtil.getSafeDouble(account.getTotalAmount()) != 0.0;
    }
}
