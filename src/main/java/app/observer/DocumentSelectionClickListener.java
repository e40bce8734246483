/*
 * Lets one listener class serve two DocumentSelectionFragment buttons, with the handler fixed by
 * the mode given at construction.
 */
package app.observer;

import android.view.View;

import com.ixrerex.defaultui.view.DocumentSelectionFragment;

/**
 * Mode picks the fragment handler: 0 calls onContinueClick, and any other value calls onBackClick.
 */
public final class DocumentSelectionClickListener implements View.OnClickListener {
    public final DocumentSelectionFragment fragment;
    public final int mode;

    public DocumentSelectionClickListener(DocumentSelectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.mode;
        DocumentSelectionFragment fragment = this.fragment;
        switch (id) {
            case 0:
                // Both handlers are static and receive the fragment and the clicked view as
                // arguments.
                DocumentSelectionFragment.onContinueClick(fragment, view);
                return;
            default:
                DocumentSelectionFragment.onBackClick(fragment, view);
                return;
        }
    }
}
