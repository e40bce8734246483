package textutil;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text view helpers.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /**
     * Shows the text, or "--" when there is none.
     */
    public static void setText(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "--" : text);
    }
}
