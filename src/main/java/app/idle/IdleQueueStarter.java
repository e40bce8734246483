/*
 * Starts idle-queue processing: each start call flags the previous runner as cancelled, builds a
 * RotatingTaskQueue from a new map, creates an IdleQueueRunner with this object's bitmap pool and
 * memory cache, and posts it to the UI thread through StoreRegistry. Keeping the newest runner in
 * the runner field is what lets the next start cancel it.
 */
package app.idle;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import io.flutter.plugin.platform.o;

import com.bumptech.glide.util.LruCache;
import streams.StoreRegistry;

import com.bumptech.glide.load.engine.cache.MemoryCache;

import java.util.HashMap;

public final class IdleQueueStarter {

    public final BitmapPool engine;
    public final MemoryCache lifecycle;
    public IdleQueueRunner runner;

    public IdleQueueStarter(MemoryCache owner, BitmapPool tasksByQueue, DecodeFormat fixedTasks) {
        this.lifecycle = owner;
        this.engine = tasksByQueue;
    }

    /**
     * Starts processing the idle queue, after cancelling any earlier work.
     */
    public final void start(QueueTaskItem... fixedTasksByKey) {
        IdleQueueRunner oldRunner = this.runner;
        // Only the flag is set; the old runner stops at its next run, when it sees cancelled and
        // does not repost.
        if (oldRunner != null) {
            oldRunner.cancelled = true;
        }

        int tasksNum = fixedTasksByKey.length;
        o[] tasksByQueue = new o[tasksNum];
        if (fixedTasksByKey.length > 0) {
            QueueTaskItem singleTask = fixedTasksByKey[0];
            throw null;
        }
        // The lifecycle passed to the constructor must be a LruCache, otherwise this cast
        // throws ClassCastException.
        LruCache store = (LruCache) this.lifecycle;
        store.getMaxSize();
        synchronized (store) {}

        BitmapPool tasksByQueue2 = this.engine;
        tasksByQueue2.getMaxSize();
        if (tasksNum > 0) {
            o first = tasksByQueue[0];
            throw null;
        }

        HashMap map = new HashMap<>();
        if (tasksNum > 0) {
            o first = tasksByQueue[0];
            throw null;
        }

        RotatingTaskQueue queue = new RotatingTaskQueue(map);
        IdleQueueRunner runner2 = new IdleQueueRunner(tasksByQueue2, this.lifecycle, queue);
        this.runner = runner2;
        StoreRegistry.postOnUiThread(runner2);
    }
}
