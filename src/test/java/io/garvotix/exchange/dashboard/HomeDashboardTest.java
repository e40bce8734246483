package io.garvotix.exchange.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.dashboard.markets.MarketsFragment;
import io.garvotix.exchange.dashboard.myassets.FragmentDashboardYourAssetList;
import io.garvotix.exchange.dashboard.myassets.FragmentYourAsset;
import io.garvotix.exchange.dashboard.overview.AccountsHomeFragment;
import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * The home page's sections: a guest sees the guest header (log in, sign up, shortcuts) over the
 * markets, and nothing on it asks them to log in; a signed-in user sees the portfolio and their
 * assets over the markets instead.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends AppTest {

    @Test
    public void aGuestSeesTheGuestHeaderAndTheMarketsAndIsNotSentToLogIn() {
        MainActivity main = openHome();
        MarketsFragment markets = fragment(main, MarketsFragment.class);
        waitFor("the markets", () -> markets.binding.recyclerView.getChildCount() > 0);
        View guest = fragment(main, DsbUnLoginFragment.class).requireView();
        assertTrue(guest.isShown());
        assertTrue(texts(guest).containsAll(java.util.List.of("Buy crypto", "Earn", "View markets")));
        assertFalse(shown(fragment(main, AccountsHomeFragment.class)));
        assertFalse(shown(fragment(main, FragmentYourAsset.class)));

        // The other sections load too; none of their requests needs an account.
        long settled = System.currentTimeMillis() + 2_000;
        waitFor("the other sections", () -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(lastToast());

        clickShown(labelled(guest, "Log in"));
        assertEquals(SsoLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesThePortfolioAndTheirAssets() {
        logIn();
        MainActivity main = openHome();
        AccountsHomeFragment portfolio = fragment(main, AccountsHomeFragment.class);
        waitFor("the portfolio", () -> text(portfolio.binding.tvTotalPortfolio).startsWith("$"));
        assertTrue(shown(portfolio));
        FragmentYourAsset assets = fragment(main, FragmentYourAsset.class);
        waitFor("the asset list", () -> {
            Fragment list = assets.getChildFragmentManager().findFragmentById(R.id.container);
            return list instanceof FragmentDashboardYourAssetList && list.isResumed()
                    && ((FragmentDashboardYourAssetList) list).binding.recyclerviewBalance.getChildCount() > 0;
        });
        assertTrue(shown(assets));
        assertFalse(fragment(main, DsbUnLoginFragment.class).requireView().isShown());
        assertNotNull(labelled(fragment(main, MarketsFragment.class).requireView(), "View all markets"));
        assertNull(lastToast());
    }

    private static MainActivity openHome() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the home page", () -> fragment(main, DashBoardFragment.class) != null
                && fragment(main, DashBoardFragment.class).isResumed());
        return main;
    }

    private static boolean shown(Fragment section) {
        return section != null && section.getView() != null && section.getView().isShown();
    }
}
