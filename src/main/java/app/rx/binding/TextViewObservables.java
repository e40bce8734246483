package app.rx.binding;

import android.widget.TextView;

import app.rx.observable.TextChangeObservable;

public final class TextViewObservables {
  private TextViewObservables() {
    throw new AssertionError("No instances.");
  }

  /**
   * Create an observable of text changes for {@code view}.
   *
   * @param view The view to monitor.
   * @return An observable of text changes for {@code view}.
   */
  public static TextChangeObservable textChanges(TextView view) {
    // A null view throws here, at creation, instead of later.
    if (view == null) {
      throw new NullPointerException("view == null");
    }
    // Same class as CheckBoxObservables.checkedChanges, which passes 1 where this passes 3.
    return new TextChangeObservable(view, 3);
  }
}
