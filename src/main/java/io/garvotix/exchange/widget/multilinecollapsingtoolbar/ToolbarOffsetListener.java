/*
 * Moves the collapsing layout's children and animates its collapsing title each time the app bar's
 * vertical offset changes. The offset is stored on the layout and the top system inset is read
 * from its last insets. Each child is repositioned by its collapse mode: mode 1 children are
 * pushed down against the scroll, and mode 2 children move by a parallax multiplier. Scrim
 * visibility is then updated, and a 0..1 collapse fraction drives the title helper's bounds, size,
 * fade, color and shadow, written straight into its fields.
 */
package io.garvotix.exchange.widget.multilinecollapsingtoolbar;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.collapsing.AnimationInterpolators;
import app.ui.collapsing.CollapsingTextHelper;
import app.ui.collapsing.ViewOffsetHelper;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CollapsingToolbarLayout toolbarLayout;

    public ToolbarOffsetListener(CollapsingToolbarLayout toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and more negative values as it scrolls up, so
     * -offset below is the distance scrolled.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int insetTop;
        toolbarLayout.verticalOffset = offset;
        WindowInsetsCompat windowInsetsCompat = toolbarLayout.lastInsets;
        if (windowInsetsCompat != null) {
            insetTop = windowInsetsCompat.getSystemWindowInsetTop();
        } else {
            insetTop = 0;
        }
        int childCount = toolbarLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = toolbarLayout.getChildAt(i);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) childAt.getLayoutParams();
            ViewOffsetHelper viewOffsetHelper = CollapsingToolbarLayout.getViewOffsetHelper(childAt);
            int collapseMode = layoutParams.collapseMode;
            View view = viewOffsetHelper.view;
            // The shift is -offset, capped so the child's bottom plus its bottom margin stays
            // inside the layout. Example: height 300, child 56 high, no margin, topAndBottomOffset
            // 0 and offset -50 give clamp(50, 0, 244) = 50.
            if (collapseMode == 1) {
                ViewOffsetHelper childOffsetHelper = CollapsingToolbarLayout.getViewOffsetHelper(childAt);
                FrameLayout.LayoutParams childLayoutParams = (CollapsingToolbarLayout.LayoutParams) childAt.getLayoutParams();
                int clamp = MathUtils.clamp(-offset, 0, toolbarLayout.getHeight() - childOffsetHelper.topAndBottomOffset - childAt.getHeight() - childLayoutParams.bottomMargin);
                // layoutTop holds the last value applied, so the view moves only when the target
                // changes. The shift puts its top at topAndBottomOffset plus clamp: top 120,
                // topAndBottomOffset 100 and clamp 50 move it by 30, to 150.
                if (viewOffsetHelper.layoutTop != clamp) {
                    viewOffsetHelper.layoutTop = clamp;
                    ViewCompat.offsetTopAndBottom(view, clamp - (view.getTop() - viewOffsetHelper.topAndBottomOffset));
                    ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - viewOffsetHelper.leftAndRightOffset));
                }
            } else if (collapseMode == 2) {
                // The child moves down by the scrolled distance times the multiplier, rounded;
                // offset -100 with multiplier 0.5 gives 50, so it rises only 50 while the bar
                // rises 100.
                int round = Math.round((-offset) * layoutParams.parallaxMultiplier);
                if (viewOffsetHelper.layoutTop != round) {
                    viewOffsetHelper.layoutTop = round;
                    ViewCompat.offsetTopAndBottom(view, round - (view.getTop() - viewOffsetHelper.topAndBottomOffset));
                    ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - viewOffsetHelper.leftAndRightOffset));
                }
            }
        }
        toolbarLayout.updateScrimVisibility();
        // With a content scrim and a top inset, the whole layout is also redrawn on the next
        // animation frame.
        if (toolbarLayout.contentScrim != null && insetTop > 0) {
            ViewCompat.postInvalidateOnAnimation(toolbarLayout);
        }
        // Range over which the title collapses. Example: height 400, minimum height 112 and inset
        // 24 give 264, so offset -132 gives 0.5; a range of 0 turns any nonzero offset into
        // infinity, which the clamp makes 1.
        int minimumHeight = (toolbarLayout.getHeight() - ViewCompat.getMinimumHeight(toolbarLayout)) - insetTop;
        float abs = ((float) Math.abs(offset)) / minimumHeight;
        CollapsingTextHelper collapsingTextHelper = toolbarLayout.collapsingTextHelper;
        float fraction = MathUtils.clamp(abs, 0.0f, 1.0f);
        // Everything below is skipped when the fraction is unchanged, avoiding repeated redraws.
        if (fraction != collapsingTextHelper.expandedFraction) {
            collapsingTextHelper.expandedFraction = fraction;
            RectF rectF = collapsingTextHelper.currentBounds;
            Rect rect = collapsingTextHelper.expandedBounds;
            // Current bounds move from the expanded to the collapsed rectangle, except the top,
            // which uses expandedTop and collapsedTop.
            rectF.left = CollapsingTextHelper.lerp((float) rect.left, (float) collapsingTextHelper.collapsedBounds.left, fraction, null);
            rectF.top = CollapsingTextHelper.lerp(collapsingTextHelper.expandedTop, collapsingTextHelper.collapsedTop, fraction, null);
            rectF.right = CollapsingTextHelper.lerp((float) rect.right, (float) collapsingTextHelper.collapsedBounds.right, fraction, null);
            rectF.bottom = CollapsingTextHelper.lerp((float) rect.bottom, (float) collapsingTextHelper.collapsedBounds.bottom, fraction, null);
            collapsingTextHelper.currentLeft = CollapsingTextHelper.lerp(collapsingTextHelper.expandedLeft, collapsingTextHelper.collapsedLeft, fraction, null);
            collapsingTextHelper.currentTop = CollapsingTextHelper.lerp(collapsingTextHelper.expandedTop, collapsingTextHelper.collapsedTop, fraction, null);
            // The text size, eased by positionInterpolator, is what setExpansionFraction receives.
            collapsingTextHelper.setExpansionFraction(CollapsingTextHelper.lerp(collapsingTextHelper.expandedTextSize, collapsingTextHelper.collapsedTextSize, fraction, collapsingTextHelper.positionInterpolator));
            FastOutSlowInInterpolator timeInterpolator = AnimationInterpolators.fastOutSlowInInterpolator;
            // The two fade factors run in opposite directions as the fraction grows, both eased by
            // the fast-out-slow-in interpolator; the expanded one is computed from 1 - fraction.
            collapsingTextHelper.expandedFadeFactor = 1.0f - CollapsingTextHelper.lerp(0.0f, 1.0f, 1.0f - fraction, timeInterpolator);
            View helperView = collapsingTextHelper.view;
            ViewCompat.postInvalidateOnAnimation(helperView);
            collapsingTextHelper.collapsedFadeFactor = CollapsingTextHelper.lerp(1.0f, 0.0f, fraction, timeInterpolator);
            ViewCompat.postInvalidateOnAnimation(helperView);
            ColorStateList collapsedColors = collapsingTextHelper.collapsedColor;
            ColorStateList expandedColors = collapsingTextHelper.expandedColor;
            Paint paint = collapsingTextHelper.textPaint;
            // A reference comparison: only distinct color lists are blended by the fraction, each
            // resolved for the current state colors or, with none set, its default color.
            if (collapsedColors != expandedColors) {
                int[] stateColors = collapsingTextHelper.currentStateColors;
                int colorForState = stateColors != null ? expandedColors.getColorForState(stateColors, 0) : expandedColors.getDefaultColor();
                int[] currentStateColors = collapsingTextHelper.currentStateColors;
                paint.setColor(CollapsingTextHelper.blendColors(fraction, colorForState, currentStateColors != null ? collapsingTextHelper.collapsedColor.getColorForState(currentStateColors, 0) : collapsingTextHelper.collapsedColor.getDefaultColor()));
            } else {
                int[] stateColors = collapsingTextHelper.currentStateColors;
                paint.setColor(stateColors != null ? collapsedColors.getColorForState(stateColors, 0) : collapsedColors.getDefaultColor());
            }
            // Shadow radius and offsets are interpolated and the shadow color blended by the same
            // fraction, then one more redraw picks up the paint changes.
            paint.setShadowLayer(CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowRadius, collapsingTextHelper.collapsedShadowRadius, fraction, null), CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowDx, collapsingTextHelper.collapsedShadowDx, fraction, null), CollapsingTextHelper.lerp(collapsingTextHelper.expandedShadowDy, collapsingTextHelper.collapsedShadowDy, fraction, null), CollapsingTextHelper.blendColors(fraction, collapsingTextHelper.expandedShadowColor, collapsingTextHelper.collapsedShadowColor));
            ViewCompat.postInvalidateOnAnimation(helperView);
        }
    }
}
