/*
 * Handles three clicks on the margin order-book fragment, chosen by kind. Kind 0 publishes the
 * displayed last price to openOrders as an ItemClickPriceEntity, which is the type
 * LeverageInfoObserver2 consumes to fill the order form. Kind 1 opens the depth dialog, and any
 * other kind toasts the reference-price text.
 */
package leverage.support;

import android.view.View;

import com.ascendex.exchange.R;

import toast.ToastUtil;

import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageListFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.ToolUtil;

public final class LeverageListClickListener implements View.OnClickListener {
    public final int kind; public final LeverageListFragment fragment;

    public LeverageListClickListener(LeverageListFragment leverageListFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageListFragment;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LeverageListFragment leverageListFragment = fragment;
                String charSequence = leverageListFragment.binding.tickerNowPrice.getText().toString();
                // Text that fails isNum is ignored, so getSafeDouble only ever parses a string
                // already accepted as a number.
                if (ToolUtil.isNum(charSequence)) {
                    leverageListFragment.viewModel.openOrders.setValue(new ItemClickPriceEntity(DecimalUtil.getSafeDouble(charSequence)));
                    return;
                }
                return;
            case 1:
                LeverageListFragment leverageListFragment2 = fragment;
                int i = LeverageListFragment.NONE;
                leverageListFragment2.showDepthDialog();
                return;
            default:
                LeverageListFragment leverageListFragment3 = fragment;
                int i2 = LeverageListFragment.NONE;
                ToastUtil.showToast(leverageListFragment3.getString(R.string.margin_reference_price));
                return;
        }
    }
}
