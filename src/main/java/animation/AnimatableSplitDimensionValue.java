/*
 * Combines two independent float properties, one per axis, into a single value; its animation
 * pairs their two FloatAnimations in a SplitDimensionAnimation.
 */
package animation;

import java.util.List;

import keyframe.Animation;
import keyframe.FloatAnimation;
import keyframe.SplitDimensionAnimation;

public final class AnimatableSplitDimensionValue implements AnimatableValue {

    public final AnimatableFloatValue xValue;
    public final AnimatableFloatValue yValue;

    public AnimatableSplitDimensionValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public Animation createAnimation() {
        // The casts hold because AnimatableFloatValue.createAnimation always returns a
        // FloatAnimation.
        return new SplitDimensionAnimation((FloatAnimation) this.xValue.createAnimation(), (FloatAnimation) this.yValue.createAnimation());
    }

    @Override
    public List getKeyframes() {
        // There is no single keyframe list to return, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return this.xValue.isStatic() && this.yValue.isStatic();
    }
}
