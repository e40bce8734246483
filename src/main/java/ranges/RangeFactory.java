package ranges;

/**
 * Keeps values inside a range.
 */
public final class RangeFactory {

    private RangeFactory() {
    }

    /**
     * value, but no less than 0 and no more than max.
     */
    public static float clamp(float value, float max) {
        return Math.max(0f, Math.min(value, max));
    }
}
