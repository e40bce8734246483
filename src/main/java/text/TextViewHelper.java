/*
 * Passes a non-empty string through an Rx chain composed with RxSchedulersHelper.io_main() and
 * hands it to an ActionConsumer built for the view with code 18.
 */
package text;

import android.text.TextUtils;
import android.widget.TextView;

import app.dispatch.ActionConsumer;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

public final class TextViewHelper {

    public static void setTextAsync(TextView view, String text) {
        // A null view or empty text returns before anything is scheduled.
        if(TextUtils.isEmpty(text) || view == null) return;

        Observable.just(text)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new ActionConsumer(view, 18));
    }
}
