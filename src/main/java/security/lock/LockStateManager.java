/*
 * Keeps app-lock settings in one named MMKV store and reads them back through static helpers. The
 * stored values are the fingerprint flag, pattern answer, lock-needed flag, miss count and
 * last-active time. Unlock and pattern-clear routines combine the setters in a fixed order,
 * because saving the time depends on the lock-needed flag.
 */
package security.lock;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public final class LockStateManager {

    public static LockStateManager instance;

    /**
     * Opens the store once at construction; the returned MMKV is discarded and every helper
     * fetches it again.
     */
    private LockStateManager() {
        getStorage();
    }

    public static LockStateManager getInstance() {
        if (instance == null) {
            instance = new LockStateManager();
        }
        return instance;
    }

    public static MMKV getStorage() {
        String rootDir = "vGarvoTixKsy";
        return MMKV.mmkvWithID(rootDir);
    }

    public static boolean isFingerprintEnabled() {
        MMKV mmkv = getStorage();
        return mmkv.decodeBool("setFinger", false);
    }

    /**
     * A pattern counts as set only if the stored answer contains both '[' and ']'.
     */
    public static boolean hasPattern() {
        MMKV mmkv = getStorage();
        String answer = mmkv.decodeString("answer", "");
        return !TextUtils.isEmpty(answer) && answer.contains("[") && answer.contains("]");
    }

    public static boolean isLockEnabled() {
        return hasPattern() || isFingerprintEnabled();
    }

    public static void setNeedLock(boolean needLock) {
        MMKV mmkv = getStorage();
        mmkv.encode("need_lock", needLock);
    }

    /**
     * Negative counts are ignored, leaving the previous stored count in place.
     */
    public static void saveMissCount(int count) {
        if (count < 0) {
            return;
        }
        MMKV mmkv = getStorage();
        mmkv.encode("miss_take", count);
    }

    public static void saveLastTime(long time) {
        MMKV mmkv = getStorage();
        boolean needLock = mmkv.decodeBool("need_lock", false);
        if (!needLock) {
            // the timestamp is only updated while the app is not locked
            mmkv.encode("last_time", time);
        }
    }

    /**
     * Only the pattern is removed; the fingerprint flag stays, so isLockEnabled can still return
     * true afterwards.
     */
    public static void clearPattern() {
        MMKV mmkv = getStorage();
        mmkv.remove("answer");
        setNeedLock(false);
        saveMissCount(0);
    }

    /**
     * need_lock must be cleared first, since saveLastTime skips the write while it is true.
     */
    public static void markUnlocked() {
        setNeedLock(false);
        saveLastTime(System.currentTimeMillis());
        saveMissCount(0);
    }
}
