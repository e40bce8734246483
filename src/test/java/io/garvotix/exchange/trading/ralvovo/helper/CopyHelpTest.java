package io.garvotix.exchange.trading.ralvovo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;

/**
 * Copy-trading help: the first visit to the copy trading tab (the main screen's Copy button) opens
 * the three help pages; Next steps through them and closes the sheet after the last, which is not
 * shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyHelpTest extends WalletTest {

    @Test
    public void firstVisitStepsThroughTheHelpPages() {
        MMKV.defaultMMKV().encode("has_Cp_Help", false);
        MainActivity main = openCopyTrading();
        waitFor("the help sheet", () -> page(main) != null);
        assertEquals("Browse the traders and look at their returns, win rate and history to find one that suits you.", page(main));

        DialogRalvoVoHelpFragment help = fragment(main, DialogRalvoVoHelpFragment.class);
        help.binding.mbtNext.performClick();
        waitFor("page 2", () -> page(main) != null && page(main).startsWith("Set your copy amount"));
        help.binding.mbtNext.performClick();
        waitFor("page 3", () -> page(main) != null && page(main).startsWith("Follow your copy positions"));
        help.binding.mbtNext.performClick();
        waitFor("the sheet closed", () -> fragment(main, DialogRalvoVoHelpFragment.class) == null);
        assertTrue(MMKV.defaultMMKV().decodeBool("has_Cp_Help"));
    }

    /** The text of the help page shown, or null. */
    private static String page(MainActivity main) {
        DialogRalvoVoHelpFragment help = fragment(main, DialogRalvoVoHelpFragment.class, f -> f.getView() != null);
        if (help == null) {
            return null;
        }
        int current = help.binding.viewPage2.getCurrentItem();
        CopyHelpCenterFragment page = fragment(main, CopyHelpCenterFragment.class,
                f -> f.getView() != null && f.requireArguments().getInt("index") == current);
        return page == null ? null : text(page.getView().findViewById(com.ascendex.exchange.R.id.tv_text));
    }
}
