/*
 * Base for axis renderers that pairs a viewport module with a transformer. init must run first,
 * since it sets contentRect and allocates tempBuffer. computeBuffer then maps the content
 * rectangle's edges through the transformer into pointBuffer.
 */
package chart.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import chart.module.ChartModule;

import chart.render.IndicatorRenderer;

import app.kline.render.YAxisRenderer;

public abstract class ChartRenderer<M extends ChartModule, T extends IndicatorRenderer> {
    public boolean initialized = false;
    public M viewPortHandler;
    public T transformer;
    /**
     * 临时缓冲区，避免重复分配。
     */
    public float[] tempBuffer;
    /**
     * 内容区域经转换器换算后的坐标。
     */
    public float[] pointBuffer;

    public RectF contentRect;

    public void init(T transform, M viewPortHandler) {
        this.initialized = true;
        this.transformer = transform;
        this.viewPortHandler = viewPortHandler;
        // This is the same RectF object as the module's bounds at init time, so changes made to it
        // in place show up here.
        this.contentRect = viewPortHandler.bounds;
        this.tempBuffer = new float[4];
    }

    /// 通过转换器换算内容区域的四个边界
    public void computeBuffer() {
        this.pointBuffer = this.transformer.computeBounds(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
    }

    public abstract void drawExtras(Canvas c, int left, int right);

    public abstract void computeAxisValues(int count, int height, int offset, float[] values);

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderLimitLines(Canvas c, float[] pointBuffer);

    /// 将给定的值写入临时缓冲区
    public final void setTempPoints(float x, float y, float x1, float y1) {
        float[] point = tempBuffer;
        point[0] = x;
        point[1] = y;
        point[2] = x1;
        point[3] = y1;
    }

    /**
     * 是否为 Y 轴渲染器。
     */
    public boolean isYAxisRenderer(float xPos, float yPos) {
        return this instanceof YAxisRenderer;
    }
}
