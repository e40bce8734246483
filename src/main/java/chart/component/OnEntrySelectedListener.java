/*
 * Callback that receives the selected chart entry together with its highlight.
 */
package chart.component;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public interface OnEntrySelectedListener {
    void onEntrySelected(Entry e, Highlight h);
}
