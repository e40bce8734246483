/*
 * Handles two clicks on the order-book fragment, with `type` choosing which one. Type 0 turns the
 * current price label into a price pick sent through the view model's openOrders. Any other type
 * shows a single-button dialog built from the app_etf_nav title and description strings.
 */
package app.trading;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.ui.cash.ui.TradingListFragment;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.ToolUtil;

public final class ListClickListener implements View.OnClickListener {
    public final int type;
    public final TradingListFragment fragment;

    public ListClickListener(TradingListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                String text = this.fragment.binding.tickerNowPrice.getText().toString();
                // Text that is not a number is ignored. A number is wrapped in an
                // ItemClickPriceEntity and set on openOrders.
                if (ToolUtil.isNum(text)) {
                    double price = DecimalUtil.getSafeDouble(text);
                    this.fragment.viewModel.openOrders.setValue(new ItemClickPriceEntity(price));
                }
                return;
            default:
                int ignored = TradingListFragment.DEFAULT_TYPE;
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = this.fragment.getResources().getString(R.string.app_etf_nav);
                dialog.content = this.fragment.getResources().getString(R.string.app_etf_nav_des);
                // Only one button is shown, labelled with the app_balance_dialog_lock_know string.
                dialog.singleButton = true;
                String confirmText = this.fragment.getResources().getString(R.string.app_balance_dialog_lock_know);
                dialog.confirmListener = null;
                dialog.confirmText = confirmText;
                dialog.show(this.fragment.getChildFragmentManager(), "nav");
        }

    }
}
