package io.garvotix.exchange.account.ui.mine.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.library.core.language.LanguageUtil;
import io.garvotix.exchange.account.AccountTest;

/**
 * Settings, language: the row shows English; the language list ticks English and leaves out the
 * languages the app does not offer; choosing Deutsch closes the list, keeps the choice and the
 * settings row then reads "Deutsch"; English, below the bar, is chosen again by a tap. A phone
 * set to German starts in Deutsch.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AccountTest {

    @Test
    public void chosenLanguageIsKeptAndShown() {
        SettingsActivity settings = settings();
        assertEquals("English (United States)", text(settings.binding.languageText));

        tap(settings.binding.getRoot(), "Language");
        ChooseLanguageActivity list = next(settings, ChooseLanguageActivity.class);
        RecyclerView rows = list.mBinding.rcvLanguage;
        waitFor("the language rows", () -> rows.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        View deutsch = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_language_name)).getText().toString();
            names.add(name);
            if (name.equals("English")) {
                assertEquals("English is ticked", View.VISIBLE, row.findViewById(R.id.iv_selected).getVisibility());
            }
            if (name.equals("Deutsch")) {
                deutsch = row;
            }
        }
        assertTrue(names.toString(), names.contains("English") && names.contains("Deutsch"));
        assertFalse("French is not offered", names.contains("Français"));
        assertTrue(deutsch != null);

        deutsch.performClick();
        waitFor("the list to close", list::isFinishing);
        assertEquals("de", LanguageUtil.getSavedLanguageTag(RuntimeEnvironment.getApplication()));
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        backTo(settings);
        assertEquals("Deutsch", text(settings.binding.languageText));

        // English, the first row, shows below the bar and is picked again by a tap.
        tap(settings.binding.getRoot(), "Language");
        ChooseLanguageActivity again = next(settings, ChooseLanguageActivity.class);
        waitFor("the language rows", () -> labelled(again.mBinding.rcvLanguage, "English") != null);
        int[] bar = new int[2];
        int[] row = new int[2];
        again.mBinding.toolbar.getLocationInWindow(bar);
        labelled(again.mBinding.rcvLanguage, "English").getLocationInWindow(row);
        assertTrue("English lies below the bar", row[1] >= bar[1] + again.mBinding.toolbar.getHeight());
        tap(again.mBinding.rcvLanguage, "English");
        waitFor("the list to close", again::isFinishing);
        assertEquals("en", LanguageUtil.getSavedLanguageTag(RuntimeEnvironment.getApplication()));
    }

    /** On a phone set to German (Germany), the first start takes Deutsch, which the list offers. */
    @Test
    @Config(qualifiers = "de-rDE-w411dp-h891dp")
    public void phoneLanguageIsTakenOnFirstStart() {
        SettingsActivity settings = settings();
        assertEquals("Deutsch", text(settings.binding.languageText));
    }
}
