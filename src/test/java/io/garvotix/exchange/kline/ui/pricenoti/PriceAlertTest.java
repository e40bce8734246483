/*
 * Exercises price alerts through the chart, the alert form and the alert list. It also checks that
 * a late delete answer leaves an already reloaded list alone. The bell's target depends on
 * isSetPriceNotification in the chart's view model, so each bell tap waits for that value first.
 * The second test creates and deletes alerts through a separate PriceNotiViewModel. It then sets
 * the delete answer on the list fragment's own live data by hand, to fix the order in which it
 * arrives. The helpers poll the BTC/USDT row and its first rule, returning null until they are
 * shown.
 */
package io.garvotix.exchange.kline.ui.pricenoti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.kline.ui.pricenoti.fragment.PriceNotificationCashAndMarginListFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Price alerts of BTC/USDT: with none set, the chart's bell opens the alert form, where a "price
 * rises to" alert is created; the bell then opens the alert list, which shows one BTC/USDT alert
 * with its rule; deleting the rule empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertTest extends TradingTest {

    @Test
    public void alertIsCreatedListedAndDeleted() {
        logIn();
        KLineNewActivity kline = open(KLineNewActivity.class,
                startedBy(a -> KLineNewActivity.start(a, "BTC/USDT", ExchangeType.CASH)));
        // The bell's target is chosen from this answer, so the tap waits until it has come back
        // successfully.
        waitFor("whether alerts are set", () -> kline.futuresTradeViewModel.isSetPriceNotification.getValue() != null
                && kline.futuresTradeViewModel.isSetPriceNotification.getValue().isSuccess());

        // With no alert set, the bell starts the form rather than the list.
        Intent add = startedBy(a -> tap(kline.findViewById(R.id.iv_add_noti)));
        assertEquals(PriceNotificationActivity.class.getName(), add.getComponent().getClassName());
        PriceNotificationActivity form = open(PriceNotificationActivity.class, add);
        assertEquals("BTC/USDT", form.binding.tvSymbol.getText().toString());
        form.binding.etValue.setText("250000");
        tap(form.binding.btnSubmit);
        waitFor("the form to close", form::isFinishing);
        // The chart receives this OK result below, which makes it ask again whether alerts are
        // set.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The chart receives the form's result and asks again; the bell now opens the list.
        shadowOf(kline).receiveResult(add, Activity.RESULT_OK, null);
        // data.data being TRUE is the answer that now routes the bell to the list.
        waitFor("the alert known", () -> kline.futuresTradeViewModel.isSetPriceNotification.getValue() != null
                && Boolean.TRUE.equals(kline.futuresTradeViewModel.isSetPriceNotification.getValue().data.data));
        Intent alerts = startedBy(a -> tap(kline.findViewById(R.id.iv_add_noti)));
        assertEquals(NotificationDetailActivity.class.getName(), alerts.getComponent().getClassName());
        NotificationDetailActivity list = open(NotificationDetailActivity.class, alerts);
        waitFor("the BTC/USDT alert row", () -> alerts(list) != null && row(list) != null);
        View row = row(list);
        assertEquals("1 alert", ((TextView) row.findViewById(R.id.tv_alert_count)).getText().toString());

        tap(row);
        waitFor("the rule under the row", () -> rule(list) != null);
        // Matches the 250000 price whether it is shown as 250000 or 250,000, since both contain
        // "250".
        assertTrue(((TextView) rule(list).findViewById(R.id.tv_asset_code)).getText().toString().contains("250"));
        tap(rule(list).findViewById(R.id.ib_delete));
        // The row leaves the list once its only rule is deleted.
        waitFor("the alert to leave the list", () -> row(list) == null);
    }

    /**
     * Two BTC/USDT alerts: the user deletes the first, and the list is reloaded (without it) before
     * the delete's answer comes; the answer then leaves the reloaded list as it is.
     */
    @Test
    public void deleteAnsweredAfterAReloadKeepsTheList() {
        logIn();
        // Not bound to the list fragment, so its answers reach the list only when the test passes
        // them on.
        PriceNotiViewModel elsewhere = new PriceNotiViewModel();
        for (String price : new String[]{"250000", "260000"}) {
            elsewhere.addPriceNotification("BTC/USDT", "2", price, "0", "0");
            // Each add waits for a successful answer before the next one is sent.
            waitFor("the alert added", () -> elsewhere.getAddPriceNotificationLiveData().getValue().isSuccess());
        }
        NotificationDetailActivity list = open(NotificationDetailActivity.class,
                startedBy(a -> NotificationDetailNavigator.start(a, "BTC/USDT")));
        waitFor("the BTC/USDT alert row", () -> alerts(list) != null && row(list) != null);
        assertEquals("2 alerts", ((TextView) row(list).findViewById(R.id.tv_alert_count)).getText().toString());

        PriceNotificationCashAndMarginListFragment alerts = alerts(list);
        // The id of the first rule under the first row, kept as text for the delete and parsed to
        // int for the fragment.
        String first = alerts.mAdapter.getData().get(0).getUserCoinPriceAlertRuleInfo().get(0).getId();
        // The fragment is given this id as its pending delete before the delete itself is sent.
        alerts.setPendingAlertId(Integer.parseInt(first));
        elsewhere.deletePriceNotification(first);
        waitFor("the delete done", () -> elsewhere.getDeletePriceNotificationLiveData().getValue().isSuccess());
        // The reload runs before the fragment has seen the delete answer, which is the order under
        // test.
        alerts.requestList();
        waitFor("the reloaded list", () -> row(list) != null
                && ((TextView) row(list).findViewById(R.id.tv_alert_count)).getText().toString().equals("1 alert"));
        // Delivered only now, after the reloaded list already shows one alert.
        alerts.viewModel.getDeletePriceNotificationLiveData().setValue(elsewhere.getDeletePriceNotificationLiveData().getValue());
        // Runs the main looper so the fragment's observers handle the answer before the count is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Still "1 alert". The late answer neither drops the remaining alert nor brings back the
        // deleted one.
        assertEquals("1 alert", ((TextView) row(list).findViewById(R.id.tv_alert_count)).getText().toString());
    }

    private static PriceNotificationCashAndMarginListFragment alerts(NotificationDetailActivity list) {
        // A fragment whose view is not yet created is skipped, so the helpers never read a missing
        // binding.
        return fragment(list, PriceNotificationCashAndMarginListFragment.class, f -> f.getView() != null);
    }

    /** The shown BTC/USDT row, or null. */
    private static View row(NotificationDetailActivity list) {
        RecyclerView rows = alerts(list).binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child.isShown() && ((TextView) child.findViewById(R.id.tv_asset_code)).getText().toString().contains("BTC")) {
                return child;
            }
        }
        return null;
    }

    /** The first shown rule under the BTC/USDT row, or null. */
    private static View rule(NotificationDetailActivity list) {
        View row = row(list);
        if (row == null || !row.findViewById(R.id.ll_bottom).isShown()) {
            return null;
        }
        RecyclerView rules = row.findViewById(R.id.recycler_view);
        return rules.getChildCount() == 0 ? null : rules.getChildAt(0);
    }
}
