package countdown;

import io.reactivex.functions.Function;

/**
 * Turns the ticks 0, 1, 2, ... of an interval into the seconds left of a countdown of total
 * seconds: total, total - 1, ..., 0. kind only tells the screens using it apart (0 the phone code,
 * 1 the email code, 2 a view model's own countdown); all count the same way.
 */
public final class CountDownMapper implements Function<Long, Long> {

    public final long total;
    public final int kind;

    public CountDownMapper(long total, int kind) {
        this.total = total;
        this.kind = kind;
    }

    @Override
    public Long apply(Long tick) {
        return total - tick;
    }
}
