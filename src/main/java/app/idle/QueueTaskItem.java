package app.idle;

/**
 * One kind of work the idle queue can be started with: a key and how many times it should run.
 */
public final class QueueTaskItem {
    public final Object key;
    public final int count;

    public QueueTaskItem(Object key, int count) {
        this.key = key;
        this.count = count;
    }
}
