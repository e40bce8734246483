/*
 * Runs queued idle work on the main thread and keeps rescheduling itself with a growing delay
 * until the queue is empty or the runner is cancelled. Each run call checks a thread-time budget
 * and, within it, takes the item at the queue's rotating index, lowers its count in itemCounts and
 * remainingCount, then advances the index. IdleQueueStarter creates each runner with a fresh
 * RotatingTaskQueue and sets cancelled on the previous one.
 */
package app.idle;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.cache.MemoryCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class IdleQueueRunner implements Runnable {
    public static final MonotonicClock defaultClock;
    /**
     * Cap for delayMillis, 1000 ms.
     */
    public static final long oneSecondMillis;
    public final MonotonicClock clock;
    /**
     * Set by IdleQueueStarter.start when a newer runner replaces this one; run checks it only
     * before reposting, so a cancelled runner ends its current pass and then stops.
     */
    public boolean cancelled;
    /**
     * Delay for the next repost, starting at 40 ms and multiplied by 4 after each repost: 40, 160,
     * 640, then 1000 ms from then on.
     */
    public long delayMillis;
    public final HashSet pendingKeys;
    public final RotatingTaskQueue queue;

    public final Handler handler;


    static {
        defaultClock = new MonotonicClock();
        oneSecondMillis = TimeUnit.SECONDS.toMillis(1L);
    }

    public IdleQueueRunner(BitmapPool tasksByQueue2,
                           MemoryCache lifecycle,
                           RotatingTaskQueue queue) {
        // Bound to the main looper, so every repost runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.pendingKeys = new HashSet();
        this.delayMillis = 40L;
        this.queue = queue;
        this.clock = defaultClock;
        this.handler = handler;
    }

    @Override
    public final void run() {
        long startMillis = SystemClock.currentThreadTimeMillis();

        RotatingTaskQueue rotatinQtask = this.queue;
        // Only take work while less than 32 ms of thread time has been used.
        if (!(rotatinQtask.remainingCount == 0) && (SystemClock.currentThreadTimeMillis() - startMillis) < 32L) {
            ArrayList tasks = rotatinQtask.items;
            android.support.v4.media.CommonHelpers.throwIfNotNull(tasks.get(rotatinQtask.currentIndex));
            Map map = rotatinQtask.itemCounts;

            Integer count = (Integer) map.get(null);
            if (count.intValue() == 1) {
                map.remove(null);
                tasks.remove(rotatinQtask.currentIndex);
            } else {
                map.put(null, count - 1);
            }
            RotatingTaskQueue rotatinQtask2 = rotatinQtask;
            rotatinQtask2.remainingCount--;
            RotatingTaskQueue rotatinQtask3 = rotatinQtask2;
            // Wraps the index around the list, so with 3 items index 2 becomes 0; an emptied list
            // resets it to 0.
            rotatinQtask3.currentIndex = !tasks.isEmpty() ? (rotatinQtask3.currentIndex + 1) % tasks.size() : 0;

            HashSet hashset = pendingKeys;
            if (!hashset.contains(null)) {
                hashset.add(null);
                throw null;
            }
            throw null;
        }
        rotatinQtask = this.queue;
        boolean  cancelled = this.cancelled;
        boolean hasTasks = !cancelled && rotatinQtask.remainingCount != 0;

        // Retry later with a growing delay, capped at one second.
        if (hasTasks) {
            long currentDelay = delayMillis;
            long  min = Math.min(currentDelay * 4L, oneSecondMillis);
            delayMillis = min;
            // Posting this same instance keeps delayMillis and cancelled across runs.
            handler.postDelayed(this,  currentDelay);
            return;
        }

    }
    }
