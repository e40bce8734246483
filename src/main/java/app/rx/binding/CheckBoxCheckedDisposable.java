/*
 * Bridges a CompoundButton's check listener to an Rx Observer: each checked-state change is passed
 * on as a Boolean until disposal. onDispose, which MainThreadDisposable runs on the main thread,
 * detaches the listener by setting it to null.
 */
package app.rx.binding;

import android.widget.CompoundButton;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class CheckBoxCheckedDisposable extends MainThreadDisposable implements
    CompoundButton.OnCheckedChangeListener {
  public final CompoundButton view;
  public final Observer<? super Boolean> observer;

  public CheckBoxCheckedDisposable(CompoundButton view, Observer<? super Boolean> observer) {
    this.view = view;
    this.observer = observer;
  }

  @Override public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
    if (!isDisposed()) {
      observer.onNext(isChecked);
    }
  }

  @Override public final void onDispose() {
    view.setOnCheckedChangeListener(null);
  }
}
