/*
 * Holds the running state that KLineChart.computeIndicators carries between entries: long sums for
 * MA, VOL and BOLL, smoothed floats for MACD, RSI and EMA, the previous KDJ K (upperBound) and D
 * (lowerBound) seeded at 50, and the index to start from. reset restores the seeds and nulls the
 * sum arrays.
 */
package app.chart2;

/**
 * 指标缓存
 */
public final class IndicatorBuffer {
    /**
     * BOLL收盘价累计和
     */
    public long lastTime = 0;
    /**
     * VOL成交量累计和
     */
    public long[] volumes;
    /**
     * MA收盘价累计和
     */
    public long[] times;
    /**
     * MACD smooth
     */
    public float[] smooth;
    /**
     * 平均収益
     */
    public float[] avgGain;
    /**
     * RSI平均变动
     */
    public float[] rsiValues;
    /**
     * KDJ
     */
    public float lowerBound = 50;
    public float upperBound = 50;
    /**
     * EMA
     */
    public float[] ma = null;
    /**
     * 开始计算的索引
     */
    public int startIndex = 0;

    /**
     * 重置缓存
     */
    public void reset() {
        lastTime = 0;
        volumes = null;
        times = null;
        smooth = null;
        avgGain = null;
        rsiValues = null;
        upperBound = 50;
        lowerBound = 50;
        startIndex = 0;
    }
}
