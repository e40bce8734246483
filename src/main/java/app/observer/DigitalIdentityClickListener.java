/*
 * Lets one listener class serve two DigitalIdentityFragment buttons, with the handler fixed by the
 * mode given at construction.
 */
package app.observer;

import android.view.View;

import com.ixrerex.defaultui.view.DigitalIdentityFragment;

/**
 * Mode picks the fragment handler: 0 calls onDoneClick, and any other value calls onBackClick.
 */
public final class DigitalIdentityClickListener implements View.OnClickListener {
    public final DigitalIdentityFragment fragment;
    public final int mode;

    public DigitalIdentityClickListener(DigitalIdentityFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.mode;
        DigitalIdentityFragment fragment = this.fragment;
        switch (id) {
            case 0:
                // The clicked view is passed unchanged to the fragment's static handler, along
                // with the fragment itself.
                DigitalIdentityFragment.onDoneClick(fragment, view);
                return;
            default:
                DigitalIdentityFragment.onBackClick(fragment, view);
                return;
        }
    }
}
