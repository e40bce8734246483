/*
 * Handles two clicks on the margin trading panel, chosen by type. Type 0 opens the order-type
 * popup under flOrderType with the current order type selected. Any other type sends a logged-out
 * user to the login screen and does nothing for a logged-in one.
 */
package leverage.support;

import android.view.View;

import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;

public final class LeverageInfoClickListener implements View.OnClickListener {
    // selects which click action this instance runs
    public final int type;
    public final BaseLeverageInfoFragment fragment;

    public LeverageInfoClickListener(BaseLeverageInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // If the binding has no flOrderType view, the click does nothing.
                if (this.fragment.binding.flOrderType != null) {
                    // The current tradingOrderType is marked in the popup before it is shown, so
                    // the drop-down opens with the active type selected.
                    this.fragment.getOrderTypePopup(this.fragment.binding.flOrderType).updateSelection(this.fragment.tradingOrderType);
                    this.fragment.getOrderTypePopup(this.fragment.binding.flOrderType).getPopupWindow().showAsDropDown(this.fragment.binding.flOrderType, 0, 0);
                    return;
                }
                return;
            default:
                BaseLeverageInfoFragment fragment = this.fragment;
                fragment.getClass();
                if (!UserSession.instance.isLoggedIn()) {
                    SsoLoginActivity.navigator.getClass();
                    LoginNavigator.start(fragment.requireActivity());
                    return;
                }
                return;
        }
    }
}
