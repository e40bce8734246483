/*
 * Lets one listener class serve two MethodSelectionFragment buttons, with the handler fixed by the
 * mode given at construction.
 */
package app.observer;

import android.view.View;

import com.ixrerex.defaultui.view.MethodSelectionFragment;

/**
 * Mode picks the fragment handler: 0 calls onCameraClick, and any other value calls onUploadClick.
 */
public final class MethodSelectionClickListener implements View.OnClickListener {
    public final MethodSelectionFragment fragment;
    public final int mode;

    public MethodSelectionClickListener(MethodSelectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.mode;
        MethodSelectionFragment fragment = this.fragment;
        switch (id) {
            case 0:
                // Both handlers are static and receive the fragment and the clicked view as
                // arguments.
                MethodSelectionFragment.onCameraClick(fragment, view);
                return;
            default:
                MethodSelectionFragment.onUploadClick(fragment, view);
                return;
        }
    }
}
