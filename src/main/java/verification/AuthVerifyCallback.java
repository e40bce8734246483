package verification;

import io.reactivex.functions.Function;

/**
 * Tells whether one code input of a high verification is complete. An input that was hidden when
 * the stream was built counts as complete, so that the dialog's "all inputs" rule only waits for
 * the visible ones; a visible input needs at least six characters. kind only records which dialog
 * built it (0 the account dialog, 1 the instruction dialog); both check the same way.
 */
public final class AuthVerifyCallback implements Function<CharSequence, Boolean> {

    public final boolean hasEndImage;
    public final int kind;

    public AuthVerifyCallback(boolean hasEndImage, int kind) {
        this.hasEndImage = hasEndImage;
        this.kind = kind;
    }

    @Override
    public Boolean apply(CharSequence code) {
        if (!hasEndImage) {
            return true;
        }
        return code != null && code.length() >= 6;
    }
}
