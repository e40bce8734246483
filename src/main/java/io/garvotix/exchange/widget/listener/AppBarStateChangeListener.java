package io.garvotix.exchange.widget.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows whether an AppBarLayout is fully expanded, fully collapsed, or in between.
 */
public interface AppBarStateChangeListener {

    enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    void onStateChanged(AppBarLayout appBarLayout, State state);
}
