package rxview;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits one item for every click on the view, until the subscriber disposes.
 */
public final class ImageViewObservable extends Observable<Object> {

    /**
     * The item every click emits; only the fact of the click matters.
     */
    public static final Object CLICK = new Object();

    public final View view;

    public ImageViewObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        ClickDisposable listener = new ClickDisposable(view, observer);
        observer.onSubscribe(listener);
        view.setOnClickListener(listener);
    }

    static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(CLICK);
            }
        }

        @Override
        protected void onDispose() {
            // The view stops calling into a disposed subscriber.
            view.setOnClickListener(null);
        }
    }
}
