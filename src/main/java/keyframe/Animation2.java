package keyframe;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value driven by a progress between 0 and 1. Listeners are told each time the
 * progress or the value callback changes. A value callback, when set, decides the value instead of
 * the keyframes.
 */
public abstract class Animation2 {

    protected final List<AnimationListener> listeners = new ArrayList<>();
    protected float progress;
    protected LottieValueCallback valueCallback;

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Setting the same progress again notifies nobody.
     */
    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    /**
     * Replaces the value callback; null goes back to the keyframe values.
     */
    public void setValueCallback(LottieValueCallback callback) {
        this.valueCallback = callback;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).invalidate();
        }
    }

    /**
     * The value at the current progress.
     */
    public abstract Object getValue();
}
