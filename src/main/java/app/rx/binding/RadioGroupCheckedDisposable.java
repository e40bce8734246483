/*
 * Forwards RadioGroup selection changes to an Observer as checked ids, suppressing repeats of the
 * last emitted id. onDispose removes the listener on the main thread, as MainThreadDisposable
 * arranges.
 */
package app.rx.binding;

import android.widget.RadioGroup;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RadioGroupCheckedDisposable extends MainThreadDisposable
    implements RadioGroup.OnCheckedChangeListener {
  public final RadioGroup view;
  public final Observer<? super Integer> observer;
  /**
   * Starts at -1, the id RadioGroup reports when nothing is checked, so an initial clear is not
   * emitted.
   */
  public int checkedId = -1;

  public RadioGroupCheckedDisposable(RadioGroup view, Observer<? super Integer> observer) {
    this.view = view;
    this.observer = observer;
  }

  @Override public final void onCheckedChanged(RadioGroup radioGroup, int i) {
    if (!isDisposed() && i != checkedId) {
      checkedId = i;
      observer.onNext(i);
    }
  }

  @Override public final void onDispose() {
    view.setOnCheckedChangeListener(null);
  }
}
