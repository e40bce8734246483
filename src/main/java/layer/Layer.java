package layer;

import keyframe.Animation2;

/**
 * A layer of a vector animation; the animations added to it follow its progress.
 */
public interface Layer {
    void addAnimation(Animation2 animation);
}
