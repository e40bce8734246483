/*
 * Contract for animatable properties: build an Animation, expose keyframes, report whether static.
 */
package animation;

import java.util.List;

import keyframe.Animation;

public interface AnimatableValue {
    Animation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
