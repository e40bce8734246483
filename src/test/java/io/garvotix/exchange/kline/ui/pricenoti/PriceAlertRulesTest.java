/*
 * Walks the price-alert form starting from an empty alert list. It opens the list for BTC/USDT and
 * starts the form from the list's add button. It submits the form empty, switches frequency and
 * condition through their dialogs, then submits a 24-hour percentage. The new alert is found again
 * by handing the list the form's result and expanding the BTC/USDT row. row and rule are polled
 * helpers that return null until their views exist.
 */
package io.garvotix.exchange.kline.ui.pricenoti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import io.garvotix.exchange.kline.ui.pricenoti.dialog.DialogChooseFrequency;
import io.garvotix.exchange.kline.ui.pricenoti.dialog.DialogChooseNotiType;
import io.garvotix.exchange.kline.ui.pricenoti.fragment.PriceNotificationCashAndMarginListFragment;
import testsupport.AppTest;

/**
 * The price-alert form's rules: no value is refused with a prompt; choosing a 24-hour condition
 * takes "every time" back to "only once" and asks for a percentage, which is stored as a fraction
 * (5 is shown back as 5 % in the alert list, not 500 %).
 */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertRulesTest extends AppTest {

    @Test
    public void emptyValueRefusedAnd24hConditionTakesAPercentOnce() {
        logIn();
        NotificationDetailActivity list = open(NotificationDetailActivity.class,
                startedBy(a -> NotificationDetailNavigator.start(a, "BTC/USDT")));
        // An attached adapter marks the list as loaded before the add button is used.
        waitFor("the empty alert list", () -> alerts(list) != null && alerts(list).binding.recyclerView.getAdapter() != null);
        Intent add = startedBy(a -> list.binding.tvAdd.performClick());
        PriceNotificationActivity form = open(PriceNotificationActivity.class, add);

        // Submitted with the value field still empty.
        form.binding.btnSubmit.performClick();
        waitFor("the prompt", () -> lastToast() != null);
        assertEquals(form.getString(R.string.trading_price_alert_input_tips), lastToast());
        // The refusal keeps the form open.
        assertFalse(form.isFinishing());

        form.binding.tvFrequency.performClick();
        waitFor("the frequency choice", () -> fragment(form, DialogChooseFrequency.class, DialogChooseFrequency::isResumed) != null);
        // Every time is chosen first, so that the condition change below has a frequency to take
        // back.
        fragment(form, DialogChooseFrequency.class).binding.ckNotiAways.performClick();
        waitFor("every time", () -> text(form.binding.tvFrequency).endsWith(form.getString(R.string.app_noti_frequency_aways)));

        form.binding.tvCondition.performClick();
        waitFor("the condition choice", () -> fragment(form, DialogChooseNotiType.class, DialogChooseNotiType::isResumed) != null);
        fragment(form, DialogChooseNotiType.class).binding.ckNotiH24RiseUp.performClick();
        waitFor("only once", () -> text(form.binding.tvFrequency).endsWith(form.getString(R.string.app_noti_frequency_only_once)));
        // The value hint switching to the percent prompt shows that the 24-hour condition changed
        // what the field asks for.
        assertEquals(form.getString(R.string.trading_price_alert_value_percent), form.binding.etValue.getHint().toString());

        form.binding.etValue.setText("5");
        form.binding.btnSubmit.performClick();
        waitFor("the form to close", form::isFinishing);
        // Robolectric does not pass results between activities by itself, so the form's OK is
        // played back to the list here.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("the BTC/USDT alert row", () -> row(list) != null);
        row(list).performClick();
        waitFor("the rule under the row", () -> rule(list) != null);
        String shown = text(rule(list).findViewById(R.id.tv_asset_code));
        // The rate may be printed as 5, 5.0 or 5.00 before the percent sign. The pattern admits
        // those but rejects 500.
        assertTrue(shown, shown.matches(form.getString(R.string.app_noti_alert_type_h24_increase) + " 5(\\.0+)?%"));
        assertEquals(form.getString(R.string.app_noti_frequency_only_once), text(rule(list).findViewById(R.id.tv_frequency)));
    }

    private static PriceNotificationCashAndMarginListFragment alerts(NotificationDetailActivity list) {
        return fragment(list, PriceNotificationCashAndMarginListFragment.class, f -> f.getView() != null);
    }

    private static View row(NotificationDetailActivity list) {
        // Only rows already laid out are counted by getChildCount.
        RecyclerView rows = alerts(list).binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (child.isShown() && ((TextView) child.findViewById(R.id.tv_asset_code)).getText().toString().contains("BTC")) {
                return child;
            }
        }
        return null;
    }

    private static View rule(NotificationDetailActivity list) {
        View row = row(list);
        // The rules sit in ll_bottom, which is shown only after the row is tapped open. Until
        // then, no rule is returned.
        if (row == null || !row.findViewById(R.id.ll_bottom).isShown()) {
            return null;
        }
        RecyclerView rules = row.findViewById(R.id.recycler_view);
        return rules.getChildCount() == 0 ? null : rules.getChildAt(0);
    }
}
