package keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.Collections;

/**
 * A point whose x and y are animated separately. It has no keyframes of its own: progress is
 * passed on to both axes and the point is built from their values.
 */
public class SplitDimensionAnimation extends Animation {

    public final FloatAnimation xAnimation;
    public final FloatAnimation yAnimation;
    private final PointF point = new PointF();

    public SplitDimensionAnimation(FloatAnimation xAnimation, FloatAnimation yAnimation) {
        super(Collections.<Keyframe>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public void setProgress(float progress) {
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
        this.progress = progress;
        notifyListeners();
    }

    /**
     * The returned point is reused for every value.
     */
    @Override
    public Object getValue() {
        Object x = xAnimation.getValue();
        Object y = yAnimation.getValue();
        point.set(x == null ? 0f : ((Number) x).floatValue(), y == null ? 0f : ((Number) y).floatValue());
        if (valueCallback != null) {
            return valueCallback.getValueInternal(0f, 0f, point, point, progress, progress, progress);
        }
        return point;
    }

    /**
     * Keyframe blending does not apply; the point always comes from the two axes.
     */
    @Override
    protected Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getValue();
    }
}
