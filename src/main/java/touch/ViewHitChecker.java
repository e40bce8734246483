/*
 * Checks a view by delegating to SmartUtil's canLoadMore or canRefresh with a stored anchor point.
 * When a parent checker is set, it answers instead, and this one's anchor and clip flag are not
 * used.
 */
package touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ViewHitChecker {
    public PointF anchor;
    public ViewHitChecker parent;
    public boolean clipEnabled = true;

    // A parent checker, when set, takes over the test
    public final boolean hitTest(View view) {
        ViewHitChecker viewHitChecker = this.parent;
        if (viewHitChecker != null) {
            return viewHitChecker.hitTest(view);
        }
        // clipEnabled defaults to true, and anchor may still be null if it was never set.
        return SmartUtil.canLoadMore(view, this.anchor, this.clipEnabled);
    }

    /**
     * Works like hitTest but calls canRefresh, which takes no clip flag.
     */
    public final boolean hitTestUnclipped(View view) {
        ViewHitChecker viewHitChecker = this.parent;
        if (viewHitChecker != null) {
            return viewHitChecker.hitTestUnclipped(view);
        }
        return SmartUtil.canRefresh(view, this.anchor);
    }
}
