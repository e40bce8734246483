/*
 * Wraps a Kotlin one-argument function as an RxJava Function. On each input it calls the function
 * and casts the result to a type chosen by index. Indexes 0 and 3 cast to ObservableSource, 1 and
 * 2 to List, 4 and 5 to PriceQuote, and any other value to ConversionAsset.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel;

import io.garvotix.exchange.home.entity.ConversionAsset;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Adapts a one-argument mapper to an Rx Function; the index selects the result type.
public final class IndexedMappingFunction implements Function {
    /**
     * Fixed at construction; only selects the cast in apply.
     */
    public final int index;
    public final Function1 mapper;

    public IndexedMappingFunction(int index, Function1 mapper) {
        this.index = index;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object input) {
        // A result of the wrong type throws ClassCastException here inside apply; a null result
        // passes every cast.
        switch (index) {
            case 0:
                return (ObservableSource) mapper.invoke(input);
            case 1:
                return (List)mapper.invoke(input);
            case 2:
                return (List)mapper.invoke(input);
            case 3:
                return (ObservableSource)mapper.invoke(input);
            case 4:
                return (PriceQuote)mapper.invoke(input);
            case 5:
                return (PriceQuote)mapper.invoke(input);
            default:
                return (ConversionAsset)mapper.invoke(input);
        }
    }
}
