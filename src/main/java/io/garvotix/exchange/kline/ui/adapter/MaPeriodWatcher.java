/*
 * Keeps an MAItem and its checkbox in step with the period typed into an EditText. Empty text
 * clears the value and unchecks the box. Numeric text is clamped to 1..1000, stored, and checks
 * the box. Text that is not an integer, including values too large for an int, leaves the item
 * unchanged.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.checkbox.MaterialCheckBox;

import io.garvotix.exchange.kline.ui.entity.MAItem;

import kotlin.text.StringsKt;

import search.clear.SimpleTextWatcher;

public final class MaPeriodWatcher extends SimpleTextWatcher {

    public final MaterialCheckBox checkBox;
    public final MAItem item;
    public final EditText input;

    public MaPeriodWatcher(MaterialCheckBox checkBox, MAItem item, EditText input) {
        this.checkBox = checkBox;
        this.item = item;
        this.input = input;
    }


    @Override
    public void afterTextChanged(Editable s) {

        String text = s != null ? s.toString() : null;
        // When the text is empty and the box is checked, control falls through, but toIntOrNull on
        // empty text gives null, so nothing more changes. When the text is empty and the box is
        // unchecked, the method returns early.
        if ((text == null || text.length() == 0) && checkBox.isChecked()) {
            //clear input
            checkBox.setChecked(false);
            item.setChecked(false);
            item.setValue(0);
        } else if (text == null || text.length() == 0) {
            item.setValue(0);
            return;
        }

        if (s != null && s.toString() != null) {
            Integer p = StringsKt.toIntOrNull(s.toString());
            if (p != null) {
                int before = p.intValue();
                // Clamping example: "0" becomes 1 and "2500" becomes 1000.
                if (before < 1) {
                    p = Integer.valueOf(1);
                } else if (before > 1000) {
                    p = Integer.valueOf(1000);
                }

                int period = p.intValue();
                item.setValue(period);
                // The field is rewritten only when clamping changed the number, and the cursor is
                // moved to the end so typing carries on after the corrected value.
                if (period != before) {
                    input.setText(String.valueOf(period));
                    input.setSelection(input.getText().length());
                }
                // Entering a valid period turns the average on automatically.
                if (!checkBox.isChecked()){
                    checkBox.setChecked(true);
                    item.setChecked(true);
                }
            }
        }
    }
}
