package search.clear;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that ignores every change, so that subclasses override only the callbacks they
 * react to.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do before a change unless a subclass says otherwise.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do during a change unless a subclass says otherwise.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing to do after a change unless a subclass says otherwise.
    }
}
