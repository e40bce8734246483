package search.clear;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import app.res.DrawableIds;

/**
 *  a class to encapsulate the searchEditText handling of the clear input buttons
 */
public final class SearchClearButton {

    /**
     * Loaded once and then shared by every field passed to attach.
     */
    public static Drawable clearDrawable;

    public static void attach(EditText editText,  final Context context) {
        ClearIconController controller = new ClearIconController(editText);

        //sets up the clear icon
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(DrawableIds.ic_search_close);
        }
        Drawable x = clearDrawable;
        if (x != null) {
            // Bounds must be set before the icon reaches setCompoundDrawablesRelative, or it has
            // no size.
            x.setBounds(0, 0, x.getMinimumWidth(), x.getMinimumHeight());
        }
        controller.endDrawable = x;

        //controls the clear icon visibility and setup
        controller.updateIcon(editText.getText().toString());
        controller.clickListener = new androidx.navigation.ui.PickListeners(26, editText, context);
    }
}
