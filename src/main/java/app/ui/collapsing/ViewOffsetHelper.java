/*
 * Holds a view together with its layout top and its horizontal and vertical offsets; no behavior
 * is defined.
 */
package app.ui.collapsing;

import android.view.View;

public final class ViewOffsetHelper {
  public final View view;

  public int layoutTop;
  public int leftAndRightOffset;
  public int topAndBottomOffset;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

}
