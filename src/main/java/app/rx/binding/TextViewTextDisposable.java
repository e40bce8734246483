/*
 * Acts as a TextWatcher that emits the text on each onTextChanged call while not disposed; the
 * before and after callbacks do nothing. Disposal, run on the main thread by MainThreadDisposable,
 * removes this watcher from the view, so no further changes reach the observer.
 */
package app.rx.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextDisposable extends MainThreadDisposable implements TextWatcher {
  public final TextView view;
  public final Observer<? super CharSequence> observer;

  public TextViewTextDisposable(TextView view, Observer<? super CharSequence> observer) {
    this.view = view;
    this.observer = observer;
  }

  @Override public final void beforeTextChanged(CharSequence charSequence, int start, int count,
      int after) {
  }

  @Override public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (!isDisposed()) {
      observer.onNext(charSequence);
    }
  }

  @Override public final void afterTextChanged(Editable editable) {
  }

  @Override public final void onDispose() {
    this.view.removeTextChangedListener(this);
  }
}
