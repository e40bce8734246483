/*
 * Turns a float keyframe and its interpolated progress into one value for the keyframe base class;
 * start and end are read as any Number, not only Float.
 */
package keyframe;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Blends float keyframes in a straight line.
 */
public class FloatAnimation extends Animation {

    public FloatAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected Float getValue(Keyframe keyframe, float keyframeProgress) {
        float start = ((Number) keyframe.startValue).floatValue();
        // With no end value the keyframe holds its start; otherwise start 2, end 6 and progress
        // 0.25 give 3.
        float end = keyframe.endValue == null ? start : ((Number) keyframe.endValue).floatValue();
        return MiscUtils.lerp(start, end, keyframeProgress);
    }
}
