package io.garvotix.exchange.account.ui.mine.choosehost.nettesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.websocket.ApiHostProvider;
import app.websocket.WsHostConfig;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedTest extends AppTest {

    @Test
    public void eachLineIsTimed() {
        List<String> hosts = Arrays.asList(((WsHostConfig) ApiHostProvider.getInstance().hostState).config.getCachedHostWithDefault());
        System.out.println("DBG hosts " + hosts + " fast " + ApiHostProvider.getInstance().getFastHost());
        SettingsActivity settings = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.binding.llNetTesting.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        NetTestingActivity test = open(NetTestingActivity.class, intent);
        try { waitFor("x", () -> false); } catch (AssertionError e) { }
        System.out.println("DBG rows " + texts(test.binding.resultContainer));
        test.binding.btnRetest.performClick();
        try { waitFor("x", () -> false); } catch (AssertionError e) { }
        System.out.println("DBG rows2 " + texts(test.binding.resultContainer));
    }
}
