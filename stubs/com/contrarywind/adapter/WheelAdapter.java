// Stand-in for the WheelView item source.
package com.contrarywind.adapter;

/**
 * Supplies a WheelView's items by index.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
