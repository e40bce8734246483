/*
 * Scale property defaulting to one keyframe of ScaleXY(1, 1); createAnimation passes the list to a
 * KeyframeAnimation with variant 2.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.value.ScaleXY;
import keyframe.Animation;
import keyframe.KeyframeAnimation;

public final class AnimatableScaleValue extends BaseAnimatableValue {

    public AnimatableScaleValue() {
        super(new ScaleXY(1.0f, 1.0f));
    }

    @Override
    public final Animation createAnimation() {
        return new KeyframeAnimation((List) this.value, 2);
    }

    public AnimatableScaleValue(ArrayList arrayList) {
        super(arrayList, 0);
    }
}
