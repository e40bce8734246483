/*
 * Wraps the input connection of this AppCompatEditText in a FundInputConnection, which receives
 * this view and the connection the base class built. A FundEditListener can be stored in a public
 * field through setOnCommitTextListener.
 */
package io.garvotix.exchange.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ExtendFundEditText extends AppCompatEditText {

    public FundEditListener commitTextListener;

    public ExtendFundEditText(Context context) {
        super(context);
    }

    public ExtendFundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendFundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The base call must still run, since it fills outAttrs and builds the connection the
        // wrapper is given.
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        return new FundInputConnection(this, ic);
    }

    public void setOnCommitTextListener(FundEditListener listener) {
        commitTextListener = listener;
    }

}
