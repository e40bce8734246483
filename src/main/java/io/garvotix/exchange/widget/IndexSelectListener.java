/*
 * Callback that receives the int index the caller reports as selected.
 */
package io.garvotix.exchange.widget;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
