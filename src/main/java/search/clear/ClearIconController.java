package search.clear;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;

import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;

import listener.ActionClickListener;

/**
 * a class to encapsulate the needed methods to control and configure the clear icon of an EditText widget
 */
public final class ClearIconController {
    public final EditText editText;//edit text
    public Drawable startDrawable, topDrawable, endDrawable, bottomDrawable;//icons
    public androidx.navigation.ui.PickListeners clickListener;

    /**
     * ClearIconController constructor, stores references to the current icons and registers the text and touch listeners
     *
     * @param editText that will have the controller
     */
    public ClearIconController(EditText editText) {
        this.editText = editText;
        // The four slots are captured here so updateIcon can put the other three back as they
        // were.
        Drawable[] relativeDrawables = editText.getCompoundDrawablesRelative();
        this.startDrawable = relativeDrawables[0];
        this.topDrawable =relativeDrawables[1];
        // attach replaces this with the shared clear icon.
        this.endDrawable = relativeDrawables[2];
        this.bottomDrawable = relativeDrawables[3];

        editText.addTextChangedListener(new MultiTextWatcher(this, 17));
        editText.setOnTouchListener(new ActionClickListener(this, 1));
    }

    /**
     * updates the end icon visibility based on whether the text is empty
     *
     * @param text string to check if we should show or hide the x
     */
    public final void updateIcon(String text) {
        boolean isEmpty = TextUtils.isEmpty(text);
        editText.setCompoundDrawablesRelative(startDrawable, topDrawable, isEmpty ? null : endDrawable, bottomDrawable);
    }
}
