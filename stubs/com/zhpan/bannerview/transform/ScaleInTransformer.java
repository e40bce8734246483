// Stand-in for the BannerViewPager page transformer that shrinks the pages beside the current one.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The current page is full size; a page one step away is scaled down to minScale, with pages in
 * between scaled in proportion. Neighbours shrink towards the side facing the current page.
 */
public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotY(height / 2f);
        if (position < -1f) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(width);
        } else if (position <= 1f) {
            float scale = minScale + (1f - minScale) * (1f - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(position < 0 ? width * (0.5f - 0.5f * position) : width * 0.5f * (1f - position));
        } else {
            page.setPivotX(0f);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
