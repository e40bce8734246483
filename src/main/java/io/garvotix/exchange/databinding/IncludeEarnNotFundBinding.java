/*
 * Binds one button found by id under a ConstraintLayout root, either from an existing view through
 * bind or after inflating the layout through inflate. inflate builds the view detached, adds it to
 * parent only when attachToParent is true, and then delegates to bind. bind throws with the
 * resource name if the button is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class IncludeEarnNotFundBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBuyEarn;

    public IncludeEarnNotFundBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBuyEarn) {
        this.rootView = rootView;
        this.btnBuyEarn = btnBuyEarn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEarnNotFundBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // The button is looked up under action_button, not an id matching btnBuyEarn, so
            // renaming the id in the layout must be mirrored here.
            id = R.id.action_button;
            MaterialButton btnBuyEarn = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyEarn == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new IncludeEarnNotFundBinding((ConstraintLayout) rootView, btnBuyEarn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IncludeEarnNotFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root layout parameters based on parent without
        // attaching it, so addView below uses them.
        View root = inflater.inflate(R.layout.include_earn_not_fund, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
