/*
 * Wraps a Kotlin one-argument function as an RxJava Function whose result is cast to Uri.
 */
package io.garvotix.exchange.dashboard.myassets;

import android.net.Uri;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ShareUriFunction implements Function {
    public final Function1 mapper;

    public ShareUriFunction(Function1 function1) {
        this.mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object bitmap) {
        // If the mapper returns something that is not a Uri, this cast throws ClassCastException.
        return (Uri) android.support.v4.media.CommonHelpers.invokeChecked(mapper, "$tmp0", bitmap, "p0", bitmap);
    }
}
