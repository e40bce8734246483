/*
 * Handles a PopupWindow being dismissed, with mode deciding the target's type. Mode 0 treats
 * target as ElectricityPaymentActivity and hides its dropdown. Any other mode treats it as
 * EdFuturesSearch and unchecks its sort arrow. The target must match its mode, or the cast throws
 * ClassCastException.
 */
package app.electricity;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

public final class ElectricityPopupDismissListener implements PopupWindow.OnDismissListener {
	public final KeyEvent.Callback target;
	// Selects which of the handlers below this instance runs.
	public final int mode;

	public ElectricityPopupDismissListener(final KeyEvent.Callback target, final int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onDismiss() {
		final int mode = this.mode;
		final KeyEvent.Callback target = this.target;
		switch (mode) {
			case 0: {
				final ElectricityPaymentActivity electricityPaymentActivity = (ElectricityPaymentActivity) target;
				final int request_CODE = ElectricityPaymentActivity.REQUEST_CODE;
				electricityPaymentActivity.setDropdownVisible(false);
				break;
			}
			default: {
				((EdFuturesSearch) target).sortArrow.setChecked(false);
			}
		}
	}
}
