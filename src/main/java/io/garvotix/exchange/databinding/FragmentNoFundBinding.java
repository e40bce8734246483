/*
 * Holds a LinearLayoutCompat root and two TextViews, message and title, that the caller builds and
 * passes in; no id lookup happens here, and getRoot returns the root given to the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentNoFundBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    public FragmentNoFundBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView message,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
