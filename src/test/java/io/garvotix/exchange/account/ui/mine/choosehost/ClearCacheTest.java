/*
 * Writes a 50,000-byte file into the app's cache directory, opens settings and waits for the size
 * row to show a size. It then taps Clear cache, confirms the question and expects the row to read
 * "0KB" and the file to be gone.
 */
package io.garvotix.exchange.account.ui.mine.choosehost;

import static org.junit.Assert.assertFalse;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.account.AccountTest;

/**
 * Settings, clear cache: the row shows the cache's size; confirming the question empties the
 * cache and the row shows 0KB.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest extends AccountTest {

    @Test
    public void confirmedClearEmptiesTheCache() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/banner.png");
        // The file sits in a subdirectory, so clearing has to reach nested folders; mkdirs is
        // needed because images/ does not exist beforehand.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The bytes are all zero; only the size matters, so the row has a nonzero total to
            // show.
            out.write(new byte[50_000]);
        }
        SettingsActivity settings = settings();
        // 50,000 bytes and whatever else the app cached: at least "50.0 kB".
        waitFor("the cache size", () -> text(settings.binding.cacheText).matches("[0-9.,]+ [kMG]B"));

        tap(settings.binding.getRoot(), "Clear cache");
        waitFor("the question", () -> fragment(settings, SampleDialogFragment.class) != null
                && fragment(settings, SampleDialogFragment.class).isResumed());
        // The OK button is clicked through the dialog's binding, not found by its text.
        fragment(settings, SampleDialogFragment.class).binding.dTvOk.performClick();

        // The empty size is written "0KB" with no space, unlike the "50.0 kB" form above, so this
        // wait matches that exact string.
        waitFor("the emptied cache", () -> text(settings.binding.cacheText).equals("0KB"));
        assertFalse(cached.exists());
    }
}
