/*
 * Single-method callback given a refresh layout with its previous and new RefreshState for a state
 * transition.
 */
package refresh.listeners;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
