/*
 * Base for one area of a chart, holding its renderers, layout values and current value range.
 * Bounds are tracked by reference to ScaledValue objects. resetBounds points the minimum at a very
 * high sentinel and the maximum at a very low one, so the first extendMin or extendMax call with
 * an ordinary value replaces them. While a sentinel is still in place, getMinBound and getMaxBound
 * return a zero-valued object instead. updateMaxValues initializes renderers lazily and keeps
 * running maxima of their buffers, and subclasses supply calculate.
 */
package chart.module;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.wk.chart.enumeration.ModuleType;

import java.util.ArrayList;
import java.util.List;

import app.kline.render.ChartEntity;

import app.chart.model.ScaledValue;
import app.chart.model.CandleEntry;
import chart.render.IndicatorRenderer;
import chart.renderer.ChartRenderer;

public abstract class ChartModule {
    public float offsetY, offsetX;
    public float paddingTop, paddingLeft, paddingBottom, paddingRight;

    public final ScaledValue highestBound;
    public final ScaledValue lowestBound;
    /**
     * Returned in place of a sentinel, so callers never see the extreme values.
     */
    public final ScaledValue emptyBound;

    public final Matrix matrix;
    public final ModuleType moduleType;
    public ScaledValue minBound, maxBound;
    /**
     * maxValues holds four running maxima fed by updateMaxValues, and vertices is the array the
     * base getVertices returns unchanged.
     */
    public final float[] maxValues, vertices;

    public ScaledValue defaultMax, defaultMin;
    public final float barWidth = 0.1f;

    public final ArrayList modules;
    /**
     * Only the first entry is read, and setSelectedIndex leaves exactly one entry.
     */
    public List selectedIndexes;
    public final RectF bounds;
    public boolean visible;


    public ChartModule(ModuleType moduleType) {
        modules = new ArrayList();
        matrix = new Matrix();
        bounds = new RectF();
        selectedIndexes = new ArrayList();
        visible = true;
        this.moduleType = moduleType;
        lowestBound = new ScaledValue(0);
        highestBound = new ScaledValue(0);
        emptyBound = new ScaledValue(0);
        // sentinels: any real value extends past them
        lowestBound.rawValue = -9.223372E18F;
        highestBound.rawValue = 9.223372E18F;
        maxValues = new float[4];
        vertices = new float[8];
    }

    public final void addModule(ChartRenderer module) {
        modules.add(module);
    }

    public final int getSelectedIndex() {
        if (!selectedIndexes.isEmpty()) {
            return (Integer) selectedIndexes.get(0);
        }
        // With no selection the index falls back to 0.
        return 0;
    }

    public final ScaledValue getMaxBound() {
        ScaledValue m = this.maxBound;
        // The test is by identity, so only the sentinel object itself maps to emptyBound, not
        // another object with the same value.
        return m == lowestBound ? emptyBound : m;
    }

    public ScaledValue getMinBound() {
        ScaledValue n = this.minBound;
        return n == highestBound ? emptyBound : n;
    }

    public float[] getVertices(IndicatorRenderer ctx, CandleEntry last, int recalc) {
        return vertices;
    }

    public final Float getOffsetY() {
        return offsetY;
    }

    /**
     * Returns how many renderers were initialized during this pass. maxValues is never reset here,
     * so maxima carry over between calls: for example, an earlier 5 stays when a later buffer
     * reads 3. Because the array starts at zero, negative buffer values never lower it.
     */
    public final int updateMaxValues(IndicatorRenderer ctx) {
        int count = 0;
        for (ChartRenderer module : (ArrayList<ChartRenderer>) modules) {
            if (!module.initialized) {
                count++;
                module.init(ctx, this);
            }
            // Each renderer's buffer is recomputed on every call, not only on the call that
            // initializes it.
            module.computeBuffer();
            maxValues[0] = Math.max(maxValues[0], module.tempBuffer[0]);
            maxValues[1] = Math.max(maxValues[1], module.tempBuffer[1]);
            maxValues[2] = Math.max(maxValues[2], module.tempBuffer[2]);
            maxValues[3] = Math.max(maxValues[3], module.tempBuffer[3]);
        }
        return count;
    }

    public abstract void calculate(CandleEntry lastSetEntry);

    public final void removeFirstInstanceOf() {
        // Stops after the first removal, so at most one ChartEntity renderer is dropped.
        for (int i = 0; i < modules.size(); i++) {
            if (ChartEntity.class.isInstance(modules.get(i))) {
                modules.remove(i);
                return;
            }
        }
    }

    public void resetBounds() {
        // The minimum starts at the high sentinel and the maximum at the low one, so the bounds
        // can only shrink toward real data.
        minBound = defaultMin = highestBound;
        maxBound = defaultMax = lowestBound;
    }

    public final void setSelectedIndex(int newIndex) {
        selectedIndexes.clear();
        selectedIndexes.add(newIndex);
    }

    public final void extendMax(ScaledValue height) {
        // The comparison is strict, so an equal value keeps the existing object. maxBound is null
        // until resetBounds or an assignment sets it.
        if (height.rawValue > maxBound.rawValue) {
            maxBound = height;
        }
    }

    public final void extendMin(ScaledValue height) {
        // Same rule as extendMax: minBound must be set first, and an equal value keeps the
        // existing object.
        if (height.rawValue < minBound.rawValue) {
            minBound = height;
        }
    }
}
