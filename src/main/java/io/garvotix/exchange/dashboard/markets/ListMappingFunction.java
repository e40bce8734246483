/*
 * Wraps a Kotlin one-argument function as an RxJava Function and casts its result to List.
 */
package io.garvotix.exchange.dashboard.markets;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMappingFunction implements Function {
    public final Function1 mapper;

    public ListMappingFunction(Function1 function1) {
        this.mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object it) {
        // If the mapper returns something that is not a List, this cast throws ClassCastException.
        return (List) android.support.v4.media.CommonHelpers.invokeChecked(mapper, "$tmp0", it, "p0", it);
    }
}
