package io.garvotix.exchange.account.ui.mine.choosehost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity;
import testsupport.AppTest;

/**
 * Settings, API lines: the network test times the rates request on the line in use and, once the
 * lines' stream addresses are known, the stream's opening; the line picker ticks the line in use,
 * and a picked line becomes the one the app talks to.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLineTest extends AppTest {

    @Test
    public void linesAreTimedAndOneCanBePicked() {
        String inUse = ApiHostProvider.getInstance().getFastHost();
        SettingsActivity settings = open(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertEquals("127.0.0.1", text(settings.binding.hostText));

        settings.binding.llNetTesting.performClick();
        NetTestingActivity test = open(NetTestingActivity.class, shadowOf(settings).getNextStartedActivity());
        waitFor("the line in use to be timed", () -> texts(test.binding.resultContainer).stream()
                .anyMatch(row -> row.matches(java.util.regex.Pattern.quote(inUse) + "  [0-9]+ ms")));
        waitFor("the lines' stream addresses", () -> test.netTestingViewModel.getDomainsLive().getValue() != null
                && test.netTestingViewModel.getDomainsLive().getValue().isSuccess());
        test.binding.btnRetest.performClick();
        waitFor("the stream to be timed", () -> texts(test.binding.resultContainer).stream()
                .anyMatch(row -> row.matches("[0-9]+ ms")));

        settings.binding.llHost.performClick();
        ChooseHostActivity picker = open(ChooseHostActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView rows = picker.binding.recyclerView;
        waitFor("the lines", () -> rows.getChildCount() > 1);
        CheckedTextView first = rows.getChildAt(0).findViewById(android.R.id.text1);
        CheckedTextView second = rows.getChildAt(1).findViewById(android.R.id.text1);
        assertEquals(inUse, text(first));
        assertTrue("the line in use is ticked", first.isChecked());
        List<String> hosts = picker.adapter.getData();
        rows.getChildAt(1).performClick();
        assertTrue("the picker closes", picker.isFinishing());
        assertEquals(hosts.get(1), ApiHostProvider.getInstance().getFastHost());
    }
}
