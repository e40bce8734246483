/*
 * Turns AppBarLayout scroll offsets into three states and reports only changes of state to
 * subclasses through onStateChanged. onOffsetChanged is final, so the mapping stays fixed and
 * subclasses can only react. state starts at IDLE, so a first offset inside the scroll range fires
 * nothing.
 */
package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

import io.garvotix.exchange.widget.listener.AppBarStateChangeListener;

public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	public AppBarStateChangeListener.State state = AppBarStateChangeListener.State.IDLE;

	public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state);

	@Override
	public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
		// Offset 0 is tested first, so an app bar with a total scroll range of 0 is reported as
		// EXPANDED.
		if(offset == 0) {
			if(this.state != (AppBarStateChangeListener.State.EXPANDED)) {
				this.onStateChanged(appBarLayout, AppBarStateChangeListener.State.EXPANDED);
			}

			// The field is set only after the callback, so onStateChanged still sees the previous
			// state in this.state.
			this.state = AppBarStateChangeListener.State.EXPANDED;
		} else if(Math.abs(offset) >= (appBarLayout.getTotalScrollRange())) {
			if(this.state != (AppBarStateChangeListener.State.COLLAPSED)) {
				this.onStateChanged(appBarLayout, AppBarStateChangeListener.State.COLLAPSED);
			}

			this.state = AppBarStateChangeListener.State.COLLAPSED;
		} else {
			if(this.state != (AppBarStateChangeListener.State.IDLE)) {
				this.onStateChanged(appBarLayout, AppBarStateChangeListener.State.IDLE);
			}

			this.state = AppBarStateChangeListener.State.IDLE;
		}
	}
}
