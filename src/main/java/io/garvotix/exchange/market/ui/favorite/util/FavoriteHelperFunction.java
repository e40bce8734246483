/*
 * An RxJava Function that sends each emitted value through the single Function1 held in target,
 * and uses caseIndex, fixed at construction, only to choose what type the result is cast to before
 * it is returned. Cases 0 through 14 return the result as a plain Object. Cases 15 through 25 and
 * the default branch cast it to a named type. Both fields are final, so an instance acts the same
 * on every call and one instance can be reused wherever its cast fits.
 */
package io.garvotix.exchange.market.ui.favorite.util;

import android.net.Uri;

import io.garvotix.exchange.market.entity.Plate2Item;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONArray;

import functional.Function1;

/**
 * Shared rx {@link Function} that forwards each value to the mapper chosen by {@code caseIndex}.
 */
public final class FavoriteHelperFunction implements Function {
    /**
     * Values 0 through 25 have their own branch; any other value, including a negative one,
     * reaches default. For example, caseIndex 30 is cast to ObservableSource exactly as case 23
     * is.
     */
    public final int caseIndex;
    /**
     * The mapper that every branch calls; it is set once in the constructor and never replaced.
     */
    public final Function1 target;

    /**
     * caseIndex selects the mapper and is never checked against the stream it is used in.
     */
    public FavoriteHelperFunction(int caseIndex, Function1 target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        Object result;
        // Every case hands input to target through CommonHelpers.invokeChecked. From 15 up the
        // result is cast to the type that case names. A caseIndex that does not fit the stream
        // fails with ClassCastException only when apply runs.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 through 14 are identical and apply no cast, so whatever target yields is
                // returned unchanged and no ClassCastException can come from these branches.
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 1:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 2:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 3:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 4:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 5:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 6:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 7:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 8:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 9:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 10:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 11:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 12:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 13:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 14:
                result = android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 15:
                // A null returned through target passes this cast and every cast below, because
                // casting null never throws in Java.
                result = (Plate2Item) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 16:
                result = (JSONArray) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 17:
                // Cases 17, 24 and 25 cast to the raw List type, so the element types inside the
                // list are not checked here.
                result = (List) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 18:
                // Cases 18, 19 and 20 all cast to Uri and behave alike; only the index passed in
                // differs.
                result = (Uri) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 19:
                result = (Uri) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 20:
                result = (Uri) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 21:
                // The Long cast needs a Long itself; a boxed Integer would fail here, because Java
                // does not widen boxed values.
                result = (Long) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 22:
                result = (String) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 23:
                // Case 23 shares its cast with the default branch, so caseIndex 23 and any index
                // outside 0 to 25 give the same result.
                result = (ObservableSource) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 24:
                result = (List) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            case 25:
                result = (List) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
            default:
                result = (ObservableSource) android.support.v4.media.CommonHelpers.invokeChecked(this.target, "$tmp0", input, "p0", input);
                return result;
        }
    }
}
