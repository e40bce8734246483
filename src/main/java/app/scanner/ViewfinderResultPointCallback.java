/*
 * A ZXing ResultPointCallback that hands every possible result point reported during decoding to
 * the viewfinder, appending it to possibleResultPoints with no filtering.
 */
package app.scanner;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import io.garvotix.exchange.balance.zxing.view.ViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {
	public final ViewfinderView viewfinder;

	public ViewfinderResultPointCallback(final ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public final void foundPossibleResultPoint(final ResultPoint resultPoint) {
		viewfinder.possibleResultPoints.add(resultPoint);
	}
}
