package io.garvotix.exchange.home.ui.defi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import io.garvotix.exchange.home.ui.defi.fragment.DeFiProductListFragment;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * DeFi yield farming: the earn hub's DeFi entry opens the product list, which shows the USDT and BTC products with their return; the
 * USDT product's screen takes a deposit out of spot USDT.
 */
@RunWith(RobolectricTestRunner.class)
public class DeFiDepositTest extends AppTest {

    @Test
    public void depositIntoTheUsdtProduct() {
        logIn();
        // The earn hub's DeFi entry, as the earn dashboard opens the hub.
        AscendexEarnActivity hub = open(AscendexEarnActivity.class, null);
        assertTrue(hub.binding.llDefi.isShown());
        hub.binding.llDefi.performClick();
        // getNextStartedActivity removes the intent from the queue; open then starts that
        // activity.
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(DeFiProductActivity.class.getName(), next.getComponent().getClassName());
        DeFiProductActivity defi = open(DeFiProductActivity.class, next);
        // The rows only appear once the fragment's binding exists and its list has data, so the
        // test waits for at least one child.
        waitFor("the products", () -> {
            DeFiProductListFragment list = fragment(defi, DeFiProductListFragment.class);
            return list != null && list.binding != null && list.binding.recyclerView.getChildCount() > 0;
        });
        RecyclerView rows = fragment(defi, DeFiProductListFragment.class).binding.recyclerView;
        // texts is checked for exact entries, so the return must read exactly "5.20%".
        waitFor("the USDT product's return", () -> texts(rows).contains("USDT Flexible") && texts(rows).contains("5.20%"));
        // If no row shows the text, clickable returns null and the click fails the test.
        clickable(rows, "USDT Flexible").performClick();
        waitFor("the product's screen", () -> shadowOf(defi).peekNextStartedActivity() != null);
        DeFiProductDetailActivity product = open(DeFiProductDetailActivity.class, shadowOf(defi).getNextStartedActivity());
        waitFor("the product", () -> text(product.binding.tvProductName).equals("USDT Flexible"));
        assertEquals(product.getString(com.ascendex.exchange.R.string.defi_product_detail_store), text(product.binding.btnDeposit));
        product.binding.etAmount.setText("200");
        // Once an amount is entered, the input action button reads the confirm label.
        assertEquals(product.getString(com.ascendex.exchange.R.string.app_confirm), text(product.binding.btnInputAction));
        product.binding.btnInputAction.performClick();
        waitFor("the deposit's notice", () -> product.getSupportFragmentManager().findFragmentByTag("deposit_success") != null);
        // Depositing 200 leaves 9800; compareTo ignores scale, so "9800.00" also matches.
        assertEquals(0, new BigDecimal("9800").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT")));
    }

    /** The tappable row that shows the text. */
    private static View clickable(View root, String shown) {
        View found = withText(root, shown);
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View withText(View view, String shown) {
        // Only the whole text matches, not part of it.
        if (view instanceof android.widget.TextView && shown.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            // Children are searched in order and the first match wins, so with repeated text the
            // earliest view in the tree is returned.
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View inner = withText(((android.view.ViewGroup) view).getChildAt(i), shown);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
