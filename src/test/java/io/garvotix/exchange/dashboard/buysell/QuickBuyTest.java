package io.garvotix.exchange.dashboard.buysell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.checkout.android_sdk.CheckoutAPIClient;
import com.google.android.gms.wallet.PaymentsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.dashboard.buysell.alert.DialogDeleteBankCardConfirm;
import io.garvotix.exchange.dashboard.buysell.balance.BalanceListFragment;
import io.garvotix.exchange.dashboard.buysell.balance.BalanceSelectActivity;
import io.garvotix.exchange.dashboard.buysell.card.CardAddActivity;
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepTwoFragment;
import io.garvotix.exchange.dashboard.buysell.buy.googlepay.GooglePayDemoActivity;
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundActivity;
import io.garvotix.exchange.dashboard.buysell.fund.AddFundFragment;
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity;
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity;
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewActivity;
import io.garvotix.exchange.dashboard.buysell.preview.TransactionPreviewContracts;
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoPreviewActivity;
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyCryptoPreviewFragment;
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyFailedFragment;
import io.garvotix.exchange.dashboard.buysell.unlogin.UnLoginBuyFragment;
import io.garvotix.exchange.dashboard.entity.ConvertType;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.databinding.ItemEarnPaymentMethodLayoutBinding;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCurrencyList;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.ui.cash.dialog.DialogCashInFragment;
import io.garvotix.exchange.widget.x_widget.XToolBar;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Quick buy with a card: the trade screen's cash-in sheet opens the buy tab on BTC, 100 of the
 * fiat currency typed gives the BTC amount at the price shown; "buy" hands the order (BTC for 100)
 * to the card-payment screen, whose payment the stand-in declines: the user is told and no BTC
 * arrives. A guest's buy tab asks to log in. The pay-currency list hands back the row tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickBuyTest extends AppTest {

    @Test
    public void cardPurchaseIsDeclined() {
        logIn();
        ActivityBuySellConvert convert = buyTab();
        BuyCryptoFragment buy = fragment(convert, BuyCryptoFragment.class);
        buy.binding.xEdWithAsset.binding.edContent.requestFocus();
        buy.binding.xEdWithAsset.binding.edContent.setText("100");
        waitFor("the BTC amount", () -> new BigDecimal("0" + text(buy.binding.xEdBuyAsset.binding.edContent)).signum() > 0);
        BigDecimal btc = new BigDecimal(text(buy.binding.xEdBuyAsset.binding.edContent));
        // At the price shown ("1 BTC ≈ €39,832.38"), in the fiat currency chosen.
        BigDecimal price = new BigDecimal(text(buy.binding.tvPriceValue).replaceAll(".*≈\\D*", "").replace(",", ""));
        assertNear("100 of fiat in BTC", btc.multiply(price).toPlainString(), new BigDecimal("100"));
        String fiat = buy.getBankRequestParam().source;

        buy.binding.mbtBuyNow.performClick();
        Intent next = shadowOf(convert).getNextStartedActivity();
        assertEquals(BuyCoinWithBankCardActivity.class.getName(), next.getComponent().getClassName());
        CheckoutOrderParams order = next.getParcelableExtra("checkoutOrderParams");
        assertEquals("BTC", order.getReceiveAsset());
        assertEquals(fiat, order.getPayAsset());
        assertEquals("100", order.getPayAmount());

        BigDecimal before = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC");
        BuyCoinWithBankCardActivity card = open(BuyCoinWithBankCardActivity.class, next);
        waitFor("the order on the card screen", () -> "BTC".equals(text(card.binding.coinText))
                && card.binding.confirmButton.isEnabled() && !text(card.binding.payAmountInput).isEmpty());
        // "You pay" shows what the order pays, at the card screen's own quote.
        assertNear("you pay", text(card.binding.payAmountInput), new BigDecimal("100"));
        card.binding.confirmButton.performClick();
        waitFor("the provider's disclaimer", () -> fragment(card, SampleDialogFragment.class) != null
                && fragment(card, SampleDialogFragment.class).getView() != null);
        fragment(card, SampleDialogFragment.class).getView().findViewById(R.id.d_tv_ok).performClick();
        waitFor("the refusal", () -> lastToast() != null && lastToast().contains("declined"));
        assertTrue(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(before) == 0);
    }

    /**
     * Picking Google Pay in the buy tab's payment-method list (whose Google Pay check finds that
     * this device can't pay with it): the tab shows it, and "buy" opens the purchase preview for
     * it, with the card service's quote. Confirm opens the payment sheet: cancelled, the preview
     * stays; paid, its token goes to the card service, whose card payment the stand-in declines:
     * the failed-payment page shows.
     * With Google Pay set up, the check screen's pay button is answered too.
     */
    @Test
    public void googlePayBuyReachesTheCardPayment() {
        try {
            googlePayBuy();
        } finally {
            PaymentsClient.setTestPaymentData(null);
            CheckoutAPIClient.setTestToken(null);
        }
    }

    /**
     * The verified user's buy tab, its payment-method list opened from its row once the card checks
     * are in, with the saved cards (none: the no-cards offer) laid out; the list was started for a
     * result by its own intent.
     */
    private static BuyPaymentMethodActivity paymentMethods(ActivityBuySellConvert convert, BuyCryptoFragment buy, int cards) {
        waitFor("the card checks", () -> buy.buySellConvertViewModel.getRestrictedInfoLiveData().getValue() != null
                && buy.buySellConvertViewModel.getRestrictedInfoLiveData().getValue().isSuccess());
        clickShown(buy.binding.layoutPaymentMethod);
        Intent choose = shadowOf(convert).getNextStartedActivityForResult().intent;
        BuyPaymentMethodActivity methods = open(BuyPaymentMethodActivity.class, choose);
        LinearLayout rows = methods.binding.layoutBank;
        waitFor(cards + " saved cards", () -> cards == 0 ? methods.binding.layoutKycNoCards.isShown()
                : rows.getChildCount() == cards && rows.getChildAt(cards - 1).getHeight() > 0);
        return methods;
    }

    /** The failed-payment page over the purchase preview, with its outcome and Try again. */
    private static void failedPage(BuyCryptoPreviewActivity preview) {
        waitFor("the failed-payment page", () -> fragment(preview, BuyFailedFragment.class) != null
                && fragment(preview, BuyFailedFragment.class).getView() != null
                && shownLabelled(fragment(preview, BuyFailedFragment.class).requireView(), "Try again") != null);
        View page = fragment(preview, BuyFailedFragment.class).requireView();
        assertTrue(texts(page).toString(), texts(page).contains("Failed") && page.getHeight() == preview.findViewById(R.id.layout_container).getHeight());
    }

    private static void googlePayBuy() {
        logIn(StandInServer.VERIFIED_EMAIL);
        ActivityBuySellConvert convert = buyTab();
        BuyCryptoFragment buy = fragment(convert, BuyCryptoFragment.class);
        BuyPaymentMethodActivity methods = paymentMethods(convert, buy, 0);
        // Google Pay's own check screen: this device can't pay with it, so its pay button stays off.
        clickShown(shownLabelled(methods.binding.getRoot(), "Check Google Pay"));
        Intent demo = shadowOf(methods).getNextStartedActivity();
        assertEquals(GooglePayDemoActivity.class.getName(), demo.getComponent().getClassName());
        GooglePayDemoActivity check = open(GooglePayDemoActivity.class, demo);
        clickShown(check.binding.firstButton);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(check.binding.secondButton.isEnabled());
        clickShown(methods.binding.layoutGooglePay);
        shadowOf(convert).receiveResult(methods.getIntent(), Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        waitFor("Google Pay chosen", () -> labelled(buy.binding.layoutPaymentMethod, "Google Pay") != null);

        buy.binding.xEdWithAsset.binding.edContent.requestFocus();
        buy.binding.xEdWithAsset.binding.edContent.setText("100");
        waitFor("the BTC amount", () -> new BigDecimal("0" + text(buy.binding.xEdBuyAsset.binding.edContent)).signum() > 0);
        String btc = text(buy.binding.xEdBuyAsset.binding.edContent);
        clickShown(buy.binding.mbtBuyNow);
        Intent next = shadowOf(convert).getNextStartedActivityForResult().intent;
        assertEquals(BuyCryptoPreviewActivity.class.getName(), next.getComponent().getClassName());
        BuyCryptoPreviewActivity preview = open(BuyCryptoPreviewActivity.class, next);
        waitFor("the quote", () -> fragment(preview, BuyCryptoPreviewFragment.class) != null
                && fragment(preview, BuyCryptoPreviewFragment.class).getQuoteId() != null);
        BuyCryptoPreviewFragment shown = fragment(preview, BuyCryptoPreviewFragment.class);
        assertEquals("Google Pay", text(shown.binding.tvPaymentMethod));
        assertEquals(btc + " BTC", text(shown.binding.tvAmount));

        // The sheet cancelled (the stand-in's default answer): the preview stays as it was.
        clickShown(shown.binding.mbtConfirm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());
        assertEquals(null, fragment(preview, BuyFailedFragment.class));

        // The sheet paid: its token reaches the card service.
        PaymentsClient.setTestPaymentData("{\"paymentMethodData\":{\"type\":\"CARD\",\"tokenizationData\":"
                + "{\"type\":\"PAYMENT_GATEWAY\",\"token\":\"{\\\"signature\\\":\\\"s\\\"}\"}}}");
        CheckoutAPIClient.setTestToken("tok_googlepay");
        clickShown(shown.binding.mbtConfirm);
        failedPage(preview);

        // The check screen's pay button, now that Google Pay can pay.
        clickShown(check.binding.firstButton);
        waitFor("the pay button", () -> check.binding.secondButton.isEnabled());
        clickShown(check.binding.secondButton);
        waitFor("the payment sheet's answer", () -> "Payment authorised".equals(lastToast()));
    }

    /**
     * Two cards of two schemes added from the buy tab's payment-method list: each row shows its
     * scheme and last digits in full; one deleted on that visit through its confirm sheet leaves the
     * other listed to be picked, and is gone on reopening; the Visa left is what the purchase preview
     * pays with, declined: the failed-payment page shows.
     */
    @Test
    public void savedCardsShowTheirSchemeAndDigits() {
        logIn(StandInServer.VERIFIED_EMAIL);
        ActivityBuySellConvert convert = buyTab();
        BuyCryptoFragment buy = fragment(convert, BuyCryptoFragment.class);
        BuyPaymentMethodActivity methods = paymentMethods(convert, buy, 0);
        String[][] cards = {{"5555555555554444", "tok_master", "MasterCard"}, {"4242424242424242", "tok_visa", "Visa"}};
        for (String[] c : cards) {
            TextView addCard = methods.binding.layoutKycNoCards.isShown() ? methods.binding.tvAddNewCard : methods.binding.tvAddAnotherCard;
            waitFor("Add card laid out", () -> addCard.getHeight() > 0);
            clickShown(addCard);
            Intent add = shadowOf(methods).getNextStartedActivityForResult().intent;
            CardAddActivity card = open(CardAddActivity.class, add);
            CardAddStepTwoFragment two = AccountFundTest.addressForm(card, c[0]);
            AccountFundTest.fillAddress(card, two);
            waitFor("Confirm to enable", () -> two.binding.btnConfirm.isEnabled());
            AccountFundTest.confirmTaken(card, two, c[1]);
            shadowOf(methods).receiveResult(add, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        }
        // Newest first; each row's name and digits are drawn whole inside the row.
        LinearLayout rows = methods.binding.layoutBank;
        waitFor("the two cards laid out", () -> rows.getChildCount() == 2 && rows.getChildAt(1).getHeight() > 0);
        for (int i = 0; i < 2; i++) {
            ItemEarnPaymentMethodLayoutBinding row = ItemEarnPaymentMethodLayoutBinding.bind(rows.getChildAt(i));
            String[] c = cards[1 - i];
            assertEquals(c[2], text(row.finVipWithdrawalBankName));
            assertEquals("•••• " + c[0].substring(12), text(row.finDepositCode));
            for (View part : new View[]{row.finVipWithdrawalBankName, row.finDepositCode}) {
                assertTrue(part.isShown() && part.getWidth() > 0 && part.getTop() >= 0 && part.getBottom() <= row.getRoot().getHeight()
                        && part.getRight() <= row.ivDelete.getLeft());
            }
        }
        // On the same visit, the MasterCard's Delete, confirmed on its sheet, takes it off the list
        // and off the server; the Visa stays listed and is picked: reopened, it alone is left, marked.
        clickShown(ItemEarnPaymentMethodLayoutBinding.bind(rows.getChildAt(1)).ivDelete);
        waitFor("the confirm sheet", () -> fragment(methods, DialogDeleteBankCardConfirm.class) != null
                && fragment(methods, DialogDeleteBankCardConfirm.class).getView() != null);
        View sheet = fragment(methods, DialogDeleteBankCardConfirm.class).requireView();
        assertNotNull(labelled(sheet, "Remove MasterCard card ending in 4444?"));
        tap(sheet, "Yes");
        waitFor("the card deleted", () -> rows.getChildCount() == 1 && fragment(methods, DialogDeleteBankCardConfirm.class) == null);
        assertEquals("Visa", text(ItemEarnPaymentMethodLayoutBinding.bind(rows.getChildAt(0)).finVipWithdrawalBankName));
        clickShown(rows.getChildAt(0));
        shadowOf(convert).receiveResult(methods.getIntent(), Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        waitFor("the Visa chosen", () -> labelled(buy.binding.layoutPaymentMethod, "Visa •••• 4242") != null);
        BuyPaymentMethodActivity left = paymentMethods(convert, buy, 1);
        ItemEarnPaymentMethodLayoutBinding visa = ItemEarnPaymentMethodLayoutBinding.bind(left.binding.layoutBank.getChildAt(0));
        assertTrue(text(visa.finVipWithdrawalBankName).equals("Visa") && visa.ivSelectedMark.isShown());

        buy.binding.xEdWithAsset.binding.edContent.requestFocus();
        buy.binding.xEdWithAsset.binding.edContent.setText("100");
        waitFor("the BTC amount", () -> new BigDecimal("0" + text(buy.binding.xEdBuyAsset.binding.edContent)).signum() > 0);
        clickShown(buy.binding.mbtBuyNow);
        BuyCryptoPreviewActivity preview = open(BuyCryptoPreviewActivity.class, shadowOf(convert).getNextStartedActivityForResult().intent);
        waitFor("the preview", () -> fragment(preview, BuyCryptoPreviewFragment.class) != null
                && fragment(preview, BuyCryptoPreviewFragment.class).getView() != null);
        BuyCryptoPreviewFragment shown = fragment(preview, BuyCryptoPreviewFragment.class);
        assertEquals("Visa 4242", text(shown.binding.tvPaymentMethod));
        // Paid with the card, which the card service declines: the failed-payment page shows.
        waitFor("the quote", () -> shown.getQuoteId() != null && shown.binding.mbtConfirm.isEnabled());
        clickShown(shown.binding.mbtConfirm);
        failedPage(preview);
    }

    /**
     * The buy tab's pay-with-balance list holds the US dollar balance; too short for the order,
     * its error card's "Add funds" opens fiat funds for the dollars still needed.
     */
    @Test
    public void shortDollarBalanceOpensFiatFunds() {
        logIn();
        ActivityBuySellConvert convert = buyTab();
        payWithBalance(convert);
        BalanceSelectActivity list = open(BalanceSelectActivity.class, shadowOf(convert).getNextStartedActivityForResult().intent);
        waitFor("the balances", () -> fragment(list, BalanceListFragment.class) != null
                && labelled(fragment(list, BalanceListFragment.class).binding.llBalance, "USD") != null
                && fragment(list, BalanceListFragment.class).binding.llBalance.getHeight() > 0);
        View rows = fragment(list, BalanceListFragment.class).binding.llBalance;
        waitFor("the rows laid out", () -> row(rows, "USD").getHeight() > 0);
        clickShown(row(rows, "USD"));
        waitFor("the error card", () -> labelled(rows, "Insufficient USD") != null && shownLabelled(rows, "Add funds") != null);
        clickShown(shownLabelled(rows, "Add funds"));
        Intent funds = shadowOf(list).getNextStartedActivity();
        assertEquals(AccountFundActivity.class.getName(), funds.getComponent().getClassName());
        AccountFundActivity screen = open(AccountFundActivity.class, funds);
        waitFor("the amount form", () -> fragment(screen, AddFundFragment.class) != null
                && fragment(screen, AddFundFragment.class).getView() != null);
        assertTrue(shownLabelled(fragment(screen, AddFundFragment.class).requireView(), "Card payments") != null);
    }

    /** 0.05 BTC typed on the buy tab, and "Pay with balance" picked in its payment-method list. */
    private static void payWithBalance(ActivityBuySellConvert convert) {
        BuyCryptoFragment buy = fragment(convert, BuyCryptoFragment.class);
        buy.binding.xEdBuyAsset.binding.edContent.requestFocus();
        buy.binding.xEdBuyAsset.binding.edContent.setText("0.05");
        waitFor("the fiat amount", () -> new BigDecimal("0" + text(buy.binding.xEdWithAsset.binding.edContent)).signum() > 0);
        clickShown(buy.binding.layoutPaymentMethod);
        Intent choose = shadowOf(convert).getNextStartedActivityForResult().intent;
        BuyPaymentMethodActivity methods = open(BuyPaymentMethodActivity.class, choose);
        clickShown(shownLabelled(methods.binding.getRoot(), "Pay with balance"));
        shadowOf(convert).receiveResult(choose, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
    }

    /**
     * Paying for 0.05 BTC with a balance: "Pay with balance" in the payment-method list opens the
     * balances, each with what it pays; the platform token, too short for it, turns into its error
     * card, and USDT pays the buy through the conversion preview.
     */
    @Test
    public void balancePaysThroughTheConversionPreview() {
        logIn();
        ActivityBuySellConvert convert = buyTab();
        BuyCryptoFragment buy = fragment(convert, BuyCryptoFragment.class);
        payWithBalance(convert);
        Intent pick = shadowOf(convert).getNextStartedActivityForResult().intent;
        BalanceSelectActivity list = open(BalanceSelectActivity.class, pick);
        waitFor("the balances", () -> fragment(list, BalanceListFragment.class) != null
                && fragment(list, BalanceListFragment.class).binding.llBalance.getChildCount() > 0
                && fragment(list, BalanceListFragment.class).binding.llBalance.getHeight() > 0);
        // The list's title stands clear of the toolbar's Back.
        XToolBar bar = list.findViewById(R.id.toolbar);
        assertEquals("Pay with balance", text(bar.binding.tvTitle));
        assertTrue(bar.binding.tvTitle.getLeft() >= bar.binding.ivBack.getRight() && bar.binding.ivBack.getWidth() > 0);
        View rows = fragment(list, BalanceListFragment.class).binding.llBalance;
        BigDecimal usd = server.server().price("BTC/USDT").multiply(new BigDecimal("0.05"));
        assertNear("USDT to pay", text(row(rows, "USDT").findViewById(R.id.tv_crypto_need)), usd);
        assertEquals(null, labelled(rows, "BTC"));

        clickShown(row(rows, "ASD"));
        waitFor("the error card", () -> labelled(rows, "Insufficient ASD") != null && shownLabelled(rows, "Use max") != null);
        waitFor("the rows laid out", () -> row(rows, "USDT").getHeight() > 0);
        clickShown(row(rows, "USDT"));
        shadowOf(convert).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        waitFor("USDT chosen", () -> labelled(buy.binding.layoutPaymentMethod, "USDT balance") != null);

        clickShown(buy.binding.mbtBuyNow);
        Intent next = shadowOf(convert).getNextStartedActivityForResult().intent;
        assertEquals(TransactionPreviewActivity.class.getName(), next.getComponent().getClassName());
        TransactionPreviewContracts.TransactionPreviewInput order = next.getParcelableExtra("input");
        assertEquals("USDT", order.getPaymentInfo().getPayAsset().getAssetCode());
        assertEquals("0.05", order.getQty());
        assertEquals(ConvertType.QuoteBuy, order.getConvertType());
    }

    /** The row of the balance list whose asset code reads the code. */
    private static View row(View rows, String code) {
        View row = labelled(rows, code);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The buy tab on BTC, as the trade screen's cash-in sheet opens it. */
    private static ActivityBuySellConvert buyTab() {
        AppCompatActivity trade = open(AppCompatActivity.class, null);
        DialogCashInFragment sheet = new DialogCashInFragment();
        Bundle args = new Bundle();
        args.putString("assetCodeKey", "BTC");
        args.putBoolean(DialogCashInFragment.SHOW_QUICK_BUY_ENTRY_KEY, true);
        sheet.setArguments(args);
        sheet.show(trade.getSupportFragmentManager(), "DialogAddCashInFragment");
        waitFor("the cash-in sheet", () -> sheet.getView() != null);
        TextView quickBuy = sheet.requireView().findViewById(R.id.tv_quick_buy_coin);
        assertTrue(quickBuy.isShown() && !text(quickBuy).isEmpty());
        quickBuy.performClick();
        ActivityBuySellConvert convert = open(ActivityBuySellConvert.class, shadowOf(trade).getNextStartedActivity());
        waitFor("the buy tab", () -> fragment(convert, BuyCryptoFragment.class) != null
                && fragment(convert, BuyCryptoFragment.class).getView() != null);
        return convert;
    }

    /** A guest's buy tab, opened from the home menu's swap entry. */
    private ActivityBuySellConvert openGuestBuyTab() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawSwap.performClick();
        ActivityBuySellConvert convert = open(ActivityBuySellConvert.class, shadowOf(host).getNextStartedActivity());
        convert.binding.tabLayout.getTabAt(1).select();
        waitFor("the guest's buy page", () -> fragment(convert, UnLoginBuyFragment.class) != null
                && fragment(convert, UnLoginBuyFragment.class).getView() != null);
        return convert;
    }

    @Test
    public void guestBuyTabAsksToLogIn() {
        ActivityBuySellConvert convert = openGuestBuyTab();
        UnLoginBuyFragment buy = fragment(convert, UnLoginBuyFragment.class);
        waitFor("BTC at its public price", () -> "BTC".equals(text(buy.binding.xEdBuyAsset.binding.tvContentAsset))
                && buy.binding.clConvertPrice.isShown());
        assertTrue(buy.binding.mbtBuyNow.isShown() && !text(buy.binding.mbtBuyNow).isEmpty());
        buy.binding.mbtBuyNow.performClick();
        assertEquals(SsoLoginActivity.class.getName(), shadowOf(convert).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** On a guest's buy tab, 100 dollars typed give the BTC amount at the price shown ("1 USD ≈ 0.00001BTC"). */
    @Test
    public void guestBuyTabConvertsTheDollarAmount() {
        UnLoginBuyFragment buy = fragment(openGuestBuyTab(), UnLoginBuyFragment.class);
        waitFor("BTC at its public price", () -> "BTC".equals(text(buy.binding.xEdBuyAsset.binding.tvContentAsset))
                && "USD".equals(text(buy.binding.xEdWithAsset.binding.tvContentAsset)) && buy.binding.clConvertPrice.isShown());
        buy.binding.xEdWithAsset.binding.edContent.requestFocus();
        buy.binding.xEdWithAsset.binding.edContent.setText("100");
        waitFor("the BTC amount", () -> new BigDecimal("0" + text(buy.binding.xEdBuyAsset.binding.edContent)).signum() > 0);
        BigDecimal perDollar = new BigDecimal(text(buy.binding.tvCovertPrice).replaceAll(".*≈\\s*", "").replaceAll("[^0-9.]", ""));
        assertNear("100 dollars in BTC", text(buy.binding.xEdBuyAsset.binding.edContent), perDollar.multiply(new BigDecimal("100")));
    }

    /** The pay-currency list started as its callers start it: the row tapped is the currency handed back. */
    @Test
    public void aTappedPayCurrencyIsHandedBack() {
        logIn();
        SelectPayCurrencyActivity.SelectPaymentCurrency contract = new SelectPayCurrencyActivity.SelectPaymentCurrency();
        SelectPayCurrencyActivity picker = open(SelectPayCurrencyActivity.class, contract.createIntent(
                RuntimeEnvironment.getApplication(), new SelectPayCurrencyActivity.InputData("USD", "BTC")));
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        waitFor("the currencies", () -> rows.getChildCount() == 3 && shownLabelled(rows, "GBP") != null);
        assertEquals(List.of("USD"), checkedRows(rows));
        tap(rows, "GBP");
        assertTrue(picker.isFinishing());
        CheckoutCurrencyList picked = contract.parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("GBP", picked == null ? null : picked.getFiatCurrency());
        // The rows redrawn by the tap mark the tapped currency alone.
        waitFor("the rows redrawn", () -> !rows.isLayoutRequested());
        assertEquals(List.of("GBP"), checkedRows(rows));
    }

    /** The currencies whose rows show the check mark. */
    private static List<String> checkedRows(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.iv_checked).isShown()) {
                out.add(text(row.findViewById(R.id.tv_currency_name)));
            }
        }
        return out;
    }
}
