/*
 * Exposes single shared instances of four easing curves as static final fields, so callers reuse
 * them rather than allocating their own. They are created when the class loads and are never
 * replaced. CollapsingTextHelper uses the fast-out-slow-in curve to ease its fade factors.
 */
package app.ui.collapsing;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationInterpolators {

    static {
        new LinearInterpolator();
    }

    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator =
        new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator =
        new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator =
        new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

}
