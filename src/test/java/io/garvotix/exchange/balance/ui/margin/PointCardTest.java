package io.garvotix.exchange.balance.ui.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.BalanceFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * Margin-interest point cards, from the wallet's margin page: the card on sale (points, price in the platform token) and the
 * user's token balance; two cards bought cost twice the price, the token leaves the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PointCardTest extends WalletTest {

    @Test
    public void buysTwoPointCardsWithThePlatformToken() {
        BigDecimal before = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD");
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Margin");
        tap(wallet(main), "Buy point cards");
        PurchasePointCardActivity screen = next(main, PurchasePointCardActivity.class);
        waitFor("the card and the balance", () -> screen.pointCard != null && text(screen.binding.tvBalance).contains("ASD"));
        assertEquals("100", text(screen.binding.tvPoints));
        BigDecimal price = new BigDecimal(text(screen.binding.tvPrice).replaceAll("[^0-9.]", ""));
        assertNear("token balance", text(screen.binding.tvBalance), before);

        screen.binding.amountView.getChildAt(2).performClick(); // "+": two cards
        assertEquals("Total points: 200", text(screen.binding.tvTotalPoints));
        assertNear("cost", text(screen.binding.tvTotalCost), price.multiply(BigDecimal.valueOf(2)));

        screen.binding.btnPurchase.performClick();
        waitFor("the purchase notice", () -> "Point card purchased".equals(lastToast()));
        // The card's price follows the token's price, which moves every second: the exchange
        // charges the price at the purchase, which lies near the price shown.
        BigDecimal after = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD");
        assertNear("charged", before.subtract(after).toPlainString(), price.multiply(BigDecimal.valueOf(2)));
        waitFor("the new balance", () -> text(screen.binding.tvBalance).startsWith(after.stripTrailingZeros().toPlainString() + " "));
        // The purchases' records open under their title.
        tap(screen, screen.getString(R.string.ba_pointcard_records));
        PurchaseListActivity records = next(screen, PurchaseListActivity.class);
        assertTrue("titled", shownLabelled(records.binding.toolbar, records.getString(R.string.ba_pointcard_history_title)) != null);
    }
}
