// Stand-in for the Android-PickerView time picker's result callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date and the view that confirmed it.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
