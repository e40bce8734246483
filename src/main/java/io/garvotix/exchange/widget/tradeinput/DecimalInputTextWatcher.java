package io.garvotix.exchange.widget.tradeinput;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number field to a valid amount while the user types: a decimal field keeps at most
 * `decimals` digits after the point (none when decimals is 0), an integer field no point at all,
 * and the whole part at most maxIntegers digits. A leading point becomes "0." and a leading zero
 * is not followed by more digits before the point ("05" becomes "5").
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public enum Type {
        integer,
        decimal
    }

    private final Type type;
    private final int maxIntegers;
    private final int decimals;

    public DecimalInputTextWatcher(Type type, int decimals) {
        this(type, Integer.MAX_VALUE, decimals);
    }

    public DecimalInputTextWatcher(Type type, int maxIntegers, int decimals) {
        this.type = type;
        this.maxIntegers = maxIntegers <= 0 ? Integer.MAX_VALUE : maxIntegers;
        this.decimals = Math.max(0, decimals);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            editable.replace(0, editable.length(), fixed);
        }
    }

    private String fix(String text) {
        if (text.isEmpty()) return text;
        boolean allowPoint = type == Type.decimal && decimals > 0;
        StringBuilder whole = new StringBuilder();
        StringBuilder fraction = new StringBuilder();
        boolean afterPoint = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (allowPoint && !afterPoint) {
                    afterPoint = true;
                }
            } else if (Character.isDigit(c)) {
                if (!afterPoint && whole.length() == 1 && whole.charAt(0) == '0') whole.setLength(0);
                if (afterPoint) {
                    if (fraction.length() < decimals) fraction.append(c);
                } else if (whole.length() < maxIntegers) {
                    whole.append(c);
                }
            }
        }
        // "007" becomes "7" and "00" becomes "0".
        while (whole.length() > 1 && whole.charAt(0) == '0') {
            whole.deleteCharAt(0);
        }
        if (afterPoint && whole.length() == 0) {
            whole.append('0');
        }
        return afterPoint ? whole + "." + fraction : whole.toString();
    }
}
