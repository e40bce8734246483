/*
 * Mutable settings for a banner pager: paging state, indicator and margin sizes, page style and
 * loop options, plus a few fixed values such as the minimum page scale.
 */
package banner;

import android.content.res.Resources;

import app.ui.style.ShapeStyle;

public final class BannerConfig {
    public boolean autoPlay;
    public boolean clipChildren = true;
    public int currentPosition = 0;
    public int dataCount = 0;
    public final boolean enableScroll = true;
    public int indicatorGap;
    public int indicatorWidth;
    public int downX = -1000;
    public int downY = -1000;
    public boolean looping = false;
    public final float minScale = 0.85f;
    public final int noPosition = -1;
    /**
     * Converts 20 dp to pixels and rounds to the nearest pixel. For example, density 2.0 gives
     * (int)(40 + 0.5) = 40.
     */
    public int pageMargin = (int) ((20.0f * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    public int pageStyle;
    public int startPage;
    public final ShapeStyle scrollParams = new ShapeStyle();
}
