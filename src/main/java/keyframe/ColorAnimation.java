package keyframe;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Blends ARGB colour keyframes in linear light, so the middle of a blend is not too dark.
 */
public class ColorAnimation extends Animation {

    public ColorAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe keyframe, float keyframeProgress) {
        int start = (Integer) keyframe.startValue;
        int end = keyframe.endValue == null ? start : (Integer) keyframe.endValue;
        return GammaEvaluator.evaluate(Math.max(0f, Math.min(1f, keyframeProgress)), start, end);
    }
}
