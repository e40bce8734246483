package listwheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Shows the items of a list on a wheel; an index outside the list shows nothing.
 */
public final class ListWheelAdapter implements WheelAdapter {

    public final List items;
    /** The number of characters a wheel item is laid out for. */
    public final int length;

    public ListWheelAdapter(List items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
