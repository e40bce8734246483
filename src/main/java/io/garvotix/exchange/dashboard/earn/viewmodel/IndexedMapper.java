/*
 * Wraps a Kotlin Function1 as an RxJava Function so it can be passed to Rx operators. apply
 * forwards its input to the wrapped function through CommonHelpers.invokeChecked and casts the
 * result. Indices 0 to 2 yield a List, 3 and 4 a MultipleAssetsPoolBalance, and 5 or any other
 * value an ObservableSource.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel;

import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedMapper implements Function {
    /**
     * Any value outside 0 to 4, including negatives, takes the ObservableSource cast.
     */
    public final int index;
    /**
     * Receives each element that apply is given, once per call.
     */
    public final Function1 mapper;

    public IndexedMapper(int index, Function1 mapper) {
        this.index = index;
        this.mapper = mapper;
    }

    // Every case invokes the wrapped function; the index only selects the result type.
    @Override
    public final Object apply(Object obj) {
        // If the wrapped function returns a type that does not match the index's cast, a
        // ClassCastException is thrown here. A null result passes any cast.
        switch (this.index) {
            case 0:
                return (List) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (List) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 2:
                return (List) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 3:
                return (MultipleAssetsPoolBalance) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 4:
                return (MultipleAssetsPoolBalance) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            case 5:
                return (ObservableSource) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
            default:
                return (ObservableSource) android.support.v4.media.CommonHelpers.invokeChecked(this.mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
