package io.garvotix.exchange.dashboard.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.main.webview.CustomWebViewActivity;
import testsupport.AppTest;

/**
 * Promotional campaigns from the side menu: lucky drop, the futures bonus tasks and the futures
 * partner recruitment each open their web page on the exchange's web host, in the app's language.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoCampaignsTest extends AppTest {

    @Test
    public void campaignsOpenTheirPages() {
        logIn();
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        String web = server.server().url();

        menu.binding.tvDrawLuckDrop.performClick();
        assertEquals(web + "en/luckydrop", page(host, CustomWebViewActivity.class));
        menu.binding.tvDrawFuturesBonus.performClick();
        // Opened in app mode: the page gets the app's marker, language and version after it.
        assertTrue(page(host, BridgeWebViewActivity.class).startsWith(web + "en/events/futures-bonus/task-rewards/asdxApp/lang=en/"));
        menu.binding.tvDrawFuturesPartnersRecruit.performClick();
        assertEquals(web + "en/kits/futures-partner", page(host, BridgeWebViewActivity.class));
    }

    /** Opens the web screen the menu started and gives the page its web view loaded. */
    private static String page(Activity from, Class<? extends Activity> type) {
        waitFor("the web screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = open(type, intent);
        WebView view = webView(screen.getWindow().getDecorView());
        assertNotNull(view);
        waitFor("the page", () -> shadowOf(view).getLastLoadedUrl() != null);
        return shadowOf(view).getLastLoadedUrl();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView inner = webView(((ViewGroup) view).getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
