/*
 * Bundles nine animatable transform properties as final references set once by the constructor;
 * any of them may be null, so readers must check before use.
 */
package animation;

import com.airbnb.lottie.LottieDrawable;

import content.Content;
import layer.Layer;
import model.ContentFactory;

public final class AnimatableTransform implements ContentFactory {

    public final AnimatablePointValue anchorPoint;
    /**
     * Typed as the interface, so either a point value or a split x/y value can be stored here.
     */
    public final AnimatableValue position;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue opacity;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;
    public final AnimatableFloatValue skew;
    public final AnimatableFloatValue skewAngle;

    /**
     * Leaves all nine properties null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public Content toContent(LottieDrawable drawable, Layer layer) {
        return null;
    }

    /**
     * Arguments map by position: the four trailing floats become start opacity, end opacity, skew
     * and skew angle in that order, so swapping them silently swaps those properties.
     */
    public AnimatableTransform(AnimatablePointValue animatablePointValue, AnimatableValue animatableValue, AnimatableScaleValue animatableScaleValue, AnimatableFloatValue animatableFloatValue, AnimatableIntegerValue animatableIntegerValue, AnimatableFloatValue animatableFloatValue2, AnimatableFloatValue animatableFloatValue3, AnimatableFloatValue animatableFloatValue4, AnimatableFloatValue animatableFloatValue5) {
        this.anchorPoint = animatablePointValue;
        this.position = animatableValue;
        this.scale = animatableScaleValue;
        this.rotation = animatableFloatValue;
        this.opacity = animatableIntegerValue;
        this.startOpacity = animatableFloatValue2;
        this.endOpacity = animatableFloatValue3;
        this.skew = animatableFloatValue4;
        this.skewAngle = animatableFloatValue5;
    }
}
