package keyframe;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Blends integer keyframes, such as an opacity from 0 to 100, rounding to whole numbers.
 */
public class IntegerAnimation extends Animation {

    public IntegerAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe keyframe, float keyframeProgress) {
        int start = ((Number) keyframe.startValue).intValue();
        int end = keyframe.endValue == null ? start : ((Number) keyframe.endValue).intValue();
        return MiscUtils.lerp(start, end, keyframeProgress);
    }
}
