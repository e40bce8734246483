package app.ids;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import app.res.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * The k-line info box and the pickers read resources through numbers fixed in the code; each number
 * must name the resource its field is called after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FixedResourceIdsTest {

    private static void check(Class<?> holder, String type, Set<String> resolved) throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Field field : holder.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            // Resources of newer library releases than the build uses are not in the app, so not pinned (README).
            int named = resources.getIdentifier(field.getName(), type, RuntimeEnvironment.getApplication().getPackageName());
            if (named == 0) {
                continue;
            }
            assertEquals(holder.getSimpleName() + "." + field.getName(), named, field.getInt(null));
            String name = field.getName();
            resolved.add(type + "/" + name);
        }
    }

    @Test
    public void everyPinnedNumberNamesItsResource() throws IllegalAccessException {
        Set<String> resolved = new HashSet<>();
        check(StringIds.class, "string", resolved);
        check(DrawableIds.class, "drawable", resolved);
        check(ResourceIds.class, "drawable", resolved);
        // Every pin in res/values/public.xml is reached through one of the three holders.
        assertEquals(279, resolved.size());
        assertEquals("Open", RuntimeEnvironment.getApplication().getString(StringIds.app_kline_open));
    }
}
