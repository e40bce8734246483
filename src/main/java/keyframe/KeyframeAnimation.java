package keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

/**
 * Blends keyframes whose values are objects. mode picks the value type: 0 gradient colours, 1
 * points, 2 scales. Each value is written into one reused object, so callers copy it if they keep
 * it.
 */
public class KeyframeAnimation extends Animation {

    public final int mode;

    private final PointF point = new PointF();
    private final ScaleXY scale = new ScaleXY();
    private GradientColor gradient;

    public KeyframeAnimation(List<? extends Keyframe> keyframes, int mode) {
        super(keyframes);
        this.mode = mode;
    }

    @Override
    protected Object getValue(Keyframe keyframe, float keyframeProgress) {
        Object start = keyframe.startValue;
        Object end = keyframe.endValue == null ? start : keyframe.endValue;
        switch (mode) {
            case 0: {
                GradientColor from = (GradientColor) start;
                // Both gradients need the same number of stops; the blend takes its size from
                // the start value.
                if (gradient == null || gradient.getSize() != from.getSize()) {
                    gradient = new GradientColor(new float[from.getSize()], new int[from.getSize()]);
                }
                gradient.lerp(from, (GradientColor) end, keyframeProgress);
                return gradient;
            }
            case 1: {
                PointF from = (PointF) start;
                PointF to = (PointF) end;
                point.set(MiscUtils.lerp(from.x, to.x, keyframeProgress), MiscUtils.lerp(from.y, to.y, keyframeProgress));
                return point;
            }
            default: {
                ScaleXY from = (ScaleXY) start;
                ScaleXY to = (ScaleXY) end;
                scale.set(MiscUtils.lerp(from.getScaleX(), to.getScaleX(), keyframeProgress),
                        MiscUtils.lerp(from.getScaleY(), to.getScaleY(), keyframeProgress));
                return scale;
            }
        }
    }
}
