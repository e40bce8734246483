package app.popup2;

import android.content.Context;

/**
 * An option of a popup menu, shown under a name in the current language.
 */
public interface DisplayNameProvider {
    String getDisplayName(Context context);
}
