/*
 * One shared instance whose toString returns the text kotlin.Unit.
 */
package coroutine.support;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    private UnitValue() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
