package io.garvotix.exchange.dashboard.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.dashboard.p2p.dialog.P2PAmountFilterDialogFragment;
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment;
import testsupport.AppTest;

/**
 * P2P: opened from the side menu's P2P entry, the buy tab lists the merchants selling the default
 * crypto (USDT) for the default fiat (USD) with price, amount and limits; buying from one asks a
 * KYC level 1 user to verify first. An amount filter set on one tab stays with that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pTest extends AppTest {

    @Test
    public void buyTabListsAdvertsAndBuyingAsksForVerification() {
        logIn();
        P2pActivity p2p = fromMenu();
        waitFor("the adverts", () -> advert(p2p) != null);
        assertTrue(p2p.binding.tvSell.isShown() && text(p2p.binding.tvSell).equals("Sell"));
        assertEquals("USD", text(p2p.binding.tvCurrency));
        assertEquals("USDT", text(p2p.binding.tvDigital));

        View row = advert(p2p);
        assertEquals("SwiftTrader", text(row.findViewById(R.id.tv_name)));
        assertEquals("$1.002", text(row.findViewById(R.id.tv_price)));
        assertEquals("25000", text(row.findViewById(R.id.tv_order_num)));
        assertEquals("20-5000 USD", text(row.findViewById(R.id.tv_order_limit)));
        assertEquals("only USDT sold for USD", 1, list(p2p).getChildCount());

        // The help sheet reads its Buy and Sell tabs, the buyer's questions each after its
        // title, and Cancel last.
        clickShown(p2p.binding.ivQuestion);
        waitFor("the help sheet", () -> p2p.getSupportFragmentManager().findFragmentByTag("p2p_question_dialog") != null
                && p2p.getSupportFragmentManager().findFragmentByTag("p2p_question_dialog").getView() != null);
        androidx.fragment.app.DialogFragment help = (androidx.fragment.app.DialogFragment)
                p2p.getSupportFragmentManager().findFragmentByTag("p2p_question_dialog");
        java.util.List<String> lines = texts(help.requireView());
        assertEquals(java.util.Arrays.asList("Buy", "Sell", p2p.getString(R.string.app_p2p_question_content_1),
                "How do I pay?"), lines.subList(0, 4));
        assertEquals("Cancel", lines.get(lines.size() - 1));
        tap(help.requireView(), "Cancel");
        waitFor("the help sheet to close", () -> p2p.getSupportFragmentManager().findFragmentByTag("p2p_question_dialog") == null);

        row.findViewById(R.id.mbt_confirm).performClick();
        waitFor("the verification prompt", () -> p2p.getSupportFragmentManager().findFragmentByTag("kyc_verify_dialog") != null);
        assertNotNull(p2p.getSupportFragmentManager().findFragmentByTag("kyc_verify_dialog"));
    }

    /**
     * The amount filter belongs to the tab it was set on: an amount confirmed on the Sell tab
     * shows there, and the Buy tab keeps its own (none).
     */
    @Test
    public void anAmountSetOnTheSellTabStaysWithTheSellTab() {
        logIn();
        P2pActivity p2p = fromMenu();
        waitFor("the adverts", () -> advert(p2p) != null);
        clickShown(p2p.binding.tvSell);
        clickShown(p2p.binding.layoutAmount);
        waitFor("the amount filter", () -> p2p.getSupportFragmentManager().findFragmentByTag("amount_filter_dialog") != null
                && p2p.getSupportFragmentManager().findFragmentByTag("amount_filter_dialog").getView() != null);
        P2PAmountFilterDialogFragment filter = (P2PAmountFilterDialogFragment)
                p2p.getSupportFragmentManager().findFragmentByTag("amount_filter_dialog");
        filter.binding.etInput.setText("100");
        tap(filter.requireView(), "Confirm");
        waitFor("the sell amount", () -> text(p2p.binding.tvAmount).equals("100"));

        clickShown(p2p.binding.tvBuy);
        assertEquals("Amount", text(p2p.binding.tvAmount));
        clickShown(p2p.binding.tvSell);
        assertEquals("100", text(p2p.binding.tvAmount));
    }

    /** The P2P screen as the side menu's visible, labelled P2P entry opens it. */
    static P2pActivity fromMenu() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        assertTrue(menu.binding.tvDrawP2p.isShown());
        menu.binding.tvDrawP2p.performClick();
        waitFor("the P2P screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        return open(P2pActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private static RecyclerView list(P2pActivity p2p) {
        P2pBuyFragment buy = fragment(p2p, P2pBuyFragment.class);
        return buy == null || buy.getView() == null ? null : buy.binding.recyclerView;
    }

    private static View advert(P2pActivity p2p) {
        RecyclerView rows = list(p2p);
        return rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0);
    }
}
