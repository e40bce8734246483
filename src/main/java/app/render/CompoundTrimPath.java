package app.render;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.ArrayList;
import java.util.List;

/**
 * The trims that apply to one path at the same time, applied from the last to the first.
 */
public final class CompoundTrimPath {
    public final List<ClickListener> paths = new ArrayList<>();

    public void apply(Path path) {
        for (int i = paths.size() - 1; i >= 0; i--) {
            ClickListener trim = paths.get(i);
            applyTrim(path, trim.getStart(), trim.getEnd(), trim.getOffset());
        }
    }

    /**
     * Replaces path by its part between start and end, both moved along by offset and wrapping
     * round the end of the path. A trim covering the whole path leaves it unchanged; an empty
     * trim empties it.
     */
    static void applyTrim(Path path, float start, float end, float offset) {
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        if (length < 1f || Math.abs(end - start - 1f) < 0.01f) {
            return;
        }
        float newStart = Math.min(start, end) * length + offset * length;
        float newEnd = Math.max(start, end) * length + offset * length;
        if (newStart >= length && newEnd >= length) {
            newStart = floorMod(newStart, length);
            newEnd = floorMod(newEnd, length);
        }
        if (newStart < 0) {
            newStart = floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = floorMod(newEnd, length);
        }
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        if (newStart >= newEnd) {
            newStart -= length;
        }
        Path trimmed = new Path();
        measure.getSegment(newStart, newEnd, trimmed, true);
        if (newEnd > length) {
            Path wrapped = new Path();
            measure.getSegment(0, newEnd % length, wrapped, true);
            trimmed.addPath(wrapped);
        } else if (newStart < 0) {
            Path wrapped = new Path();
            measure.getSegment(length + newStart, length, wrapped, true);
            trimmed.addPath(wrapped);
        }
        path.set(trimmed);
    }

    private static float floorMod(float value, float modulus) {
        return value - modulus * (float) Math.floor(value / modulus);
    }
}
