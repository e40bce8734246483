package io.garvotix.exchange.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.math.BigDecimal;

import app.api.FavoriteApi;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.dashboard.activitys.ActivityInfoFragment;
import io.garvotix.exchange.dashboard.markets.MarketsFragment;
import io.garvotix.exchange.dashboard.myassets.ActivityMyAssetDetail;
import io.garvotix.exchange.dashboard.myassets.FmMyAssetShareBottomDialog;
import io.garvotix.exchange.dashboard.myassets.FragmentDashboardYourAssetList;
import io.garvotix.exchange.dashboard.myassets.FragmentYourAsset;
import io.garvotix.exchange.dashboard.overview.AccountsHomeFragment;
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.entity.FavoriteInfo;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowsTest;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The home page's sections: a guest sees the guest header (log in, sign up, shortcuts) over the
 * markets, and nothing on it asks them to log in; a signed-in user sees the portfolio and their
 * assets over the markets instead, and opens an asset's own screen from its row; its basic/advanced
 * switch highlights the mode picked. The activity card of the running launchpool opens that pool.
 * The banners and the markets' coin logos show the pictures their addresses serve. A market starred
 * on the home markets stays starred until it is tapped again.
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

        // A tap opens an asset's row with its actions; its "More" leads to the asset's own screen.
        FragmentDashboardYourAssetList list = (FragmentDashboardYourAssetList) assets.getChildFragmentManager().findFragmentById(R.id.container);
        String code = text(list.binding.recyclerviewBalance.getChildAt(0).findViewById(R.id.tv_asset_code));
        clickShown(row(list, code));
        waitFor("the row's actions", () -> row(list, code) != null && labelled(row(list, code), "More") != null);
        clickShown(labelled(row(list, code), "More"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMyAssetDetail.class.getName(), intent.getComponent().getClassName());
        ActivityMyAssetDetail detail = open(ActivityMyAssetDetail.class, intent);
        assertEquals(code, text(detail.binding.tvAssetCode));
        assertTrue(text(detail.binding.tvTotal), text(detail.binding.tvTotal).startsWith("$"));

        // Switched on, the advanced label is the highlighted one; switched off, the basic one again.
        for (boolean advanced : new boolean[]{true, false}) {
            // A switch's tap flips it without a click listener of its own, so performClick answers false.
            assertTrue(assets.binding.scAppYourAsset.isShown());
            assets.binding.scAppYourAsset.performClick();
            assertEquals(advanced, assets.binding.scAppYourAsset.isChecked());
            assertEquals(main.getColor(advanced ? R.color.theme_color : R.color.x_text_color_1), assets.binding.tvAdvanced.getCurrentTextColor());
            assertEquals(main.getColor(advanced ? R.color.x_text_color_1 : R.color.theme_color), assets.binding.tvBasic.getCurrentTextColor());
        }
    }

    /**
     * Signed in through the login form (from the Copy tab), the home's portfolio total is the
     * wallet's total of all the user's accounts: a copy's fund in the copy trading account, a
     * lead's open futures loss.
     */
    @Test
    public void thePortfolioTotalCountsEveryAccount() {
        MyFollowsTest.follow(0, "5000");
        UserSession.instance.logout();
        for (String email : new String[]{StandInServer.DEMO_EMAIL, StandInServer.LEAD_EMAIL}) {
            MainActivity main = openHome();
            tap(main.binding.rgTabX, "Copy");
            waitFor("the copy trading tab", () -> fragment(main, RalvoVoFragment.class, f -> f.getView() != null && f.isResumed()) != null);
            tap(fragment(main, RalvoVoFragment.class).getView(), "My copy trading");
            waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
            SsoLoginActivity login = open(SsoLoginActivity.class, shadowOf(main).getNextStartedActivity());
            submitEmailLogin(login, email, StandInServer.DEMO_PASSWORD);
            waitFor("the sign-in", login::isFinishing);
            tap(main.binding.rgTabX, "Home");
            AccountsHomeFragment portfolio = fragment(main, AccountsHomeFragment.class);
            waitFor("the portfolio's total", () -> text(portfolio.binding.tvTotalPortfolio).startsWith("$"));
            BigDecimal home = new BigDecimal(text(portfolio.binding.tvTotalPortfolio).substring(1).replace(",", ""));
            BigDecimal wallet = new BigDecimal(RetrofitFactory.create(WalletApi.class).getAllBalance(UserSession.getAccountGroupId())
                    .blockingFirst().data.getTotalBalanceInUSDT());
            assertTrue(email + ": " + home + " on the home, " + wallet + " in the wallet",
                    home.subtract(wallet).abs().compareTo(wallet.movePointLeft(2)) <= 0);
            UserSession.instance.logout();
        }
    }

    @Test
    public void theActivityCardsStakeNowOpensItsLaunchpool() {
        MainActivity main = openHome();
        waitFor("the launchpool's card", () -> stakeNow(main) != null);
        clickShown(stakeNow(main));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZalvaraDetailActivity.class.getName(), intent.getComponent().getClassName());
        ZalvaraDetailActivity pool = open(ZalvaraDetailActivity.class, intent);
        waitFor("the launchpool", () -> text(pool.binding.tvName).equals("SOL Launchpool"));
    }

    @Test
    public void theBannersAndTheCoinLogosShowTheirPictures() {
        // Data that is no picture fails to decode, as on a phone.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity main = openHome();
        waitFor("a banner's picture", () -> fragment(main, BannerFragment.class,
                f -> f.getView() != null && picture(f.requireView(), R.id.iv_roll_img)) != null);
        MarketsFragment markets = fragment(main, MarketsFragment.class);
        waitFor("a coin's logo", () -> picture(markets.binding.recyclerView, R.id.iv_logo));
    }

    /**
     * An asset's own screen shares a card of the asset: once the invite QR is ready, "share"
     * hands the card, a JPEG in the app's cache, to the system share sheet.
     */
    @Test
    public void anAssetsCardGoesToTheShareSheet() {
        logIn();
        MainActivity main = openHome();
        FragmentYourAsset assets = fragment(main, FragmentYourAsset.class);
        waitFor("the asset list", () -> assets.getChildFragmentManager().findFragmentById(R.id.container) instanceof FragmentDashboardYourAssetList
                && ((FragmentDashboardYourAssetList) assets.getChildFragmentManager().findFragmentById(R.id.container)).binding.recyclerviewBalance.getChildCount() > 0);
        FragmentDashboardYourAssetList list = (FragmentDashboardYourAssetList) assets.getChildFragmentManager().findFragmentById(R.id.container);
        String code = text(list.binding.recyclerviewBalance.getChildAt(0).findViewById(R.id.tv_asset_code));
        clickShown(row(list, code));
        waitFor("the row's actions", () -> row(list, code) != null && labelled(row(list, code), "More") != null);
        clickShown(labelled(row(list, code), "More"));
        ActivityMyAssetDetail detail = open(ActivityMyAssetDetail.class, shadowOf(main).getNextStartedActivity());

        clickShown(detail.binding.ibShare);
        waitFor("the share card", () -> fragment(detail, FmMyAssetShareBottomDialog.class) != null
                && fragment(detail, FmMyAssetShareBottomDialog.class).getView() != null);
        View share = fragment(detail, FmMyAssetShareBottomDialog.class).requireView().findViewById(R.id.layout_wechat);
        waitFor("the invite QR (share enabled)", () -> share.isEnabled() && share.getHeight() > 0);
        // The user has let the app use the photo library.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        clickShown(share);

        waitFor("the share sheet", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(detail.getCacheDir(), card.getLastPathSegment());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertTrue("card " + file + " is an image", file.isFile() && file.length() > 0 && bounds.outWidth > 0);
    }

    /**
     * A futures contract starred on the home markets' Futures list stays starred when the list
     * sorts again, as it does on each change of the favourites, and its next tap unstars it.
     */
    @Test
    public void aStarredFuturesContractStaysStarredUntilTappedAgain() {
        starStaysUntilTappedAgain("Futures", "BTC-PERP", "BTC-PERP", true);
    }

    /** A leveraged token, which is kept among the spot favourites, likewise. */
    @Test
    public void aStarredLeveragedTokenStaysStarredUntilTappedAgain() {
        starStaysUntilTappedAgain("Leveraged tokens", "BTC 3x Long", "BTC3L/USDT", false);
    }

    /**
     * Signed in, the home markets sorted as picked: the market's star, tapped, keeps it among the
     * user's favourites (spot or futures) and shows after the list sorts again; a second tap takes
     * it off.
     */
    private void starStaysUntilTappedAgain(String sort, String label, String symbol, boolean futures) {
        logIn();
        MainActivity main = openHome();
        MarketsFragment markets = fragment(main, MarketsFragment.class);
        waitFor("the markets", () -> markets.binding.recyclerView.getChildCount() > 0);
        clickShown(markets.binding.viewSort);
        waitFor("the sort menu", () -> markets.getPopupWindow() != null && markets.getPopupWindow().isShowing());
        PopupWindow menu = markets.getPopupWindow();
        tap(menu.getContentView(), sort);
        waitFor("the market " + label, () -> market(markets, label) != null);
        assertFalse(starred(market(markets, label)));

        clickShown(market(markets, label).findViewById(R.id.ib_fav));
        waitFor("the market among the favourites", () -> favourites(futures).contains(symbol));
        // The change of the favourites sorts the list again.
        long settled = System.currentTimeMillis() + 2_000;
        waitFor("the list sorted again", () -> System.currentTimeMillis() > settled);
        assertTrue(label + " starred", starred(market(markets, label)));

        clickShown(market(markets, label).findViewById(R.id.ib_fav));
        waitFor("the market off the favourites", () -> !favourites(futures).contains(symbol));
    }

    /** The shown row of the home markets list that reads the label, or null. */
    private static View market(MarketsFragment markets, String label) {
        for (int i = 0; i < markets.binding.recyclerView.getChildCount(); i++) {
            View row = markets.binding.recyclerView.getChildAt(i);
            if (row.isShown() && labelled(row, label) != null) {
                return row;
            }
        }
        return null;
    }

    private static boolean starred(View row) {
        Drawable star = ((ImageView) row.findViewById(R.id.ib_fav)).getDrawable();
        return shadowOf(star).getCreatedFromResId() == R.drawable.svg_favorite_dashboard_sel;
    }

    /** The user's spot or futures favourites as the exchange keeps them. */
    private static java.util.List<String> favourites(boolean futures) {
        FavoriteApi api = RetrofitFactory.create(FavoriteApi.class);
        java.util.List<FavoriteInfo> list = (futures ? api.getFuturesFavorites() : api.getFavorites()).blockingFirst().data;
        return list.stream().map(FavoriteInfo::getSymbol).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Whether a shown image of the id under the view holds a picture loaded from its address, not
     * one of the app's own placeholders.
     */
    private static boolean picture(View view, int id) {
        if (view.getId() == id && view instanceof ImageView && view.isShown()) {
            Drawable drawable = ((ImageView) view).getDrawable();
            return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() == -1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (picture(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown "Stake now" of a home activity card, or null. */
    private static View stakeNow(MainActivity main) {
        ActivityInfoFragment card = fragment(main, ActivityInfoFragment.class,
                f -> f.getView() != null && shownLabelled(f.getView(), "Stake now") != null);
        return card == null ? null : shownLabelled(card.requireView(), "Stake now");
    }

    /** The shown row of the asset in the home's asset list, or null. */
    private static View row(FragmentDashboardYourAssetList list, String code) {
        for (int i = 0; i < list.binding.recyclerviewBalance.getChildCount(); i++) {
            View row = list.binding.recyclerviewBalance.getChildAt(i);
            if (row.isShown() && code.equals(text(row.findViewById(R.id.tv_asset_code)))) {
                return row;
            }
        }
        return null;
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
