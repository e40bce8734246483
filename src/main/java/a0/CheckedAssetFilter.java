package a0;

import io.garvotix.exchange.balance.entity.SmallAsset;
import io.reactivex.functions.Predicate;

/**
 * A filter that captures its screen. kind picks the test and the element type it takes.
 */
public final class CheckedAssetFilter implements Predicate<Object> {
    public final Object screen;
    public final int kind;

    public CheckedAssetFilter(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    /** Kind 17: keeps the small balances the user ticked for conversion. */
    @Override
    public final boolean test(Object value) {
        return ((SmallAsset) value).check;
    }
}
