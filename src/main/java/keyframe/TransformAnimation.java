package keyframe;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import animation.AnimatableTransform;
import layer.BaseLayer;

/**
 * The animations of one transform: anchor, position, scale, rotation, skew and opacity. Any part
 * the transform leaves out stays null and has no effect.
 */
public class TransformAnimation {

    private final Matrix matrix = new Matrix();

    public final Animation2 anchorPoint;
    public final Animation2 position;
    public final Animation2 scale;
    public final Animation2 rotation;
    public final Animation2 opacity;
    public final Animation2 startOpacity;
    public final Animation2 endOpacity;
    public final Animation2 skew;
    public final Animation2 skewAngle;

    public TransformAnimation(AnimatableTransform transform) {
        anchorPoint = transform.anchorPoint == null ? null : transform.anchorPoint.createAnimation();
        position = transform.position == null ? null : transform.position.createAnimation();
        scale = transform.scale == null ? null : transform.scale.createAnimation();
        rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        opacity = transform.opacity == null ? null : transform.opacity.createAnimation();
        startOpacity = transform.startOpacity == null ? null : transform.startOpacity.createAnimation();
        endOpacity = transform.endOpacity == null ? null : transform.endOpacity.createAnimation();
        skew = transform.skew == null ? null : transform.skew.createAnimation();
        skewAngle = transform.skewAngle == null ? null : transform.skewAngle.createAnimation();
    }

    private Animation2[] parts() {
        return new Animation2[]{anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle};
    }

    /**
     * Lets the layer drive every part, so they all follow the layer's progress.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        for (Animation2 part : parts()) {
            if (part != null) {
                layer.addAnimation(part);
            }
        }
    }

    public void addListener(AnimationListener listener) {
        for (Animation2 part : parts()) {
            if (part != null) {
                part.addUpdateListener(listener);
            }
        }
    }

    /**
     * Sends a value callback to the part the property names. Returns false when the property is
     * not a transform property or this transform has no such part.
     */
    public boolean applyValueCallback(LottieValueCallback callback, Object property) {
        Animation2 target;
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            target = anchorPoint;
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            target = position;
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            target = scale;
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            target = rotation;
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            target = opacity;
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            target = startOpacity;
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            target = endOpacity;
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            target = skew;
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            target = skewAngle;
        } else {
            return false;
        }
        if (target == null) {
            return false;
        }
        target.setValueCallback(callback);
        return true;
    }

    /**
     * The transform at the current progress: move to the position, rotate, skew, scale, then
     * shift by the anchor so the anchor is the centre of rotation and scaling. The same Matrix
     * object is returned each time.
     */
    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF p = (PointF) position.getValue();
            if (p != null && (p.x != 0f || p.y != 0f)) {
                matrix.preTranslate(p.x, p.y);
            }
        }
        if (rotation != null) {
            float degrees = floatValue(rotation, 0f);
            if (degrees != 0f) {
                matrix.preRotate(degrees);
            }
        }
        if (skew != null) {
            float skewDegrees = floatValue(skew, 0f);
            if (skewDegrees != 0f) {
                // Skew along the axis at skewAngle degrees: turn that axis upright, shear, and
                // turn back.
                float axis = 90f - (skewAngle == null ? 0f : floatValue(skewAngle, 0f));
                float shear = (float) Math.tan(Math.toRadians(skewDegrees));
                matrix.preRotate(axis);
                matrix.preSkew(0f, shear);
                matrix.preRotate(-axis);
            }
        }
        if (scale != null) {
            ScaleXY s = (ScaleXY) scale.getValue();
            if (s != null && (s.getScaleX() != 1f || s.getScaleY() != 1f)) {
                matrix.preScale(s.getScaleX(), s.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF a = (PointF) anchorPoint.getValue();
            if (a != null && (a.x != 0f || a.y != 0f)) {
                matrix.preTranslate(-a.x, -a.y);
            }
        }
        return matrix;
    }

    private static float floatValue(Animation2 animation, float fallback) {
        Object value = animation.getValue();
        return value instanceof Number ? ((Number) value).floatValue() : fallback;
    }
}
