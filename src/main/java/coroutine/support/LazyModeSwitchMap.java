/*
 * Builds, once at class load, an array from each LazyThreadSafetyMode ordinal to a case number:
 * SYNCHRONIZED to 1, PUBLICATION to 2 and NONE to 3.
 */
package coroutine.support;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeSwitchMap {

    public static final int[] LAZY_THREAD_SAFETY_MODE_ORDINAL_TO_CASE;

    static {
        int[] modes = new int[LazyThreadSafetyMode.values().length];
        try {
            // A constant missing at run time throws NoSuchFieldError; catching it leaves that slot
            // at 0 instead of failing class init.
            modes[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        LAZY_THREAD_SAFETY_MODE_ORDINAL_TO_CASE = modes;
    }

}
