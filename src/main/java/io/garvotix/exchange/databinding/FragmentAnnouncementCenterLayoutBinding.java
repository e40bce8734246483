/*
 * Binds fragment_announcement_center_layout: a ConstraintLayout root holding a ViewFlipper.
 * inflate inflates without attaching, adds the root to parent when asked, and passes it to bind.
 * bind makes one lookup, for flipper, and throws if that id is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * ConstraintLayout root holding a ViewFlipper.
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

    /**
     * Also usable on a root inflated elsewhere, as long as that root holds flipper and is a
     * ConstraintLayout.
     */
    public static FragmentAnnouncementCenterLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new FragmentAnnouncementCenterLayoutBinding((ConstraintLayout) rootView, flipper);
        }
        // With a single lookup, id is always R.id.flipper here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentAnnouncementCenterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the returned view the new root that bind must search; true
        // would return parent instead.
        View root = inflater.inflate(R.layout.fragment_announcement_center_layout, parent, false);
        // Needs a non-null parent. The root is attached before bind, so it stays attached if bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
