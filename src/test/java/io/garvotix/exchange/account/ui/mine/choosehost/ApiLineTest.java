package io.garvotix.exchange.account.ui.mine.choosehost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.NetTestingActivity;
import io.garvotix.exchange.account.AccountTest;

/**
 * Settings, API lines: the network test times the rates request on the line in use and, once the
 * lines' stream addresses are known, the stream's opening; the line picker ticks the line in use,
 * and a picked line becomes the one the app talks to.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLineTest extends AccountTest {

    @Test
    public void linesAreTimedAndOneCanBePicked() {
        String inUse = ApiHostProvider.getInstance().getFastHost();
        SettingsActivity settings = settings();
        assertEquals("127.0.0.1", text(settings.binding.hostText));

        tap(settings.binding.getRoot(), "Network test");
        NetTestingActivity test = next(settings, NetTestingActivity.class);
        waitFor("the line in use to be timed", () -> texts(test.binding.resultContainer).stream()
                .anyMatch(row -> row.matches(java.util.regex.Pattern.quote(inUse) + "  [0-9]+ ms")));
        // The first stream test already uses the address the domain list gives the line.
        waitFor("the stream to be timed", () -> texts(test.binding.resultContainer).stream()
                .anyMatch(row -> row.matches("WebSocket [0-9]+ ms")));

        tap(settings.binding.getRoot(), "Network line");
        ChooseHostActivity picker = next(settings, ChooseHostActivity.class);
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
