/*
 * Float property: the list constructor keeps the given keyframes, the no-argument one starts from
 * a single keyframe of 0.0f, and createAnimation hands the list to a FloatAnimation.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import keyframe.Animation;
import keyframe.FloatAnimation;

public final class AnimatableFloatValue extends BaseAnimatableValue {

    public AnimatableFloatValue() {
        super(Float.valueOf(0.0f));
    }

    @Override
    public Animation createAnimation() {
        return new FloatAnimation((List) this.value);
    }

    public AnimatableFloatValue(ArrayList arrayList) {
        super(arrayList, 0);
    }
}
