package app.rx.observable;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.rx.binding.CheckBoxCheckedDisposable;
import app.rx.binding.RadioGroupCheckedDisposable;
import app.rx.binding.TextViewTextDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Emits the current state of a view on subscription and then every change of it. The kind says
 * what is observed: 1 the checked state of a check box (Boolean), 2 the checked id of a radio
 * group (Integer), 3 the text of a text view (CharSequence). Subscribing replaces the view's own
 * listener of that kind, and disposing removes it again.
 */
public final class TextChangeObservable extends Observable<Object> {
    public final View view;
    public final int kind;

    public TextChangeObservable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        switch (kind) {
            case 1: {
                CompoundButton button = (CompoundButton) view;
                CheckBoxCheckedDisposable listener = new CheckBoxCheckedDisposable(button, observer);
                observer.onSubscribe(listener);
                observer.onNext(button.isChecked());
                button.setOnCheckedChangeListener(listener);
                break;
            }
            case 2: {
                RadioGroup group = (RadioGroup) view;
                RadioGroupCheckedDisposable listener = new RadioGroupCheckedDisposable(group, observer);
                observer.onSubscribe(listener);
                listener.checkedId = group.getCheckedRadioButtonId();
                observer.onNext(listener.checkedId);
                group.setOnCheckedChangeListener(listener);
                break;
            }
            default: {
                TextView textView = (TextView) view;
                TextViewTextDisposable watcher = new TextViewTextDisposable(textView, observer);
                observer.onSubscribe(watcher);
                observer.onNext(textView.getText());
                textView.addTextChangedListener(watcher);
                break;
            }
        }
    }
}
