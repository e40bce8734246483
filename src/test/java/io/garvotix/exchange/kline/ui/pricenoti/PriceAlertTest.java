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

import io.garvotix.exchange.kline.ui.pricenoti.fragment.PriceNotificationCashAndMarginListFragment;
import testsupport.AppTest;

/**
 * Price alerts of BTC/USDT: the alert list starts empty; "add" opens the alert form, a "price
 * rises to" alert is created and the list then shows one BTC/USDT alert with its rule; deleting the
 * rule empties the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertTest extends AppTest {

    @Test
    public void alertIsCreatedListedAndDeleted() {
        logIn();
        NotificationDetailActivity list = open(NotificationDetailActivity.class,
                startedBy(a -> NotificationDetailNavigator.start(a, "BTC/USDT")));
        waitFor("the empty alert list", () -> alerts(list) != null && alerts(list).binding.recyclerView.getAdapter() != null);

        Intent add = startedBy(a -> list.binding.tvAdd.performClick());
        assertEquals(PriceNotificationActivity.class.getName(), add.getComponent().getClassName());
        PriceNotificationActivity form = open(PriceNotificationActivity.class, add);
        assertEquals("BTC/USDT", form.binding.tvSymbol.getText().toString());
        form.binding.etValue.setText("250000");
        form.binding.btnSubmit.performClick();
        waitFor("the form to close", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The list screen receives the form's result and reloads.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("the BTC/USDT alert row", () -> row(list) != null);
        View row = row(list);
        assertEquals("1 alert", ((TextView) row.findViewById(R.id.tv_alert_count)).getText().toString());

        row.performClick();
        waitFor("the rule under the row", () -> rule(list) != null);
        assertTrue(((TextView) rule(list).findViewById(R.id.tv_asset_code)).getText().toString().contains("250"));
        rule(list).findViewById(R.id.ib_delete).performClick();
        waitFor("the alert to leave the list", () -> row(list) == null);
    }

    private static PriceNotificationCashAndMarginListFragment alerts(NotificationDetailActivity list) {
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
