package rxview;

import android.view.View;
import android.widget.TextView;

import app.rx.binding.TextViewTextDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Streams of a view's clicks and a text view's text, for screens that throttle or combine them.
 */
public final class ViewClicks {

    private ViewClicks() {
    }

    /**
     * One item for every click; subscribing replaces the view's click listener.
     */
    public static Observable<Object> clicks(View view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new ImageViewObservable(view);
    }

    /**
     * The current text on subscription, then the text after every change.
     */
    public static Observable<CharSequence> textChanges(final TextView view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new Observable<CharSequence>() {
            @Override
            protected void subscribeActual(Observer<? super CharSequence> observer) {
                TextViewTextDisposable watcher = new TextViewTextDisposable(view, observer);
                observer.onSubscribe(watcher);
                observer.onNext(view.getText());
                view.addTextChangedListener(watcher);
            }
        };
    }
}
