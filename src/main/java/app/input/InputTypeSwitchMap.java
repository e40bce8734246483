/*
 * Builds a table once, at class load, indexed by InputType ordinal, giving case numbers 1 to 6 for
 * six input types so that callers can switch on ints. Any constant not listed keeps the array
 * default of 0.
 */
package app.input;

import io.garvotix.exchange.widget.x_widget.InputType;

/**
 * InputType 的 switch 映射表
 */
public abstract class InputTypeSwitchMap {
    public static final int[] INPUT_TYPE_ORDINAL_TO_CASE;

    static {
        int[] switchMap = new int[InputType.values().length];
        // Each assignment has its own guard, so a constant missing at run time leaves only its own
        // slot at 0 rather than failing class initialisation.
        try {
            switchMap[InputType.LIMIT_PRICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[InputType.TRIGGER_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[InputType.STOP_PRICE_LIMIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[InputType.STOP_PRICE_MARKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[InputType.MARKET_PRICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[InputType.TRAILING_STOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        INPUT_TYPE_ORDINAL_TO_CASE = switchMap;
    }
}
