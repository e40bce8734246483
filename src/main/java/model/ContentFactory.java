package model;

import com.airbnb.lottie.LottieDrawable;

import app.render.ActionClickListener;
import layer.Layer;

/**
 * A shape item that makes the content drawn for it. Items that draw nothing themselves return
 * null.
 */
public interface ContentFactory {
    ActionClickListener toContent(LottieDrawable drawable, Layer layer);
}
