package app.math;

public final class ModuloUtil {

    public static int modulo(int value, int divisor) {
        if (divisor == 0) {
            return 0;
        }

        // A negative remainder is wrapped by adding the divisor: modulo(-1, 5) = 4, modulo(-6, 5) = 4,
        // modulo(7, 5) = 2; divisor 0 gives 0.
        int remainder = value % divisor;
        return (remainder < 0 && divisor > 0) ? remainder + divisor : remainder;
    }
}
