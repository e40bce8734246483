package keyframe;

/**
 * Told when an animated value changes, so the listener can drop what it cached from the old
 * value and redraw.
 */
public interface AnimationListener {
    void invalidate();
}
