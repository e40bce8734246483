package io.garvotix.exchange.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps an amount field to digits with at most one point and at most `scale` decimals; a scale of
 * 0 allows whole numbers only. A leading point becomes "0.".
 */
public class CashierInputFilter implements InputFilter {

    private final int scale;

    public CashierInputFilter(int scale) {
        this.scale = Math.max(0, scale);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isDigit(c) && c != '.') {
                return "";
            }
        }
        int point = result.indexOf('.');
        if (point >= 0) {
            if (scale == 0 || result.indexOf('.', point + 1) >= 0) {
                return "";
            }
            if (result.length() - point - 1 > scale) {
                return "";
            }
            if (point == 0 && dstart == 0 && input.startsWith(".")) {
                return "0" + input;
            }
        }
        return null;
    }
}
