package app.math;

public final class ModuloUtil {

    public static int modulo(int value, int divisor) {
        if (divisor == 0) {
            return 0;
        }

        // The divisor is added first so a small negative value wraps: modulo(-1, 5) = 4 % 5 = 4,
        // modulo(7, 5) = 2; divisor 0 gives 0.
        return (value + divisor) % divisor;
    }
}
