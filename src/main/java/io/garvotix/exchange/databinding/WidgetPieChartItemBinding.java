/*
 * Binds a pie chart row's ConstraintLayout root to its asset radio button and its percent text
 * view. The static bind method finds both children by id under the given root and builds the
 * binding. If a child is missing, it throws and names the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

public final class WidgetPieChartItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RadioButton radioAsset;
    public final TextView percentView;

    public WidgetPieChartItemBinding(ConstraintLayout rootView, RadioButton radioAsset, TextView percentView) {
        this.rootView = rootView;
        this.radioAsset = radioAsset;
        this.percentView = percentView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, because it is cast without a check once both children
     * are found.
     */
    public static WidgetPieChartItemBinding bind(View rootView) {
        int id = R.id.radio_asset;
        RadioButton radioAsset = ViewBindings.findChildViewById(rootView, id);
        if (radioAsset != null) {
            id = R.id.tv_percent;
            TextView percentView = ViewBindings.findChildViewById(rootView, id);
            if (percentView != null) {
                return new WidgetPieChartItemBinding((ConstraintLayout)rootView, radioAsset, percentView);
            }
        }

        // id still holds the last id looked up. If radio_asset is absent, the message names it and
        // tv_percent is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
