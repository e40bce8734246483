/*
 * Keeps a banner's configuration together with one composite page transformer, and swaps a single
 * scale-style transformer in and out of that composite. The composite is final and is created
 * once, so callers can attach it to a pager a single time and later calls only change what it
 * contains.
 */
package banner;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

import support.ConfigHolder;

public final class BannerTransformers {
    public BannerConfig config;
    public final ConfigHolder configHolder;
    public final CompositePageTransformer compositeTransformer;
    public MarginPageTransformer marginTransformer;
    public ViewPager2.PageTransformer pageTransformer;

    public BannerTransformers() {
        BannerConfig config = new BannerConfig();
        this.config = config;
        // The holder gets the same config object the field points to. Replacing the field later
        // does not update the holder.
        this.configHolder = new ConfigHolder(config, 13);
        this.compositeTransformer = new CompositePageTransformer();
    }

    /**
     * Replaces a null config with a fresh default one, so this getter never returns null.
     */
    public final BannerConfig getConfig() {
        if (this.config == null) {
            this.config = new BannerConfig();
        }
        return this.config;
    }

    public final void setPageTransformer(float minScale, boolean overlap) {
        ViewPager2.PageTransformer oldTransformer = this.pageTransformer;
        CompositePageTransformer compositePageTransformer = this.compositeTransformer;
        // Removes the previous transformer first. Without this step, each call would add one more
        // scale effect to the composite.
        if (oldTransformer != null) {
            compositePageTransformer.removeTransformer(oldTransformer);
        }
        // overlap chooses OverlapPageTransformer and otherwise ScaleInTransformer. Both use the
        // minScale argument, not the config's minScale field.
        if (overlap) {
            // Throws NullPointerException if config was set to null; the result is not used.
            this.config.getClass();
            this.pageTransformer = new OverlapPageTransformer(minScale);
        } else {
            this.pageTransformer = new ScaleInTransformer(minScale);
        }
        compositePageTransformer.addTransformer(this.pageTransformer);
    }
}
