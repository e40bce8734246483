package keyframe;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Blends shape keyframes point by point and gives the result as a Path. The same Path object is
 * reused for every value, so callers copy it if they keep it.
 */
public class ShapeAnimation extends Animation {

    private final ShapeData tempShapeData = new ShapeData();
    private final Path tempPath = new Path();

    public ShapeAnimation(List<? extends Keyframe> keyframes) {
        super(keyframes);
    }

    @Override
    protected Path getValue(Keyframe keyframe, float keyframeProgress) {
        ShapeData start = (ShapeData) keyframe.startValue;
        ShapeData end = keyframe.endValue == null ? start : (ShapeData) keyframe.endValue;
        tempShapeData.interpolateBetween(start, end, keyframeProgress);
        tempPath.reset();
        MiscUtils.getPathFromData(tempShapeData, tempPath);
        return tempPath;
    }
}
