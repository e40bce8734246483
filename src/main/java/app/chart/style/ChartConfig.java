/*
 * Holds the visual settings shared by the chart types as public, mutable fields whose defaults sit
 * in their initializers. Since the class is abstract, instances are always of a subclass, and
 * ChartAttrParser.applyAttributes overwrites most fields from XML attributes. Colors are packed
 * ARGB ints. The final fields, such as highlightStyle and backgroundColor, are constants the
 * parser leaves untouched. Sizes are plain floats whose unit depends on their source: parsed
 * dimensions are pixels, while initializers are bare numbers.
 */
package app.chart.style;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.ll.chart.enumeration.IndicatorsLabelLocation;
import com.wk.chart.enumeration.AxisLabelLocation;
import com.wk.chart.enumeration.AxisMarkerAlign;
import com.wk.chart.enumeration.GridMarkerAlign;
import com.wk.chart.enumeration.HighLightStyle;

import app.datetime.DensityUtils;

/**
 * Abstract with no abstract methods, so it exists only to be extended; TimeLineConfig and
 * DepthConfig add fields that the parser fills by type.
 */
public abstract class ChartConfig {
    /**
     * Final and set once in the constructor; the parser neither reads nor writes it.
     */
    public final Context context;

    //K线视图高度
    public float candleViewHeight = 0;
    //量视图高度
    public float volumeViewHeight = 0;
    //其他视图高度
    public float otherViewHeight = 0;
    public float timeLineViewHeight = 0f;
    public float depthViewHeight = 0;
    //每个视图之间的间隔
    public float viewInterval = 0;
    //视图边框大小
    public float borderWidth = 0.5f;
    /**
     * ARGB: alpha 0x1A (26 of 255, about 10%) over white, so the border is a faint white line;
     * lineColor and centerLineColor start with the same value.
     */
    public int borderColor = 0x1AFFFFFF;
    /**
     * Both scroll offsets start at 0 and become pixel dimensions when the parser finds their
     * attributes.
     */
    public float leftScrollOffset = 0;
    public float rightScrollOffset = 0;
    //图表线宽
    public float lineWidth = 1.0f;
    //图表线颜色
    public int lineColor = 0x1AFFFFFF;
    //坐标系标注字体大小
    public float labelSize = 26;
    //坐标系标注字体颜色
    public int labelColor = 0xFF8C99A6;
    //表格个数
    public int gridCount = 5;
    //表格分割线宽度
    public float gridDividingLineWidth = 0;
    //坐标在表格上部间隔
    public float gridLabelMarginTop = 6;
    //坐标在表格下部间隔
    public float gridLabelMarginBottom = 6;
    //是否显示表格
    public boolean gridLineState = true;
    //Y轴标记个数
    public int axisCount = 4;
    //坐标左右偏移值
    public float axisLabelLRMargin = 16;
    //坐标上下偏移值
    public float axisLabelTBMargin = 8;
    //Y轴坐标显示位置
    public AxisLabelLocation axisLabelLocation = AxisLabelLocation.LEFT;
    //是否显示坐标线
    public boolean axisLineState = true;
    //是否隐藏：交叉线X
    public boolean xHighlightIsHide = false;
    //是否自动：交叉线X宽度
    public boolean xHighlightAutoWidth = false;
    //设置交叉线颜色
    public int xHighlightColor = 0x33FFFFFF;
    //是否隐藏：交叉线Y
    public boolean yHighlightIsHide = false;
    //是否自动：交叉线Y宽度
    public boolean yHighlightAutoWidth = false;
    //设置交叉线颜色
    public int yHighlightColor = 0x33FFFFFF;
    /**
     * Final, so no attribute can change it; the parser has no entry for a highlight style, and
     * every config uses SOLID.
     */
    public final HighLightStyle highlightStyle = HighLightStyle.SOLID;
    //边框宽度
    public float markerBorderWidth = 3.0f;
    //边框圆角
    public float markerBorderRadius = 0f;
    //边框填充高度
    public float markerBorderTBPadding = 5f;
    //边框填充宽度
    public float markerBorderLRPadding = 10f;
    //边框颜色
    public int markerBorderColor = 0xFF4D6370;
    //字体大小
    public float markerTextSize = 26f;
    //字体颜色
    public int markerTextColor = 0xFFFFFFFF;
    //填充样式
    public Paint.Style markerStyle = Paint.Style.STROKE;
    //坐标标记对齐方式
    public AxisMarkerAlign axisMarkerAlign = AxisMarkerAlign.AUTO;
    //网格标记对齐方式
    public GridMarkerAlign gridMarkerAlign = GridMarkerAlign.BOTTOM_INSIDE;
    //边框间距
    public float selectorPadding = 16;
    // x方向外间距
    public float selectorMarginX = 16;
    //y方向外间距
    public float selectorMarginY = 40;
    //y方向内间距
    public float selectorIntervalY = 16;
    //x方向内间距
    public float selectorIntervalX = 30;
    //边框圆角
    public float selectorRadius = 5;
    //边框线宽
    public float selectorBorderWidth = 0.5f;
    //边框线颜色
    public int selectorBorderColor = 0x55BDD9E6;
    //框背景色
    public int selectorBackgroundColor = 0xE625383F;
    //依次为框内每组标签的字体颜色及值得字体颜色。
    public int selectorLabelColor = 0xFFBDD9E6;
    /**
     * Starts equal to selectorLabelColor, so labels and values share one color unless an attribute
     * sets them apart.
     */
    public int selectorValueColor = 0xFFBDD9E6;
    //依次为框内每组标签的字体大小及值得字体尺寸。
    public float selectorLabelSize = 26f;
    public float selectorValueSize = 26f;
    //指标文本大小
    public float indicatorsTextSize = 26f;
    //指标文本X外距
    public float indicatorsTextMarginX = DensityUtils.dpToPx(8.0f);
    //指标文本Y外距，默认为：8
    public float indicatorsTextMarginY = 8f;
    //指标文本内距，默认为：16
    public float indicatorsTextInterval = 16f;
    public boolean defaultShowLastItem = false;
    /**
     * Final like highlightStyle and fixed at LEFT_TOP; the parser has no entry for it.
     */
    public final IndicatorsLabelLocation indicatorsLabelLocation = IndicatorsLabelLocation.LEFT_TOP;
    //十字光标线宽
    public float cursorBorderWidth = 0.5f;
    //十字光标标注背景颜色
    public int cursorBackgroundColor = 0xFF202A33;
    //十字光标标注圆角
    public float cursorRadius = 5f;
    //十字光标线颜色
    public int cursorLineColor = 0xFF00EFFF;
    //十字光标标注字体颜色
    public int cursorTextColor = 0xFF00EFFF;
    //十字光标边框颜色
    public int cursorBorderColor = 0xFF00EFFF;
    //K线柱子涨颜色
    public int increasingColor = 0xFFB5FC00;
    //K线柱子跌颜色
    public int decreasingColor = 0xFFFE0D5E;
    //澹色透明度
    public float darkColorAlpha = 1f;
    //矩形渐变开始的透明度
    public float shaderBeginColorAlpha = 1f;
    //矩形渐变结束的透明度
    public float shaderEndColorAlpha = 0.1f;
    //涨风格
    public Paint.Style increasingStyle = Paint.Style.FILL;
    //跌风格
    public Paint.Style decreasingStyle = Paint.Style.STROKE;
    public boolean canScroll = true;
    //柱子边框宽度
    public float pointBorderWidth = 3.0f;
    //柱子间隔
    public float pointSpace = 8.0f;
    //柱子宽度
    public float pointWidth = 28.0f;
    //柱子最小宽度
    public float pointMinWidth = 20.0f;
    //最大放大倍数
    public float maxScale = 10.0f;
    //最小放大倍数
    public float minScale = 1.0f;
    //当前放大倍数
    public float currentScale = 1.0f;
    public float candleExtremumLabelSize = 26f;
    public int candleExtremumLableColor = 0xFFFFFFFF;
    public boolean extremumLineState = true;
    /**
     * Starts null and is replaced by whatever drawable the parser reads for extremumTagDrawable.
     */
    public Drawable extremumTagDrawable = null;
    public float extremumTagDrawableWidth = 0;
    public float extremumTagDrawableHeight = 0;
    public float extremumTagDrawableMarginX = 10;
    /**
     * Copied by the parser as a raw int with no enum mapping or range check.
     */
    public int extremumTagDrawableLocation = 0;
    public int centerLineColor = 0x1AFFFFFF;
    /**
     * Final, fully opaque ARGB color; no attribute sets it.
     */
    public final int backgroundColor = 0XFF5856F6;
    //第1条线颜色
    public int ma5Color = 0XFF9660C4;
    //第2条线颜色
    public int ma10Color = 0xFF84AAD5;
    //第3条线颜色
    public int ma20Color = 0XFF55B263;
    //第4条线颜色
    public int ma30Color = 0XFF7F9976;
    //第5条线颜色
    public int ma60Color = 0XFF34A9FF;
    //水印图片宽度
    public float waterMarkingWidth = 60;
    //水印图片高度
    public float waterMarkingHeight = 12;
    //水印图片左右偏移值
    public float waterMarkingMarginX = 30;
    //水印图片底部偏移值
    public float waterMarkingMarginY = 55;
    //水印对齐方式
    public int waterMarkingAlign = 9;
    //呼吸灯半径
    public float breathingLampRadius = 5f;
    //呼吸灯颜色
    public int breathingLampColor = 0xFFFFFFFF;
    //呼吸灯自动闪烁间隔
    public int breathingLampAutoTwinkleInterval = 1100;
    //交易标记点距离上下K线值的距离小于该值时，交易标记点将绘制在下一个K值上。
    public float markerPointMinMargin = 2f;
    //交易标记点文字距离交易线Y轴的距离
    public float markerPointTextMarginY = 5f;
    //交易标记点文字距离交易线X轴的距离
    public float markerPointTextMarginX = 5f;
    //交易标记点交易线宽度
    public float markerPointLineWidth = 2f;
    //交易标记点交易线长度
    public float markerPointLineDefaultLength = 20f;
    //结点半径
    public float markerPointJointRadius = 8f;
    //结点间隙
    public float markerPointJointMargin = 6f;
    //交易水印文本大小
    public float markerPointTextSize = 26f;
    //交易水印文本颜色
    public int markerPointTextColor = 0xFFFFFFFF;
    /**
     * The three marker-point colors keyed by B, S and T are each read from the attribute with the
     * matching suffix.
     */
    public int markerPointColorB = 0xFFFF8100;
    public int markerPointColorS = 0xFF00ABFF;
    public int markerPointColorT = 0xFF27BCC4;
    //加载中文本大小
    public float loadingTextSize = 26f;
    //加载中文本颜色
    public int loadingTextColor = 0xFFFFFFFF;
    //错误文本大小
    public float errorTextSize = 26f;
    //错误文本颜色
    public int errorTextColor = 0xFFFFFFFF;
    /**
     * Static, so one value is shared by every instance of every subclass, and assigning it through
     * any instance changes it for all; the parser never touches it.
     */
    public static float maxWidth = 308.0f;
    /**
     * This and defaultLineSpacing are final instance constants with no matching attribute, so only
     * a code change alters them.
     */
    public final int markerPointStartMargin = 5;
    public final float defaultLineSpacing = 16.0f;

    /**
     * Stores the context only; every other field starts from its initializer, so XML values apply
     * only once ChartAttrParser.applyAttributes has run on the instance.
     */
    public ChartConfig(Context context) {
        this.context = context;
    }
}
