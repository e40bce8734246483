/*
 * Handles clicks on the spot trading form, with `type` choosing what a click does. Type 0 builds a
 * tooltip dialog that explains the four order types and shows it. Any other type switches the
 * trade side by posting BUY or SELL to the view model's `tradingType`, and observers of that value
 * then restyle the form.
 */
package app.trading;

import android.view.View;

import com.ascendex.exchange.R;

import dialog.listeners.TipItem;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CashClickListener implements View.OnClickListener {
    /**
     * Set once at construction; 0 selects the order-type tooltip and every other value selects the
     * buy/sell toggle.
     */
    public final int type;
    public final BaseTradingInfoFragment fragment;

    public CashClickListener(BaseTradingInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Each TipItem pairs a title string with its tip text, added in the order limit,
                // market, limit-stop, market-stop.
                List<TipItem> tipItems = new ArrayList<>();
                tipItems.add(new TipItem(this.fragment.getString(R.string.app_trade_order_limit), this.fragment.getString(R.string.tips_oder_type_limit)));
                tipItems.add(new TipItem(this.fragment.getString(R.string.app_futures_order_type_market), this.fragment.getString(R.string.tips_oder_type_market)));
                tipItems.add(new TipItem(this.fragment.getString(R.string.app_trade_order_limit_stop), this.fragment.getString(R.string.tips_oder_type_limit_stop)));
                tipItems.add(new TipItem(this.fragment.getString(R.string.app_trade_order_market_stop_place), this.fragment.getString(R.string.tips_oder_type_market_stop)));
                ToolTipsDialogFragment dialog = new ToolTipsDialogFragment(this.fragment.getString(R.string.app_trade_order_type), tipItems);
                // Shown through the child fragment manager under the tag "order_type", so the
                // dialog is tied to this fragment rather than to the activity.
                dialog.show(this.fragment.getChildFragmentManager(), "order_type");
                return;
            }
            default:
                // Only the view whose id is exchange_buy selects BUY, and any other clicked view
                // selects SELL. postValue hands the value to the main thread later, so observers
                // do not run inside this click.
                if (v.getId() == R.id.exchange_buy) {
                    ((CashTradingViewModel) this.fragment.viewModel).tradingType.postValue(TradingType.BUY);
                } else {
                    ((CashTradingViewModel) this.fragment.viewModel).tradingType.postValue(TradingType.SELL);
                }

        }

    }
}
