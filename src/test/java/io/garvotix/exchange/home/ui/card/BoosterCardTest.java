package io.garvotix.exchange.home.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Booster card: the week's card (boost, price, validity); buying one answers the purchase
 * question and pays its price in the platform token.
 */
@RunWith(RobolectricTestRunner.class)
public class BoosterCardTest extends AppTest {

    @Test
    public void buyingACardPaysItsPrice() {
        logIn();
        BoosterCardActivity card = open(BoosterCardActivity.class, startedBy(BoosterCardActivity::start));
        waitFor("the card", () -> card.buyNowButton.isEnabled() && texts(card.getWindow().getDecorView()).contains("1.5x boost"));
        assertTrue(texts(card.getWindow().getDecorView()).contains("500 ASD each"));
        card.buyNowButton.performClick();
        waitFor("the purchase screen", () -> shadowOf(card).peekNextStartedActivity() != null);
        BuyBoosterCardActivity buy = open(BuyBoosterCardActivity.class, shadowOf(card).getNextStartedActivity());
        waitFor("the question", () -> text(buy.questionText).contains("+"));
        waitFor("the balance and the cost", () -> text(buy.balanceText).equals("Available: 20000 ASD")
                && text(buy.costText).contains("500 ASD in total"));
        Matcher sum = Pattern.compile("(\\d+)\\s*\\+\\s*(\\d+)").matcher(text(buy.questionText));
        assertTrue(sum.find());
        buy.answerEdit.setText(String.valueOf(Integer.parseInt(sum.group(1)) + Integer.parseInt(sum.group(2))));
        buy.buyButton.performClick();
        waitFor("the confirmation", () -> buy.getSupportFragmentManager().findFragmentByTag("BoosterCardBuyDialog") != null);
        DialogFragment confirm = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("BoosterCardBuyDialog");
        waitFor("the confirmation's view", () -> confirm.getView() != null);
        assertTrue(texts(confirm.requireView()).contains("500 ASD"));
        confirm.requireView().findViewById(R.id.tv_confirm).performClick();
        waitFor("the purchase", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(new BigDecimal("20000")) != 0);
        assertEquals(0, new BigDecimal("19500").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD")));
        waitFor("the notice", () -> "Purchase successful".equals(lastToast()));
    }
}
