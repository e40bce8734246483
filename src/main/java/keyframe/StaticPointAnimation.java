package keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Point keyframes that move along a path: between a keyframe's start and end the point follows
 * the cubic curve given by the keyframe's two control points, or a straight line when it has
 * none. The returned point is reused for every value.
 */
public class StaticPointAnimation extends Animation {

    private final PointF point = new PointF();

    public StaticPointAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected PointF getValue(Keyframe keyframe, float keyframeProgress) {
        PointF start = (PointF) keyframe.startValue;
        PointF end = keyframe.endValue == null ? start : (PointF) keyframe.endValue;
        float t = keyframeProgress;
        PointF cp1 = keyframe.pathCp1;
        PointF cp2 = keyframe.pathCp2;
        if (cp1 == null || cp2 == null) {
            point.set(start.x + t * (end.x - start.x), start.y + t * (end.y - start.y));
            return point;
        }
        // The control points are relative to the start and end points.
        float c1x = start.x + cp1.x;
        float c1y = start.y + cp1.y;
        float c2x = end.x + cp2.x;
        float c2y = end.y + cp2.y;
        float u = 1f - t;
        float a = u * u * u;
        float b = 3f * u * u * t;
        float c = 3f * u * t * t;
        float d = t * t * t;
        point.set(a * start.x + b * c1x + c * c2x + d * end.x, a * start.y + b * c1y + c * c2y + d * end.y);
        return point;
    }
}
