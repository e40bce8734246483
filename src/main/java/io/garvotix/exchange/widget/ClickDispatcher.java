/*
 * Click listener that forwards each click to a ViewClickListener; every actionType branch,
 * including the default for values outside 0 to 3, makes the same target.onClick(v) call.
 */
package io.garvotix.exchange.widget;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
	public final int actionType;
	public final ViewClickListener target;

	public ClickDispatcher(ViewClickListener handler, int actionType) {
		this.actionType = actionType;
		this.target = handler;
	}

	@Override
	public final void onClick(View v) {
		switch (actionType) {
		case 0:
			target.onClick(v);
			return;
		case 1:
			target.onClick(v);
			return;
		case 2:
			target.onClick(v);
			return;
		case 3:
			target.onClick(v);
			return;
		default:
			target.onClick(v);
		}
	}
}
