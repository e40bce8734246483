// Stand-in for the WheelView item source.
package com.contrarywind.adapter;

/**
 * Supplies a WheelView's items by index.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /**
     * The index of the item, or -1 when the wheel does not hold it.
     */
    int indexOf(T o);
}
