/*
 * Drives the app's P2P buy screens under Robolectric against the StandInServer, with a fully
 * verified user logged in. placeBuyOrder walks the buy tab, the one-time terms dialog, the preview
 * and the payment-method picker, and returns the order details screen in its unpaid state for the
 * tests to pay or cancel. Screens and dialogs appear asynchronously, so they are reached by
 * waiting on the shadow activity's next started intent or on fragment tags. ordersAreListedByTab
 * instead creates its orders directly through P2pApi with order(), then checks each tab of the
 * order list and its status filter.
 */
package io.garvotix.exchange.dashboard.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.P2pApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.dashboard.p2p.dialog.P2PPaymentFragment;
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pOrderListFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * P2P orders of a fully verified (KYC level 3) user: buying USDT from a merchant's advert opens
 * the order (unpaid, the merchant's payment details), marking it paid has the merchant release the
 * crypto into spot; an unpaid order can be cancelled, which gives the advert its amount back; the
 * orders are listed by their state.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pOrderTest extends AppTest {

    @Test
    public void buyOrderIsPaidAndReleased() {
        // 100.2 USD at the advert's price of 1.002 gives 100 USDT, the size asserted two lines
        // below.
        P2PBuyOrderDetailsActivity order = placeBuyOrder("100.2");
        assertEquals("$100.2", text(order.binding.tvAmount));
        assertEquals("100 USDT", text(order.binding.tvSize));
        assertEquals("SwiftTrader", text(order.binding.tvMerchantName));
        // The order is paid with the method picked for it.
        assertEquals("Wise", text(order.binding.tvPaymentMethod));
        // The receive-payment block lists one line per detail of the picked method; the list must
        // match exactly, so any extra line fails the test.
        assertEquals(List.of("Account: GB29 NWBK 6016 1331 9268 19"), texts(order.binding.layoutReceivePaymentInfo));
        assertEquals(order.getString(R.string.app_p2p_already_paid_and_notify), text(order.binding.mbtConfirm));

        // Marking the order paid opens a confirmation dialog, and only its confirm button sends
        // the payment notice.
        order.binding.mbtConfirm.performClick();
        DialogFragment paid = dialog(order, "p2p_buy_order_paid");
        assertEquals("100.2 USD", text(paid.requireView().findViewById(R.id.tv_pay_amount)));
        paid.requireView().findViewById(R.id.mbt_confirm).performClick();
        // The release happens on the server after the notice, so the status is polled rather than
        // read once.
        waitFor("the merchant's release", () -> text(order.binding.tvOrderStatus)
                .equals(order.getString(R.string.app_p2p_order_trade_completed)));
        // compareTo is used rather than equals so that a scale difference such as 5100.00 still
        // matches; 5100 is the spot USDT balance once the 100 USDT bought has been released.
        assertEquals(0, new BigDecimal("5100").compareTo(server.server().balance(StandInServer.VERIFIED_EMAIL, "cash", "USDT")));
    }

    @Test
    public void unpaidBuyOrderIsCancelled() {
        P2PBuyOrderDetailsActivity order = placeBuyOrder("50.1");
        // Cancelling is offered here because the order is still unpaid.
        order.binding.mbtCancel.performClick();
        DialogFragment cancel = dialog(order, "p2p_buy_order_cancel");
        cancel.requireView().findViewById(R.id.mbt_confirm).performClick();
        // Confirming the cancel finishes the details screen and starts P2pActivity, which the next
        // line checks from the consumed intent.
        waitFor("the order to close", order::isFinishing);
        assertEquals(P2pActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The advert is read from a newly opened buy tab and polled until its available amount
        // reads 25000 again, the cancelled order's crypto having gone back to it.
        P2pActivity p2p = openBuyTab();
        waitFor("the advert's amount back", () -> advert(p2p) != null
                && text(advert(p2p).findViewById(R.id.tv_order_num)).equals("25000"));
    }

    /**
     * The P2P screen's Orders, with one pending, one completed and one cancelled order: each tab
     * lists only its own, the filter row on the screen above the first row; on the All tab the
     * filter's Status "Cancelled" lists the cancelled order alone.
     */
    @Test
    public void ordersAreListedByTab() {
        logIn(StandInServer.VERIFIED_EMAIL);
        // Orders are created in this order: completed, cancelled, pending; the All tab below
        // expects them listed newest first.
        String completed = order("PAID");
        String cancelled = order("CANCEL");
        String pending = order(null);
        P2pApi api = RetrofitFactory.createService(P2pApi.class);
        // A PAID order becomes COMPLETED only once the merchant releases it, which the server does
        // asynchronously, so the tabs are checked only after that has settled.
        waitFor("the merchant's release", () -> api.queryOrderDetails(completed).blockingFirst().data.getOrderStatus().equals("COMPLETED"));
        P2pActivity p2p = openBuyTab();
        waitFor("the adverts and the user's KYC", () -> advert(p2p) != null && UserSession.getUserKyc() != null);
        tap(p2p.binding.getRoot(), "Orders");
        P2pMyOrderListDetailActivity orders = open(P2pMyOrderListDetailActivity.class, started(p2p));
        // Each row is a tab label followed by the order ids that tab must show, in display order.
        String[][] tabs = {{"Pending", pending}, {"Completed", completed}, {"Cancelled", cancelled}, {"All", pending, cancelled, completed}};
        for (String[] tab : tabs) {
            tap(orders.binding.tabLayout, tab[0]);
            // Drops the label and keeps the expected ids; comparing the lists with equals also
            // checks their order.
            List<String> ids = List.of(tab).subList(1, tab.length);
            waitFor("the " + tab[0] + " orders", () -> ids.equals(shownOrders(orders)));
        }
        // The order-list fragment that is resumed, which after the loop is the All tab's.
        View list = fragment(orders, P2pOrderListFragment.class, f -> f.isResumed()).requireView();
        View menu = list.findViewById(R.id.sort_menu);
        assertFilterRowAbove(menu, ((RecyclerView) list.findViewById(R.id.rv_p2p_order)).getChildAt(0));

        tap(menu, "Status");
        // The Status option opens a popup window; the latest one Robolectric tracked holds the
        // status choices.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Cancelled");
        waitFor("the cancelled order alone", () -> List.of(cancelled).equals(shownOrders(orders)));
    }

    /** A buy order of 100.2 USD on the USDT advert (the preview's request), moved on to the state given. */
    static String order(String state) {
        // The createOrder body: a USD to USDT buy of 100.2 for 100 on advert adv-1 paid by BANK,
        // in line with the 1.002 price.
        Map<String, Object> order = new HashMap<>();
        order.put("fiatCode", "USD");
        order.put("cryptoCode", "USDT");
        order.put("orderSideEnum", "BUY");
        order.put("fiatAmount", "100.2");
        order.put("cryptoAmount", "100");
        order.put("advId", "adv-1");
        order.put("paymethodId", "BANK");
        P2pApi api = RetrofitFactory.createService(P2pApi.class);
        // blockingFirst waits on this thread for the response; the external order id returned is
        // what the tests compare with the list rows' order ids.
        String id = api.createOrder(JsonRequestBody.jsonBodyFromMap(order)).blockingFirst().data.getExternalOrderId();
        // A null state leaves the order as created and unpaid; PAID or CANCEL moves it on with a
        // second request.
        if (state != null) {
            api.updateOrderState(JsonRequestBody.jsonBodyFromMap(Map.of("orderId", id, "orderStatusEnum", state))).blockingFirst();
        }
        return id;
    }

    /** The ids of the orders the shown tab lists, once its rows are drawn. */
    private static List<String> shownOrders(P2pMyOrderListDetailActivity orders) {
        // Only a resumed fragment with a view counts as the shown tab; if none is found the result
        // is an empty list.
        P2pOrderListFragment tab = fragment(orders, P2pOrderListFragment.class, f -> f.isResumed() && f.getView() != null);
        List<String> ids = new ArrayList<>();
        // Ids are collected only once the RecyclerView has drawn as many rows as the adapter
        // holds, so a half-drawn list gives an empty result and the caller keeps waiting.
        if (tab != null && tab.binding.rvP2pOrder.getChildCount() == tab.orderAdapter.getData().size()) {
            for (P2POrderListEntity row : tab.orderAdapter.getData()) {
                ids.add(row.getOrderId());
            }
        }
        return ids;
    }

    /** From the buy tab: the terms accepted, the advert's preview, Wise, a fiat amount, buy. */
    private P2PBuyOrderDetailsActivity placeBuyOrder(String usd) {
        logIn(StandInServer.VERIFIED_EMAIL);
        P2pActivity p2p = openBuyTab();
        // Both are awaited before tapping buy, since the buy flow depends on the user's KYC.
        waitFor("the adverts and the user's KYC", () -> advert(p2p) != null && UserSession.getUserKyc() != null);
        assertEquals("98%", text(advert(p2p).findViewById(R.id.tv_transaction_rate)));
        advert(p2p).findViewById(R.id.mbt_confirm).performClick();
        // The first order asks to accept the P2P terms (once per user on the device), then the
        // advert's buy button opens the preview.
        FragmentManager buy = fragment(p2p, P2pBuyFragment.class).getChildFragmentManager();
        waitFor("the terms or the preview", () -> buy.findFragmentByTag("P2PProtocolDialogFragment") != null
                || shadowOf(p2p).peekNextStartedActivity() != null);
        // No started screen means the terms dialog appeared instead of the preview.
        if (shadowOf(p2p).peekNextStartedActivity() == null) {
            DialogFragment terms = dialog(buy, "P2PProtocolDialogFragment");
            CompoundButton agree = terms.requireView().findViewById(R.id.radio_agree_protocol);
            TextView confirm = terms.requireView().findViewById(R.id.tv_agree_protocol_confirm);
            // Both are labelled; confirming is possible only once the terms are agreed to.
            assertTrue(agree.isShown() && !text(agree).isEmpty() && confirm.isShown() && !text(confirm).isEmpty());
            assertFalse(confirm.isEnabled());
            agree.performClick();
            assertTrue(confirm.isEnabled());
            confirm.performClick();
            waitFor("the terms to close", () -> terms.getDialog() == null);
            // Once the terms are closed, buy is tapped again to reach the preview.
            advert(p2p).findViewById(R.id.mbt_confirm).performClick();
        }

        // started consumes the intent, so the same screen is never opened twice from it.
        P2PBuyOrderPreviewActivity preview = open(P2PBuyOrderPreviewActivity.class, started(p2p));
        assertEquals("SwiftTrader", text(preview.binding.tvName));
        assertEquals(preview.getString(R.string.app_p2p_transaction_rate) + "98%", text(preview.binding.tvTransactionRate));
        preview.binding.layoutPaymentMethod.performClick();
        P2PPaymentFragment methods = (P2PPaymentFragment) dialog(preview, "p2p_preview_payment_dialog");
        RecyclerView rows = methods.binding.recyclerView;
        waitFor("the advert's payment methods", () -> rows.getChildCount() > 1);
        // Row 1 is the second listed method, the one the order details later show as the payment
        // method.
        rows.getChildAt(1).performClick();
        waitFor("the method picked", () -> text(preview.binding.tvSelectPaymentMethod).equals("Wise"));
        preview.binding.etWillPay.requestFocus();
        preview.binding.etWillPay.setText(usd);
        // The receive field is the pay amount divided by the 1.002 price with trailing zeros
        // dropped: 100.2 gives 100, 50.1 gives 50. divide without a scale needs an exact quotient,
        // which both callers' amounts give.
        assertEquals(new BigDecimal(usd).divide(new BigDecimal("1.002")).stripTrailingZeros().toPlainString(),
                text(preview.binding.etWillReceive));
        assertTrue(preview.binding.mbtBuy.isEnabled());
        preview.binding.mbtBuy.performClick();

        P2PBuyOrderDetailsActivity order = open(P2PBuyOrderDetailsActivity.class, started(preview));
        // The order screen loads its data asynchronously and is returned only once its status
        // reads payment pending.
        waitFor("the unpaid order", () -> text(order.binding.tvOrderStatus)
                .equals(order.getString(R.string.app_p2p_payment_pending)));
        return order;
    }

    private P2pActivity openBuyTab() {
        // Reuses P2pTest's route through the side menu, so each call opens a new P2pActivity.
        return P2pTest.fromMenu();
    }

    private static Intent started(Activity from) {
        // peek leaves the intent in place while waiting; get then removes it, so a later call sees
        // only newer screens.
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        // Waits only for the fragment to be added; callers then reach its view through
        // requireView.
        waitFor("the dialog " + tag, () -> manager.findFragmentByTag(tag) != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    private static View advert(P2pActivity p2p) {
        P2pBuyFragment buy = fragment(p2p, P2pBuyFragment.class);
        // Null until the buy fragment exists, has a view and has drawn at least one advert row, so
        // waitFor can poll it.
        if (buy == null || buy.getView() == null || buy.binding.recyclerView.getChildCount() == 0) {
            return null;
        }
        return buy.binding.recyclerView.getChildAt(0);
    }
}
