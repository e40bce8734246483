package io.garvotix.exchange.home.ui.card;

import androidx.fragment.app.FragmentActivity;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Booster card: the week's card (boost, term, price, then its Buy now); buying one answers the purchase
 * question and pays its price in the platform token; a refused answer can be tried again on the
 * same screen, a second card can be bought there too, and the balance shown is what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class BoosterCardTest extends AppTest {

    @Test
    public void buyingACardPaysItsPrice() {
        logIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawInvestmentMultipleCard.performClick();
        waitFor("the booster card", () -> shadowOf(host).peekNextStartedActivity() != null);
        BoosterCardActivity card = open(BoosterCardActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor("the card", () -> card.buyNowButton.isEnabled() && texts(card.getWindow().getDecorView()).contains("1.5x boost"));
        // The card reads as one section: its boost, its term and price, then the button that buys it.
        List<String> shown = texts(card.getWindow().getDecorView());
        int boost = shown.indexOf("1.5x boost");
        int term = shown.indexOf(text(card.durationText));
        int price = shown.indexOf("500 ASD each");
        int buyNow = shown.indexOf(text(card.buyNowButton));
        assertTrue(shown.toString(), boost >= 0 && boost < term && term < price && price < buyNow && buyNow < shown.indexOf("Rules"));
        clickShown(card.buyNowButton);
        waitFor("the purchase screen", () -> shadowOf(card).peekNextStartedActivity() != null);
        BuyBoosterCardActivity buy = open(BuyBoosterCardActivity.class, shadowOf(card).getNextStartedActivity());
        waitFor("the question", () -> text(buy.questionText).contains("+"));
        waitFor("the balance and the cost", () -> text(buy.balanceText).equals("Available: 20000 ASD")
                && text(buy.costText).contains("500 ASD in total"));
        // The screen's buy config (the salt the purchase signs with) comes with its own request.
        waitFor("the buy config", () -> buy.viewModel.buyLiveData.getValue() instanceof app.loadstate.LoadResult
                && ((app.loadstate.LoadResult<?>) buy.viewModel.buyLiveData.getValue()).data != null);
        Matcher sum = Pattern.compile("(\\d+)\\s*\\+\\s*(\\d+)").matcher(text(buy.questionText));
        assertTrue(sum.find());
        int right = Integer.parseInt(sum.group(1)) + Integer.parseInt(sum.group(2));
        // A wrong answer is refused; the same screen's next try, answered right, goes through.
        confirm(buy, String.valueOf(right + 1));
        waitFor("the refusal", () -> lastToast() != null && lastToast().contains("answer is not right"));
        clickShown(shownLabelled(dialog(buy).requireView(), "Cancel"));
        waitFor("the dialog to close", () -> buy.getSupportFragmentManager().findFragmentByTag("BoosterCardBuyDialog") == null);
        confirm(buy, String.valueOf(right));
        waitFor("the purchase", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(new BigDecimal("20000")) != 0);
        assertEquals(0, new BigDecimal("19500").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD")));
        waitFor("the balance left", () -> text(buy.balanceText).equals("Available: 19500 ASD"));
        waitFor("the notice", () -> "Purchase successful".equals(lastToast()));
        waitFor("the dialog to close", () -> buy.getSupportFragmentManager().findFragmentByTag("BoosterCardBuyDialog") == null);

        // A second card on the same screen asks for its own confirmation.
        confirm(buy, String.valueOf(right));
        waitFor("the second purchase", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(new BigDecimal("19500")) != 0);
        assertEquals(0, new BigDecimal("19000").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD")));
        waitFor("the balance left", () -> text(buy.balanceText).equals("Available: 19000 ASD"));
    }

    private static DialogFragment dialog(BuyBoosterCardActivity buy) {
        return (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("BoosterCardBuyDialog");
    }

    /** Answers the question, buys by the labelled button and confirms the purchase in its dialog. */
    private static void confirm(BuyBoosterCardActivity buy, String answer) {
        buy.answerEdit.setText(answer);
        clickShown(shownLabelled(buy.getWindow().getDecorView(), "Buy now"));
        waitFor("the confirmation", () -> dialog(buy) != null && dialog(buy).getView() != null);
        // The dialog stays open until it is answered.
        waitFor("the confirmation laid out", () -> shownLabelled(dialog(buy).requireView(), "Confirm") != null);
        assertTrue(texts(dialog(buy).requireView()).contains("500 ASD"));
        clickShown(shownLabelled(dialog(buy).requireView(), "Confirm"));
    }
}
