/*
 * Turns every global focus change in a view tree into a call on a per-view focus listener. Each
 * call reports the stored view, and whether FocusHelper finds focus within it, regardless of the
 * old and new focus views passed in.
 */
package view.focus;

import android.view.View;
import android.view.ViewTreeObserver;

import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler;

import viewtree.FocusHelper;

public final class FocusChangeRelay implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final View.OnFocusChangeListener listener;
    public final View view;

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        this.listener.onFocusChange(this.view, FocusHelper.containsFocus(this.view, new MyFollowMultiHandler(8)));
    }

    public FocusChangeRelay(View.OnFocusChangeListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }
}
