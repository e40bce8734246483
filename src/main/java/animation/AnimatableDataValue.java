/*
 * Holds a keyframe list and builds one of several Animation kinds from it, picked by the integer
 * code fixed at construction.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import keyframe.Animation;
import keyframe.ColorAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ShapeAnimation;
import keyframe.TextAnimation;

public final class AnimatableDataValue extends BaseAnimatableValue {
    public final int animationType;

    public AnimatableDataValue(ArrayList arrayList, int type) {
        super(arrayList, 0);
        this.animationType = type;
    }

    @Override
    public Animation createAnimation() {
        // Code 0 yields a shape animation, 1 and 2 a KeyframeAnimation with variant 0 or 1, 3 a
        // color animation, and any other code a text animation.
        switch (this.animationType) {
            case 0:
                return new ShapeAnimation((List) this.value);
            case 1:
                return new KeyframeAnimation((List) this.value, 0);
            case 2:
                return new KeyframeAnimation((List) this.value, 1);
            case 3:
                return new ColorAnimation((List) this.value);
            default:
                return new TextAnimation((List) this.value);
        }
    }
}
