package app.idle;

import java.util.ArrayList;
import java.util.Map;

/**
 * Work items with a remaining count each, taken in round-robin order so every kind advances in
 * turn.
 */
public final class RotatingTaskQueue {
    public final Map itemCounts;
    public final ArrayList items;
    public int remainingCount;
    public int currentIndex;

    /**
     * counts maps each item to how many times it is still to be taken; the total of the counts is
     * the number of items remaining.
     */
    public RotatingTaskQueue(Map counts) {
        this.itemCounts = counts;
        this.items = new ArrayList(counts.keySet());
        int total = 0;
        for (Object value : counts.values()) {
            total += (Integer) value;
        }
        this.remainingCount = total;
    }
}
