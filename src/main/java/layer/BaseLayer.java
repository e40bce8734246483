package layer;

import keyframe.Animation2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the animations of one layer and moves them together: setProgress is passed on to every
 * animation added, in the order they were added.
 */
public class BaseLayer implements Layer {

    public final List<Animation2> animations = new ArrayList<>();

    /**
     * A null animation is ignored.
     */
    @Override
    public void addAnimation(Animation2 animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).setProgress(progress);
        }
    }
}
