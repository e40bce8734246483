package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.privates.push.api.NotificationMessage;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundActivity;
import io.garvotix.exchange.dashboard.buysell.fund.AddFundFragment;
import testsupport.AppTest;

/**
 * Adding fiat funds: a tapped notification that links to the fiat funds opens the screen with the
 * amount form; with no card picked, no amount can be confirmed, and adding a card is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFundTest extends AppTest {

    @Test
    public void fundsLinkOpensTheAmountForm() throws Exception {
        logIn();
        Activity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        Bundle extras = new Bundle();
        extras.putString("payload", new org.json.JSONObject().put("payload", "{\"p\":\"fiat\"}").toString());
        new MyJPushReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(),
                new NotificationMessage("1", "Add funds", "Top up your account", extras));
        waitFor("the funds screen", () -> shadowOf(front).peekNextStartedActivity() != null);
        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(AccountFundActivity.class.getName(), opened.getComponent().getClassName());

        AccountFundActivity funds = open(AccountFundActivity.class, opened);
        waitFor("the amount form", () -> fragment(funds, AddFundFragment.class) != null
                && fragment(funds, AddFundFragment.class).getView() != null);
        AddFundFragment form = fragment(funds, AddFundFragment.class);
        form.binding.etAmount.setText("100");
        waitFor("the amount read", () -> "100".equals(form.amount));
        assertFalse("no card picked", form.binding.btnConfirm.isEnabled());
        TextView addCard = form.requireView().findViewById(R.id.tv_deposi_external_wallet);
        assertTrue(addCard.isShown() && !text(addCard).isEmpty());
    }
}
