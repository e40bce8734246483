/*
 * Maps wheel positions 0 to count - 1 onto the numbers minValue to maxValue, and maps numbers back
 * to positions.
 */
package numberwheel;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Shows the whole numbers from minValue to maxValue, both included, on a wheel.
 */
public final class NumberWheelAdapter implements WheelAdapter {

    public final int minValue;
    public final int maxValue;

    public NumberWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so minValue 1 and maxValue 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // A position outside the wheel shows 0.
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        if (!(o instanceof Integer)) {
            return -1;
        }
        // This reverses getItem: with minValue 1, the value 5 is at position 4.
        return (Integer) o - minValue;
    }
}
