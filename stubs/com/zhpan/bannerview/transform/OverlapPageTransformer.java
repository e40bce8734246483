// Stand-in for the BannerViewPager page transformer that stacks the neighbours under the current page.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Neighbouring pages are scaled down to minScale and drawn under the current page, pulled in so
 * that they overlap it.
 */
public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    private final float minScale;

    public OverlapPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Each step away moves the page a quarter of its width back towards the centre.
        page.setTranslationX(-position * page.getWidth() * 0.25f);
        page.setTranslationZ(-Math.abs(position));
    }
}
