package keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animation over a list of keyframes sorted by start. The current keyframe is the last one
 * starting at or before the progress; subclasses blend its start and end values.
 */
public abstract class Animation extends Animation2 {

    public final List<? extends Keyframe> keyframes;

    protected Animation(List<? extends Keyframe> keyframes) {
        this.keyframes = keyframes;
    }

    protected Keyframe getCurrentKeyframe() {
        Keyframe current = keyframes.get(0);
        for (int i = 1; i < keyframes.size(); i++) {
            Keyframe keyframe = keyframes.get(i);
            if (keyframe.getStartProgress() > progress) {
                break;
            }
            current = keyframe;
        }
        return current;
    }

    /**
     * How far the progress is through the keyframe, from 0 to 1. A static keyframe, or one that
     * takes no time, is always at 0.
     */
    protected float getLinearProgress(Keyframe keyframe) {
        if (keyframe.isStatic()) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        float span = keyframe.getEndProgress() - start;
        if (span <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - start) / span));
    }

    /**
     * With no keyframes there is no value and null is returned.
     */
    @Override
    public Object getValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        Keyframe keyframe = getCurrentKeyframe();
        float linear = getLinearProgress(keyframe);
        float interpolated = keyframe.interpolator == null || keyframe.isStatic()
                ? linear
                : keyframe.interpolator.getInterpolation(linear);
        if (valueCallback != null) {
            Object end = keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
            float endFrame = keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame;
            return valueCallback.getValueInternal(keyframe.startFrame, endFrame, keyframe.startValue, end, linear, interpolated, progress);
        }
        return getValue(keyframe, interpolated);
    }

    /**
     * The value part way through one keyframe; keyframeProgress is already interpolated.
     */
    protected abstract Object getValue(Keyframe keyframe, float keyframeProgress);
}
