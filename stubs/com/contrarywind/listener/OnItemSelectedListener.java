// Stand-in for the WheelView selection callback.
package com.contrarywind.listener;

/**
 * Called with the index of the item a wheel settled on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
