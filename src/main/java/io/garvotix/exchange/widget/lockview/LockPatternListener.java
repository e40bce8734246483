package io.garvotix.exchange.widget.lockview;

import java.util.ArrayList;

/**
 * Result of a drawn pattern: the cells in drawing order (0 is top left, counting row by row) and
 * whether it matched (the stored answer when checking, the first drawing when setting one up).
 */
public interface LockPatternListener {
    void onPatternComplete(ArrayList paths, boolean success);
}
