/*
 * Handles two kinds of clicks on the margin order panel, chosen by type. Type 0 opens a tooltip
 * dialog that pairs four order-type titles with their explanation strings: limit, market, limit
 * stop and market stop. Any other type sets the view model's tradingType to BUY when the clicked
 * view is tv_exchange_buy, and to SELL for any other view.
 */
package leverage.support;

import android.view.View;

import com.ascendex.exchange.R;

import dialog.listeners.TipItem;

import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;

import java.util.ArrayList;

public final class OrderTypeClickListener implements View.OnClickListener {
    // selects which click action this instance runs
    public final int type;
    public final BaseLeverageInfoFragment fragment;

    public OrderTypeClickListener(BaseLeverageInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ArrayList<TipItem> items = new ArrayList<>();
                String itemTitle = this.fragment.getString(R.string.app_trade_order_limit);
                String itemContent = this.fragment.getString(R.string.tips_oder_type_limit);
                items.add(new TipItem(itemTitle, itemContent));
                String itemTitle2 = this.fragment.getString(R.string.app_futures_order_type_market);
                String itemContent2 = this.fragment.getString(R.string.tips_oder_type_market);
                items.add(new TipItem(itemTitle2, itemContent2));
                String itemTitle3 = this.fragment.getString(R.string.app_trade_order_limit_stop);
                String itemContent3 = this.fragment.getString(R.string.tips_oder_type_limit_stop);
                items.add(new TipItem(itemTitle3, itemContent3));
                String itemTitle4 = this.fragment.getString(R.string.app_trade_order_market_stop_place);
                String itemContent4 = this.fragment.getString(R.string.tips_oder_type_market_stop);
                items.add(new TipItem(itemTitle4, itemContent4));
                String dialogTitle = this.fragment.getString(R.string.app_trade_order_type);
                ToolTipsDialogFragment dialog = new ToolTipsDialogFragment(dialogTitle, items);
                // The "order_type" tag names this dialog within the fragment's child fragment
                // manager.
                dialog.show(this.fragment.getChildFragmentManager(), "order_type");
                return;
            default:
                // Any view other than tv_exchange_buy counts as sell, so this listener type must
                // only be attached to the buy and sell buttons.
                if (view.getId() == R.id.tv_exchange_buy) {
                    ((MarginTradingViewModel) this.fragment.viewModel).tradingType.postValue(TradingType.BUY);
                } else {
                    ((MarginTradingViewModel) this.fragment.viewModel).tradingType.postValue(TradingType.SELL);
                }
                return;
        }
    }
}
