package app.render;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import keyframe.AnimationListener;

/**
 * A trim of the paths before it in a group: only the part between start and end, moved round by
 * offset, is kept. Start and end are fractions of the path length, offset a fraction of a turn.
 */
public abstract class ClickListener implements ActionClickListener {
    public final ShapeTrimPath.Type type;

    protected ClickListener(ShapeTrimPath.Type type) {
        this.type = type;
    }

    /**
     * Registers a content to be invalidated when the trim values change.
     */
    public abstract void addListener(AnimationListener listener);

    public abstract float getStart();

    public abstract float getEnd();

    public abstract float getOffset();
}
