package transform;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into a coin search field in capitals, the way symbols are written; the
 * text itself keeps what was typed.
 */
public final class PasswordTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
