package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root holding a ViewFlipper; the caller supplies both views already inflated.
 */
public final class FragmentAnnouncementCenterLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ViewFlipper flipper;

    public FragmentAnnouncementCenterLayoutBinding(ConstraintLayout rootView,
            ViewFlipper flipper) {
        this.rootView = rootView;
        this.flipper = flipper;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
