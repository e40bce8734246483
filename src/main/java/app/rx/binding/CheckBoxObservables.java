/*
 * Rejects a null CheckBox with a NullPointerException, then wraps it in a TextChangeObservable.
 */
package app.rx.binding;

import android.widget.CheckBox;

import app.rx.observable.TextChangeObservable;

public final class CheckBoxObservables {
  private CheckBoxObservables() {
    throw new AssertionError("No instances.");
  }

  public static TextChangeObservable checkedChanges(CheckBox view) {
    if (view == null) {
      throw new NullPointerException("view == null");
    }
    return new TextChangeObservable(view, 1);
  }
}
