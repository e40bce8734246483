/*
 * Integer property that feeds its keyframe list to an IntegerAnimation; without a list it starts
 * from one keyframe of value 100.
 */
package animation;

import java.util.List;

import keyframe.Animation;
import keyframe.IntegerAnimation;

public final class AnimatableIntegerValue extends BaseAnimatableValue {

    public AnimatableIntegerValue() {
        super(100);
    }

    @Override
    public Animation createAnimation() {
        return new IntegerAnimation((List) this.value);
    }

    public AnimatableIntegerValue(List list) {
        super(list, 0);
    }
}
