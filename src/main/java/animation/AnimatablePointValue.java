/*
 * Point property kept as a raw keyframe list rather than through BaseAnimatableValue; the default
 * is a single keyframe at (0, 0).
 */
package animation;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;
import keyframe.Animation;
import keyframe.KeyframeAnimation;
import keyframe.StaticPointAnimation;

public final class AnimatablePointValue implements AnimatableValue {

    public final List keyframes;

    public AnimatablePointValue() {
        this.keyframes = Collections.singletonList(new Keyframe(new PointF(0.0f, 0.0f)));
    }

    @Override
    public Animation createAnimation() {
        List list = this.keyframes;
        // Only the first keyframe decides which animation class is built; an empty list throws
        // IndexOutOfBoundsException here.
        if (((Keyframe) list.get(0)).isStatic()) {
            return new KeyframeAnimation(list, 1);
        }
        return new StaticPointAnimation(list);
    }

    @Override
    public List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        List list = this.keyframes;
        // The size check runs first, so an empty list returns false without reaching get(0).
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    public AnimatablePointValue(ArrayList arrayList) {
        this.keyframes = arrayList;
    }
}
