/*
 * Adapts a text-change stream to PassWordStrengthView: each emitted value is cast to CharSequence
 * and its string passed to updateStrength. Both mode branches do the same thing, and a value that
 * is not a CharSequence throws ClassCastException.
 */
package io.garvotix.exchange.widget.input;

import io.reactivex.functions.Consumer;

public final class PassWordStrengthConsumer implements Consumer {
    private final PassWordStrengthView strengthView;
    private final int mode;
    
    public PassWordStrengthConsumer(PassWordStrengthView passWordStrengthView, int mode) {
        this.mode = mode;
        strengthView = passWordStrengthView;
    }
    
    @Override
    public final void accept(Object text) {
        switch (mode) {
            case 0:
                CharSequence charSequence = (CharSequence) text;
                strengthView.updateStrength(charSequence.toString());
                break;
            default:
                CharSequence charSequenceX = (CharSequence) text;
                strengthView.updateStrength(charSequenceX.toString());
        }
    }
}
