package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.loadstate.PagedResult;
import cn.jiguang.privates.push.api.NotificationMessage;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import com.checkout.android_sdk.CheckoutAPIClient;
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity;
import io.garvotix.exchange.dashboard.buysell.card.CardAddResultFragment;
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepOneFragment;
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepTwoFragment;
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundActivity;
import io.garvotix.exchange.dashboard.buysell.fund.AddFundFragment;
import io.garvotix.exchange.dashboard.buysell.fund.AddFundResultFragment;
import io.garvotix.exchange.home.ui.checkout.fragment.CheckoutOrderRecordsFragment;
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import testsupport.AppTest;

/**
 * Adding fiat funds: a tapped notification that links to the fiat funds opens the screen with the
 * amount form; with no card picked, no amount can be confirmed, and adding a card is offered. The
 * card is entered in two steps (details with the expiry picked, then the billing address, a form
 * of its own over the first) and sent to the card service, which declines it; a card it takes is kept,
 * with its scheme and last digits, and each payment made with it is declined, shown on the
 * failed-payment page whose Try again returns to the form; they are the card payments listed
 * under "Card payments"; a filter that matches none shows "No data" alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFundTest extends AppTest {

    @Test
    public void fundsLinkOpensTheAmountForm() throws Exception {
        logIn();
        AccountFundActivity funds = openFunds();
        waitFor("the amount form", () -> fragment(funds, AddFundFragment.class) != null
                && fragment(funds, AddFundFragment.class).getView() != null);
        AddFundFragment form = fragment(funds, AddFundFragment.class);
        form.binding.etAmount.setText("100");
        waitFor("the amount read", () -> "100".equals(form.amount));
        assertFalse("no card picked", form.binding.btnConfirm.isEnabled());
        TextView addCard = form.requireView().findViewById(R.id.tv_deposi_external_wallet);
        assertTrue(addCard.isShown() && !text(addCard).isEmpty());

        // Adding a card: its details, the expiry from the picker, then the billing address; the
        // card service declines the card, and the user is told.
        clickShown(addCard);
        Intent add = shadowOf(funds).getNextStartedActivityForResult().intent;
        CardAddActivity card = open(CardAddActivity.class, add);
        CardAddStepTwoFragment two = addressForm(card, "4242424242424242");
        // Step two is drawn over step one, which its own background hides; its fields are as wide
        // as the form, in the order it asks for them, and Confirm comes last.
        View address = two.requireView();
        waitFor("the address form laid out", () -> address.getWidth() > 0 && two.binding.btnConfirm.getHeight() > 0);
        assertTrue(address.getBackground() instanceof ColorDrawable && ((ColorDrawable) address.getBackground()).getAlpha() == 255);
        View[] fields = {two.binding.streetInput, two.binding.etCity, two.binding.stateInput, two.binding.etZipCode,
                two.binding.etCountryRegion, two.binding.btnConfirm};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(address.getWidth() - address.getPaddingLeft() - address.getPaddingRight(), fields[i].getWidth());
            assertTrue(i == 0 || fields[i].getTop() >= fields[i - 1].getBottom());
        }
        fillAddress(card, two);
        waitFor("Confirm to enable", () -> two.binding.btnConfirm.isEnabled());
        clickShown(two.binding.btnConfirm);
        waitFor("the card service's answer", () -> lastToast() != null && lastToast().contains("card_declined"));

        // A card the card service takes is kept and listed on the form with its scheme and last
        // digits; each payment with it is declined (its failed-payment page shown), and both show
        // under "Card payments", also when filtered to failed ones.
        confirmTaken(card, two, "tok_funds");
        shadowOf(funds).receiveResult(add, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        waitFor("the card listed", () -> form.binding.recyclerView.getChildCount() == 1
                && form.binding.recyclerView.getChildAt(0).getHeight() > 0);
        assertEquals(java.util.Arrays.asList("Visa", "**** **** **** 4242"), texts(form.binding.recyclerView));
        clickShown(form.binding.recyclerView.getChildAt(0));
        for (String amount : new String[]{"100", "50"}) {
            form.binding.etAmount.setText(amount);
            waitFor("Confirm for " + amount, () -> amount.equals(form.amount) && form.binding.btnConfirm.isEnabled());
            clickShown(form.binding.btnConfirm);
            waitFor("the failed-payment page", () -> fragment(funds, AddFundResultFragment.class) != null
                    && fragment(funds, AddFundResultFragment.class).getView() != null
                    && shownLabelled(fragment(funds, AddFundResultFragment.class).requireView(), "Try again") != null);
            View failed = fragment(funds, AddFundResultFragment.class).requireView();
            assertTrue(texts(failed).toString(), texts(failed).containsAll(java.util.Arrays.asList("Something went wrong",
                    funds.getString(R.string.app_checkout_failed_reason))));
            tap(failed, "Try again");
            waitFor("the amount form again", () -> fragment(funds, AddFundResultFragment.class) == null);
        }
        clickShown(shownLabelled(form.requireView(), "Card payments"));
        waitFor("the two payments", () -> records(funds) != null
                && ((RecyclerView) records(funds).findViewById(R.id.recyclerView)).getChildCount() == 2);
        View page = records(funds);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        SortMenuAdapterView menu = page.findViewById(R.id.sort_menu);
        // Each payment reads: its card and status, what it bought after its title, what it paid.
        java.util.List<String> first = texts(rows.getChildAt(0));
        assertEquals(java.util.Arrays.asList("Visa ****4242", "Failed", "Bought"), first.subList(0, 3));
        assertTrue(first.toString(), first.get(4).startsWith("Paid "));
        clickShown(menu.secondFilter);
        tap(menu.filterPopup.getContentView(), "Failed");
        // The filtered page has to have been answered before the next filter is picked: the list
        // holds the same two rows either way.
        waitFor("the failed payments", () -> rows.getChildCount() == 2 && "Failed".equals(text(menu.secondFilter.getTvContent()))
                && pageAnswered(funds));
        clickShown(menu.secondFilter);
        tap(menu.filterPopup.getContentView(), "Done");
        waitFor("no completed payment", () -> "Done".equals(text(menu.secondFilter.getTvContent()))
                && labelled(page.findViewById(R.id.empty_layout), page.getContext().getString(R.string.app_no_data)) != null);
        // "No data" alone: the empty state, opaque, lies over the whole list.
        View empty = page.findViewById(R.id.empty_layout);
        View list = page.findViewById(R.id.smart_refresh_layout);
        ViewGroup parent = (ViewGroup) list.getParent();
        waitFor("the empty state laid out", () -> empty.isShown() && empty.getHeight() > 0);
        assertTrue(parent.indexOfChild(empty) > parent.indexOfChild(list) && empty.getTop() <= list.getTop()
                && empty.getBottom() >= list.getBottom() && ((ColorDrawable) empty.getBackground()).getAlpha() == 255);
        clickShown(menu.secondFilter);
        tap(menu.filterPopup.getContentView(), "All");
        waitFor("all payments again", () -> rows.getChildCount() == 2 && !empty.isShown());
    }

    /** Step one of adding a card filled in (the number, a name, the CVV, the expiry picked) and Next tapped: step two. */
    static CardAddStepTwoFragment addressForm(CardAddActivity card, String number) {
        waitFor("the card form", () -> fragment(card, CardAddStepOneFragment.class) != null
                && fragment(card, CardAddStepOneFragment.class).getView() != null);
        CardAddStepOneFragment one = fragment(card, CardAddStepOneFragment.class);
        one.binding.etCardNum.setText(number);
        one.binding.etFirstName.setText("Alex");
        one.binding.etLastName.setText("Trader");
        one.binding.etSecurityCode.setText("123");
        clickShown(one.binding.etExpiration);
        waitFor("the expiry picker", () -> one.getChildFragmentManager().findFragmentByTag("timepicker") != null
                && one.getChildFragmentManager().findFragmentByTag("timepicker").getView() != null);
        one.getChildFragmentManager().findFragmentByTag("timepicker").requireView().findViewWithTag("submit").performClick();
        waitFor("the expiry", () -> text(one.binding.etExpiration).matches("\\d\\d/\\d\\d"));
        waitFor("Next to enable", () -> one.binding.btnConfirm.isEnabled());
        clickShown(one.binding.btnConfirm);
        waitFor("the address form", () -> fragment(card, CardAddStepTwoFragment.class) != null
                && fragment(card, CardAddStepTwoFragment.class).getView() != null);
        return fragment(card, CardAddStepTwoFragment.class);
    }

    /** Step two's billing address filled in, the country picked from its list. */
    static void fillAddress(CardAddActivity card, CardAddStepTwoFragment two) {
        two.binding.streetInput.setText("1 High Street");
        two.binding.etCity.setText("London");
        two.binding.etZipCode.setText("N19GU");
        clickShown(two.binding.etCountryRegion);
        Country gb = new Country();
        gb.setCode("GB");
        gb.setEn("United Kingdom");
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("country", gb));
        waitFor("the country", () -> "United Kingdom".equals(text(two.binding.etCountryRegion)));
    }

    /**
     * Confirm on step two with the card service taking the card under the token: the "Card added"
     * page, in the form's place, whose Done closes the screen.
     */
    static void confirmTaken(CardAddActivity card, CardAddStepTwoFragment two, String token) {
        CheckoutAPIClient.setTestToken(token);
        try {
            clickShown(two.binding.btnConfirm);
            waitFor("the card added", () -> fragment(card, CardAddResultFragment.class) != null
                    && fragment(card, CardAddResultFragment.class).getView() != null);
            CardAddResultFragment added = fragment(card, CardAddResultFragment.class);
            assertEquals(text(added.binding.reasonText), card.getString(R.string.dashboard_card_add_result_success), text(added.binding.resultText));
            assertTrue(added.requireView().isShown() && fragment(card, CardAddStepTwoFragment.class) == null
                    && fragment(card, CardAddStepOneFragment.class) == null);
            clickShown(added.binding.confirmButton);
            assertTrue(card.isFinishing());
        } finally {
            CheckoutAPIClient.setTestToken(null);
        }
    }

    /** The card payments page, once its view is up. */
    /** Whether the records page's last request has been answered (a request in flight publishes an empty result). */
    private static boolean pageAnswered(AccountFundActivity funds) {
        PagedResult<?> last = new ViewModelProvider(funds).get(CheckoutViewModel.class).getCardDetailLiveData().getValue();
        return last != null && last.isSuccess();
    }

    private static View records(AccountFundActivity funds) {
        CheckoutOrderRecordsFragment f = fragment(funds, CheckoutOrderRecordsFragment.class);
        return f == null ? null : f.getView();
    }

    /** Fiat funds, as a tapped notification that links to them opens the screen. */
    private static AccountFundActivity openFunds() throws Exception {
        Activity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        Bundle extras = new Bundle();
        extras.putString("payload", new org.json.JSONObject().put("payload", "{\"p\":\"fiat\"}").toString());
        new MyJPushReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(),
                new NotificationMessage("1", "Add funds", "Top up your account", extras));
        waitFor("the funds screen", () -> shadowOf(front).peekNextStartedActivity() != null);
        Intent opened = shadowOf(front).getNextStartedActivity();
        assertEquals(AccountFundActivity.class.getName(), opened.getComponent().getClassName());

        return open(AccountFundActivity.class, opened);
    }
}
