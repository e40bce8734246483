package app.text;

import android.text.TextPaint;

/**
 * Two texts, each with the paint used to draw it.
 */
public final class LabelValuePaint {

    /**
     * All four fields start null; each text pairs with the paint of the same prefix.
     */
    public TextPaint valuePaint;

    public TextPaint labelPaint;

    public String value;

    public String label;

}
