package io.garvotix.exchange.trading.ui.order.openorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeCrossOrIsolated;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.FragmentFutureClosePosition;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Futures positions on the Trade tab: an open 0.01 BTC-PERP long is listed under Positions with its
 * size; Close → the close sheet (market, 100 %) → Confirm closes it and the row leaves the list.
 * The margin mode button's sheet switches the contract from cross to isolated margin.
 */
@RunWith(RobolectricTestRunner.class)
public class FuturesPositionCloseTest extends TradingTest {

    @Test
    public void marketCloseRemovesThePosition() {
        logIn();
        // An open long, bought at the market through the app's order request.
        HashMap<String, String> order = new HashMap<>();
        order.put("symbol", "BTC-PERP");
        order.put("side", "buy");
        order.put("orderType", "market");
        order.put("orderQty", "0.01");
        RetrofitFactory.create(FuturesApi.class).placeOrder(UserSession.getAccountGroupId(), JsonRequestBody.create(order)).blockingFirst();

        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the BTC-PERP position", () -> position(main) != null);
        View row = position(main);
        assertEquals("0.01", text(row.findViewById(R.id.tv_position)).replaceAll("[^0-9.]", ""));

        tap(row.findViewById(R.id.tv_futures_close));
        waitFor("the close sheet", () -> fragment(main, FragmentFutureClosePosition.class,
                f -> f.getView() != null && f.getView().isShown() && f.binding.tvConfirm.isEnabled()) != null);
        FragmentFutureClosePosition close = fragment(main, FragmentFutureClosePosition.class,
                f -> f.getView() != null && f.getView().isShown());
        tap(close.binding.tvConfirm);
        waitFor("the sheet closed", () -> fragment(main, DialogVpClosePositionFragment.class) == null);
        waitFor("the position gone", () -> position(main) == null);
    }

    /** The shown BTC-PERP row of the positions list, or null. */
    private static View position(MainActivity main) {
        FuturesPositionFragment list = fragment(main, FuturesPositionFragment.class, f -> f.getView() != null);
        RecyclerView rows = list == null ? null : list.getView().findViewById(R.id.recycler_view);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView symbol = row.findViewById(R.id.tv_symbol);
            if (row.isShown() && symbol != null && text(symbol).contains("BTC")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void marginModeSheetSwitchesToIsolated() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        openTrade(main, R.id.tv_futures);
        waitFor("the futures account", () -> fragment(main, HomeFuturesFragment.class, f -> f.getView() != null) != null
                && fragment(main, HomeFuturesFragment.class).futuresViewModel.getPosition() != null
                && !text(fragment(main, HomeFuturesFragment.class).binding.mbtMarginType).isEmpty());
        HomeFuturesFragment page = fragment(main, HomeFuturesFragment.class);
        tap(page.binding.mbtMarginType);
        waitFor("the margin mode sheet", () -> marginSheet(page) != null && marginSheet(page).getView() != null);
        DialogChangeCrossOrIsolated sheet = marginSheet(page);
        tap(sheet.binding.crossButtons.binding.rbSell);
        tap(sheet.binding.okButton);
        waitFor("the change confirmed", () -> main.getString(R.string.app_futures_change_group_success).equals(lastToast()));
    }

    private static DialogChangeCrossOrIsolated marginSheet(HomeFuturesFragment page) {
        return (DialogChangeCrossOrIsolated) page.getChildFragmentManager().findFragmentByTag("_change_margin");
    }
}
