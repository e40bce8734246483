package keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Text cannot be blended: the start text shows for the whole keyframe and the end text only once
 * the keyframe is complete.
 */
public class TextAnimation extends Animation {

    public TextAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected Object getValue(Keyframe keyframe, float keyframeProgress) {
        if (keyframeProgress != 1.0f || keyframe.endValue == null) {
            return keyframe.startValue;
        }
        return keyframe.endValue;
    }
}
