package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.CheckoutApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import com.checkout.android_sdk.CheckoutAPIClient;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.network.NetworkError;
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert;
import io.garvotix.exchange.dashboard.buysell.EarnFragment;
import io.garvotix.exchange.dashboard.buysell.alert.DialogMinMaxError;
import io.garvotix.exchange.dashboard.earn.ui.EarnActivity;
import io.garvotix.exchange.dashboard.earn.ui.DashBoardEarnActivity;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.CheckoutResultFragment;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.EarnResultActivity;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.NewEarnBalanceFragment;
import io.garvotix.exchange.dashboard.earn.ui.convert.result.OneAssetsResultFragment;
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnFundedFragment;
import io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect.OneAssetFragment;
import io.garvotix.exchange.dashboard.earn.ui.eligibility.SelectAnAssetActivity;
import io.garvotix.exchange.dashboard.earn.ui.eligibility.YieldGeneratorSelectActivity;
import io.garvotix.exchange.dashboard.earn.ui.product.EarnProductFragment;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity;
import io.garvotix.exchange.home.ui.checkout.entity.AddCardRequest;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams;
import io.garvotix.exchange.home.ui.checkout.entity.ExtraInfo;
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.garvotix.exchange.user.ui.UserCenterActivity;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Earn subscription: the earn dashboard's USDT opportunity leads to the Earn tab of buy/sell/convert,
 * whose asset picker lists the opportunities and which shows its product; an amount within
 * the spot balance starts earning through the preview (terms ticked, confirm), which opens the
 * successful result with the new earn balance and moves the amount out of spot. An amount above
 * the balance is bought with another balance and earns ("Buy and earn"), at a quote renewed as
 * its countdown runs out; its result's new balance is what that quote bought. Paid by a saved bank
 * card, it opens the provider's buy page with the amount to receive filled in; with no card
 * currency listed, its card quote keeps to US dollars. A product picked from the yield generator's
 * list is the one the tab earns on. A tiered product's rate tip lists its tiers.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnSubscribeTest extends AppTest {

    @Test
    public void subscribingMovesSpotUsdtIntoEarn() {
        logIn();
        ActivityBuySellConvert earn = usdtEarnTab();
        // The asset picker opens with the opportunities to choose from.
        fragment(earn, EarnFragment.class).binding.layoutSelectAsset.performClick();
        Intent picker = shadowOf(earn).getNextStartedActivity();
        assertEquals(SelectAnAssetActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(((SelectAnAssetActivity.InputData) picker.getSerializableExtra(SelectAnAssetActivity.KEY_INPUT)).getOpportunityList().size() > 1);
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        // Amounts under the product's minimum or over its maximum are refused on the screen.
        refused(earn, product, "5", "The minimum is 10 USDT");
        refused(earn, product, "2000000", "The maximum is 1000000 USDT");
        product.binding.xEdEarnInput.setEditContent("500");
        // The product's figures read each after its title.
        assertValuesFollowTitles(product.binding.getRoot(), com.ascendex.exchange.R.id.tv_earn_yield_generator,
                com.ascendex.exchange.R.id.tv_yield_generator_value, com.ascendex.exchange.R.id.tv_earn_reward,
                com.ascendex.exchange.R.id.tv_reward_value);
        assertEquals(earn.getString(com.ascendex.exchange.R.string.app_dashboard_earn_start_earning), text(product.binding.btnEarnNow));
        product.binding.btnEarnNow.performClick();

        Intent next = shadowOf(earn).getNextStartedActivity();
        assertEquals(EarnPreviewActivity.class.getName(), next.getComponent().getClassName());
        EarnPreviewActivity preview = open(EarnPreviewActivity.class, next);
        assertTrue("confirm waits for the terms", !preview.binding.confirmButton.isEnabled());
        preview.binding.cbAgreement.setChecked(true);
        preview.binding.confirmButton.performClick();

        waitFor("the deposit", preview::isFinishing);
        Intent result = shadowOf(preview).getNextStartedActivity();
        assertEquals(EarnResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(((EarnResultActivity.InputData) result.getSerializableExtra(EarnResultActivity.KEY_INPUT)).getResult());
        assertNear("spot USDT after the deposit",
                server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").toPlainString(), new BigDecimal("9500"));
        // The result screen shows the new earn balance under the outcome (and reads the identity
        // check's state, which the app loads for the signed-in user on its start).
        new ViewModelProvider(preview).get(HomeInitViewModel.class).loadUserKyc();
        waitFor("the user's KYC", () -> UserSession.getUserKyc() != null);
        EarnResultActivity done = open(EarnResultActivity.class, result);
        waitFor("the new balance", () -> fragment(done, NewEarnBalanceFragment.class) != null
                && fragment(done, NewEarnBalanceFragment.class).getView() != null);
        assertTrue(fragment(done, NewEarnBalanceFragment.class).requireView().isShown());
        // One outcome: the success, without the failure's parts.
        List<String> shown = texts(done.getWindow().getDecorView());
        assertTrue(shown.contains(done.getString(com.ascendex.exchange.R.string.bsc_convert_result_status_completed)));
        assertFalse(shown.contains(done.getString(com.ascendex.exchange.R.string.bsc_convert_result_status_failed)));
        assertFalse(shown.contains(done.getString(com.ascendex.exchange.R.string.app_revamp_try_again)));
        assertFalse(shown.contains(text(fragment(done, OneAssetsResultFragment.class).binding.tvContactUs)));

        // The identity check's link opens the verification.
        clickShown((View) shownLabelled(done.getWindow().getDecorView(), done.getString(com.ascendex.exchange.R.string.app_qew_complete_verification)).getParent());
        assertEquals(UserCenterActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // "View assets" opens the earn balance.
        clickShown(shownLabelled(done.getWindow().getDecorView(), done.getString(com.ascendex.exchange.R.string.app_earn_view_assets)));
        Intent assets = shadowOf(done).getNextStartedActivity();
        assertEquals(EarnActivity.class.getName(), assets.getComponent().getClassName());
        EarnActivity balance = open(EarnActivity.class, assets);
        waitFor("the earn balance", () -> fragment(balance, EarnFundedFragment.class) != null
                && fragment(balance, EarnFundedFragment.class).getView() != null
                && fragment(balance, EarnFundedFragment.class).requireView().isShown());
    }

    /**
     * "Buy and earn": 12000 dollars of USDT, more than the 10000 held, opens the checkout preview with its
     * rows and Confirm; its payment-method list offers the BTC balance, whose conversion quote
     * pays the deposit: the BTC converts into USDT, which goes into earn, and the result opens.
     */
    @Test
    public void buyAndEarnPaysFromAnotherBalance() {
        logIn();
        ActivityBuySellConvert earn = usdtEarnTab();
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        // Typed into the field, as the amount it keeps comes from typing.
        product.binding.xEdEarnInput.getEditText().requestFocus();
        product.binding.xEdEarnInput.setEditContent("12000");
        assertEquals("Buy and earn", text(product.binding.btnEarnNow));
        // The preview's quote countdown runs on Rx's computation clock: here the test's, moved on by hand.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(real -> clock);
        countIoWork();
        clickShown(product.binding.btnEarnNow);
        Intent next = shadowOf(earn).getNextStartedActivity();
        assertEquals(EarnCheckoutPreviewActivity.class.getName(), next.getComponent().getClassName());
        EarnCheckoutPreviewActivity preview = open(EarnCheckoutPreviewActivity.class, next);
        waitFor("the balances", () -> preview.buyAndSellViewModel.getAssetListLiveData().getValue() != null
                && preview.buyAndSellViewModel.getAssetListLiveData().getValue().isSuccess()
                && preview.binding.btnConfirm.getHeight() > 0);
        assertEquals(product.getAssetAmount() + " USDT", text(preview.binding.tvEarnAmount));
        assertNotNull(shownLabelled(preview.binding.getRoot(), "Avg. est. APY"));
        assertTrue(preview.binding.tvAvgEstApyValue.isShown() && preview.binding.tvProtocol.isShown());
        assertEquals("Confirm", text(preview.binding.btnConfirm));

        // Each of the preview's loads (the balances, the currencies, the public prices) asks for a
        // dollar quote as it comes in, and an answer is still on its way to the screen (on the
        // app's io threads) after its request has ended: one that lands after the BTC quote stands
        // over it. The balance is picked once the loads are in and no request or answer is left.
        waitFor("the preview's loads", () -> preview.getBuyCoinWithBankCardViewModel().currencyList.getValue() != null
                && ((app.loadstate.LoadResult<?>) preview.getBuyCoinWithBankCardViewModel().currencyList.getValue()).data != null
                && preview.buyAndSellViewModel.getCryptoLiveData().getValue() != null
                && preview.buyAndSellViewModel.getCryptoLiveData().getValue().data != null
                && preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue() != null
                && !preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue().isLoading()
                && settled());
        assertNotNull(labelled(preview.binding.layoutPaymentMethod, "Payment method"));
        clickShown(preview.binding.layoutPaymentMethod);
        Intent choose = shadowOf(preview).getNextStartedActivityForResult().intent;
        EarnPaymentMethodActivity methods = open(EarnPaymentMethodActivity.class, choose);
        View btc = null;
        for (int i = 0; i < methods.binding.layoutBalance.getChildCount(); i++) {
            if (texts(methods.binding.layoutBalance.getChildAt(i)).contains("BTC")) {
                btc = methods.binding.layoutBalance.getChildAt(i);
            }
        }
        assertNotNull("the BTC balance offered", btc);
        waitFor("the rows laid out", () -> methods.binding.layoutBalance.getHeight() > 0);
        clickShown(btc);
        shadowOf(preview).receiveResult(choose, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        waitFor("the BTC quote", () -> text(preview.binding.tvBalanceValue).endsWith(" BTC")
                && preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue() != null
                && preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue().isSuccess()
                && "BTC".equals(preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue().data.getPayingAsset()));

        // What will be paid shows before Confirm: the price row holds the BTC quote.
        waitFor("the price of the BTC quote", () -> text(preview.binding.tvPrice).matches("1 USDT ≈ [0-9.,]+ BTC"));
        assertTrue(preview.binding.tvPrice.isShown());
        // The quote holds for the countdown's 15 seconds; at 0 a fresh one is asked for and shown,
        // and it is the one Confirm pays with.
        String stale = btcQuote(preview).getQuoteId();
        clock.advanceTimeBy(16, TimeUnit.SECONDS);
        waitFor("a fresh quote", () -> btcQuote(preview) != null && !stale.equals(btcQuote(preview).getQuoteId())
                && text(preview.binding.tvPrice).matches("1 USDT ≈ [0-9.,]+ BTC") && settled());
        ConversionQuote paid = btcQuote(preview);

        assertTrue(preview.binding.cbAgreement.isShown());
        preview.binding.cbAgreement.performClick();
        assertTrue(preview.binding.cbAgreement.isChecked());
        clickShown(preview.binding.btnConfirm);
        waitFor("the result", () -> shadowOf(preview).peekNextStartedActivity() != null
                && EarnResultActivity.class.getName().equals(shadowOf(preview).peekNextStartedActivity().getComponent().getClassName()));
        StandInServer exchange = server.server();
        assertTrue("BTC paid", exchange.balance(StandInServer.DEMO_EMAIL, "cash", "BTC").compareTo(new BigDecimal("0.5")) < 0);
        assertEquals("the USDT bought went into earn", 0,
                exchange.balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(new BigDecimal("10000")));
        // The result page tells of the completed deposit alone, each value under its title.
        EarnResultActivity done = open(EarnResultActivity.class, shadowOf(preview).getNextStartedActivity());
        waitFor("the result page", () -> fragment(done, CheckoutResultFragment.class) != null
                && fragment(done, CheckoutResultFragment.class).getView() != null);
        View page = fragment(done, CheckoutResultFragment.class).requireView();
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("Completed") && !shown.contains("Failed") && !shown.contains("Try again")
                && !String.join(" ", shown).contains("could not be completed"));
        assertTrue(shown.toString(), shown.contains("Payment method") && shown.contains("Price"));
        // The new balance is the USDT that the BTC quote bought.
        waitFor("the new balance", () -> page.findViewById(com.ascendex.exchange.R.id.tv_crypto_amount) != null);
        assertNear("the new balance", text(page.findViewById(com.ascendex.exchange.R.id.tv_crypto_amount)),
                BigDecimal.valueOf(paid.getReceivingQty()));
        // The part shown on success holds its buttons: "Earn more" closes the result.
        View success = page.findViewById(com.ascendex.exchange.R.id.layout_success_btn);
        assertTrue(success.isShown());
        clickShown(shownLabelled(success, "Earn more"));
        assertTrue(done.isFinishing());
    }

    /**
     * "Buy and earn" paid by the verified user's saved bank card: Confirm opens the provider's buy
     * page for what the preview hands it, the amount to receive filled in.
     */
    @Test
    public void buyAndEarnByCardOpensTheProviderWithTheAmount() {
        logIn(StandInServer.VERIFIED_EMAIL);
        savedCard();
        ActivityBuySellConvert earn = usdtEarnTab();
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        product.binding.xEdEarnInput.getEditText().requestFocus();
        product.binding.xEdEarnInput.setEditContent("6000");
        clickShown(product.binding.btnEarnNow);
        EarnCheckoutPreviewActivity preview = open(EarnCheckoutPreviewActivity.class, shadowOf(earn).getNextStartedActivity());
        waitFor("the card checks", () -> preview.buyAndSellViewModel.getRestrictedInfoLiveData().getValue() != null
                && preview.buyAndSellViewModel.getRestrictedInfoLiveData().getValue().isSuccess()
                && preview.binding.layoutPaymentMethod.getHeight() > 0);
        clickShown(preview.binding.layoutPaymentMethod);
        Intent choose = shadowOf(preview).getNextStartedActivityForResult().intent;
        EarnPaymentMethodActivity methods = open(EarnPaymentMethodActivity.class, choose);
        waitFor("the saved card", () -> methods.binding.layoutBank.getChildCount() == 1
                && methods.binding.layoutBank.getChildAt(0).getHeight() > 0);
        assertTrue(texts(methods.binding.layoutBank).contains("Visa"));
        clickShown(methods.binding.layoutBank.getChildAt(0));
        shadowOf(preview).receiveResult(choose, Activity.RESULT_OK, shadowOf(methods).getResultIntent());
        assertTrue(preview.binding.cbAgreement.isShown());
        preview.binding.cbAgreement.performClick();
        waitFor("Confirm", () -> preview.binding.btnConfirm.isEnabled());
        clickShown(preview.binding.btnConfirm);

        Intent page = shadowOf(preview).getNextStartedActivity();
        CheckoutOrderParams order = page.getParcelableExtra("checkoutOrderParams");
        BuyCoinWithBankCardActivity buy = open(BuyCoinWithBankCardActivity.class, page);
        waitFor("the amount to receive", () -> text(buy.binding.receiveAmountInput).equals(order.getReceiveAmount()));
        assertTrue(buy.binding.receiveAmountInput.isShown() && new BigDecimal(order.getReceiveAmount()).signum() > 0);
        assertEquals(order.getReceiveAsset(), text(buy.binding.coinText));
    }

    /**
     * The product's yield generator lists the asset's products: the one tapped is the product the
     * Earn tab then shows and earns on.
     */
    @Test
    public void pickedProductIsTheOneEarnedOn() {
        logIn();
        ActivityBuySellConvert earn = usdtEarnTab();
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        assertEquals("USDT Flexible", text(product.binding.tvYieldGeneratorValue));
        clickShown(product.binding.tvYieldGeneratorValue);
        Intent asked = shadowOf(earn).getNextStartedActivity();
        YieldGeneratorSelectActivity picker = open(YieldGeneratorSelectActivity.class, asked);
        tap(picker.getWindow().getDecorView(), "USDT 30 Days");
        shadowOf(earn).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("USDT 30 Days", product.getSelectedProduct().getProductName());
        assertEquals("USDT 30 Days", text(product.binding.tvYieldGeneratorValue));
    }

    /**
     * A product paid by three tiers (BTC's): the tip beside its rate lists each tier and the
     * open-ended one above them.
     */
    @Test
    public void rateTipListsEveryTier() {
        logIn();
        server.server().earnTier("BTC", "1000", "10000", "0.015");
        ActivityBuySellConvert earn = earnTab("BTC", "BTC Flexible");
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        clickShown(product.binding.ivApyTip);
        waitFor("the tier sheet", () -> product.getChildFragmentManager().findFragmentByTag("AboutExposureFragment") instanceof AboutTiredSettingFragment
                && product.getChildFragmentManager().findFragmentByTag("AboutExposureFragment").getView() != null);
        List<String> shown = texts(product.getChildFragmentManager().findFragmentByTag("AboutExposureFragment").requireView());
        assertTrue(shown.toString(), shown.contains("0-100 USDT:") && shown.contains("100-1000 USDT:")
                && shown.contains("1000-10000 USDT:") && shown.contains(">10000 USDT:"));
    }

    /**
     * "Buy and earn" when the card currencies load with none listed: the preview stays open and
     * its card quote keeps to US dollars.
     */
    @Test
    public void buyAndEarnWithNoCardCurrencyKeepsDollars() {
        logIn();
        ActivityBuySellConvert earn = usdtEarnTab();
        OneAssetFragment product = fragment(earn, OneAssetFragment.class);
        product.binding.xEdEarnInput.getEditText().requestFocus();
        product.binding.xEdEarnInput.setEditContent("12000");
        clickShown(product.binding.btnEarnNow);
        EarnCheckoutPreviewActivity preview = open(EarnCheckoutPreviewActivity.class, shadowOf(earn).getNextStartedActivity());
        waitFor("the currencies", () -> preview.getBuyCoinWithBankCardViewModel().currencyList.getValue() != null
                && ((app.loadstate.LoadResult<?>) preview.getBuyCoinWithBankCardViewModel().currencyList.getValue()).data != null);
        // The list's answer where the card providers take no currency.
        preview.getBuyCoinWithBankCardViewModel().currencyList.setValue(new app.loadstate.LoadResult<>(List.of()));
        assertEquals("USD", preview.getBankRequestParam().source);
        assertTrue(preview.binding.btnConfirm.isShown());
    }

    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** The app's io tasks (its requests and their answers on the way) not run to their end yet. */
    private final AtomicInteger ioWork = new AtomicInteger();

    /** From now on, each io task the app schedules is counted until it has run. */
    private void countIoWork() {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            ioWork.incrementAndGet();
            io.scheduleDirect(() -> {
                try {
                    task.run();
                } finally {
                    ioWork.decrementAndGet();
                }
            });
        }));
    }

    /** No request of the app is being made or answered, and the answers have reached the screen. */
    private boolean settled() {
        return ioWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The preview's conversion quote, once it has come. */
    private static ConversionQuote btcQuote(EarnCheckoutPreviewActivity preview) {
        app.loadstate.LoadResult<ConversionQuote> q = preview.buyAndSellViewModel.getEarnConversionQuotePriceLazy().getValue().getValue();
        return q != null && q.isSuccess() ? q.data : null;
    }

    /**
     * The Earn tab of buy/sell/convert on the USDT product, as the earn dashboard's USDT
     * opportunity leads there.
     */
    private static ActivityBuySellConvert usdtEarnTab() {
        return earnTab("USDT", "USDT Flexible");
    }

    /** The earn dashboard's opportunities: the asset's row opens its products, whose "Earn now" leads on. */
    private static ActivityBuySellConvert earnTab(String asset, String productName) {
        DashBoardEarnActivity dashboard = open(DashBoardEarnActivity.class, null);
        waitFor("the opportunities", () -> fragment(dashboard, EarnProductFragment.class) != null
                && fragment(dashboard, EarnProductFragment.class).binding.recyclerView.getChildCount() > 0);
        RecyclerView rows = fragment(dashboard, EarnProductFragment.class).binding.recyclerView;
        // The dashboard and the list both load the opportunities, and a list that comes in after
        // the tap shows collapsed again: the row is tapped on each list shown, as a user would.
        Object[] tapped = {null};
        waitFor("the " + asset + " products", () -> {
            if (row(rows, productName) != null) {
                return true;
            }
            Object shown = rows.getAdapter() instanceof BaseQuickAdapter
                    ? ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0) : null;
            if (shown != tapped[0] && !rows.isLayoutRequested() && !rows.hasPendingAdapterUpdates()) {
                tapped[0] = shown;
                row(rows, asset).performClick();
            }
            return false;
        });
        Button earnNow = row(rows, productName).findViewById(com.ascendex.exchange.R.id.btn_earn_now);
        // Nothing is held in it yet.
        assertEquals(dashboard.getString(com.ascendex.exchange.R.string.app_earn_now), text(earnNow));
        clickShown(earnNow);
        Intent subscribe = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ActivityBuySellConvert.class.getName(), subscribe.getComponent().getClassName());
        ActivityBuySellConvert earn = open(ActivityBuySellConvert.class, subscribe);
        waitFor("the " + asset + " product", () -> {
            OneAssetFragment f = fragment(earn, OneAssetFragment.class);
            return f != null && f.getSelectedProduct() != null;
        });
        return earn;
    }

    /** Enters the amount and taps the earn button: the screen refuses it with the message and goes nowhere. */
    private static void refused(ActivityBuySellConvert earn, OneAssetFragment product, String amount, String message) {
        product.binding.xEdEarnInput.setEditContent(amount);
        clickShown(product.binding.btnEarnNow);
        waitFor("the refusal", () -> product.getChildFragmentManager().findFragmentByTag("qew_min_deposit") != null
                && ((DialogMinMaxError) product.getChildFragmentManager().findFragmentByTag("qew_min_deposit")).getView() != null);
        DialogMinMaxError dialog = (DialogMinMaxError) product.getChildFragmentManager().findFragmentByTag("qew_min_deposit");
        assertEquals(message, text(dialog.binding.tvContent));
        assertNull(shadowOf(earn).peekNextStartedActivity());
        clickShown(dialog.binding.btnEditeOrder);
        waitFor("the refusal to close", () -> product.getChildFragmentManager().findFragmentByTag("qew_min_deposit") == null);
    }

    /**
     * A Visa card the user saved earlier (the card form's own requests): the card service's token
     * for it, kept among the user's cards.
     */
    private static void savedCard() {
        CheckoutAPIClient cards = new CheckoutAPIClient(RuntimeEnvironment.getApplication(), "", Environment.LIVE);
        boolean[] issued = {false};
        cards.setTokenListener(new CheckoutAPIClient.OnTokenGenerated() {
            @Override
            public void onTokenGenerated(CardTokenisationResponse response) {
                issued[0] = true;
            }

            @Override
            public void onError(CardTokenisationFail error) {
            }

            @Override
            public void onNetworkError(NetworkError error) {
            }
        });
        CheckoutAPIClient.setTestToken("tok_earn");
        try {
            cards.generateToken(new CardTokenisationRequest("4242424242424242", "", "12", "30", "123", null, null));
            waitFor("the card's token", () -> issued[0]);
        } finally {
            CheckoutAPIClient.setTestToken(null);
        }
        RetrofitFactory.create(CheckoutApi.class).createCheckoutInstruments(JsonRequestBody.create(
                JsonUtils.toJson(new AddCardRequest("tok_earn", new ExtraInfo(), "BANKCARD")))).blockingFirst();
    }

    /** The list row that shows the text, or null. */
    private static View row(RecyclerView rows, String shown) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(shown)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}
