/*
 * Copies styled XML attribute values onto a ChartConfig, overwriting its public fields one
 * attribute at a time. Most reads pass the field's current value as the default, so an attribute
 * missing from the TypedArray leaves that field as its initializer or an earlier assignment set
 * it. Integer attributes for AxisLabelLocation, GridMarkerAlign, AxisMarkerAlign and Paint.Style
 * become constants by ordinal, and the alpha and minimum-scale values are bounded before being
 * stored. Fields that only TimeLineConfig or DepthConfig declare are filled after the shared ones,
 * chosen by the config's runtime type.
 */
package app.chart.style;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;

import com.wk.chart.enumeration.AxisLabelLocation;
import com.wk.chart.enumeration.AxisMarkerAlign;
import com.wk.chart.enumeration.GridMarkerAlign;

import static app.ids.ChartAttr.*;

/**
 * Holds no state; its only member is a static method, so it is used without creating an instance.
 */
public final class ChartAttrParser {
    /**
     * Mutates config in place and returns nothing. Each ChartAttr_ index must be a position in the
     * attribute set the array was obtained with; a wrong index reads an unrelated attribute or
     * falls back to the default.
     */
    public static void applyAttributes(TypedArray array, ChartConfig config) {
        // getDimension returns pixels after applying the attribute's unit (dp, sp, px and so on)
        // with the display metrics, so every dimension set here from a present attribute is in
        // pixels, while a field left at its initializer keeps that bare number.
        config.candleViewHeight = array.getDimension(ChartAttr_candleViewHeight, config.candleViewHeight);
        config.volumeViewHeight = array.getDimension(ChartAttr_volumeViewHeight, config.volumeViewHeight);
        config.otherViewHeight = array.getDimension(ChartAttr_otherViewHeight, config.otherViewHeight);
        config.timeLineViewHeight = array.getDimension(ChartAttr_timeLineViewHeight, config.timeLineViewHeight);
        config.depthViewHeight = array.getDimension(ChartAttr_depthViewHeight, config.depthViewHeight);
        config.viewInterval = array.getDimension(ChartAttr_viewInterval, config.viewInterval);
        config.borderWidth = array.getDimension(ChartAttr_borderWidth, config.borderWidth);
        // getColor yields a packed ARGB int, the same form as the color fields' initializers.
        config.borderColor = array.getColor(ChartAttr_borderColor, config.borderColor);
        config.leftScrollOffset = array.getDimension(ChartAttr_leftScrollOffset, config.leftScrollOffset);
        config.rightScrollOffset = array.getDimension(ChartAttr_rightScrollOffset, config.rightScrollOffset);
        config.lineWidth = array.getDimension(ChartAttr_lineWidth, config.lineWidth);
        config.lineColor = array.getColor(ChartAttr_lineColor, config.lineColor);
        config.labelSize = array.getDimension(ChartAttr_labelSize, config.labelSize);
        config.labelColor = array.getColor(ChartAttr_labelColor, config.labelColor);
        // gridCount and axisCount are read with getInteger, which takes the attribute as a whole
        // number with no unit conversion.
        config.gridCount = array.getInteger(ChartAttr_gridCount, config.gridCount);
        config.gridDividingLineWidth = array.getDimension(ChartAttr_gridDividingLineWidth, config.gridDividingLineWidth);
        config.gridLabelMarginTop = array.getDimension(ChartAttr_gridLabelMarginTop, config.gridLabelMarginTop);
        config.gridLabelMarginBottom = array.getDimension(ChartAttr_gridLabelMarginBottom, config.gridLabelMarginBottom);
        config.gridLineState = array.getBoolean(ChartAttr_gridLineState, config.gridLineState);
        config.axisCount = array.getInteger(ChartAttr_axisCount, config.axisCount);
        config.axisLabelLRMargin = array.getDimension(ChartAttr_axisLabelLRMargin, config.axisLabelLRMargin);
        config.axisLabelTBMargin = array.getDimension(ChartAttr_axisLabelTBMargin, config.axisLabelTBMargin);
        // Enum attributes are stored as integers. The fallback is the current constant's ordinal,
        // and the number read indexes AxisLabelLocation.values(), so the XML value must match the
        // enum's declaration position: 0 selects the first declared constant, and a value at or
        // past the number of constants throws ArrayIndexOutOfBoundsException.
        int axisLabelLocationIndex = array.getInteger(ChartAttr_axisLabelLocation, config.axisLabelLocation.ordinal());
        config.axisLabelLocation = AxisLabelLocation.values()[axisLabelLocationIndex];
        config.axisLineState = array.getBoolean(ChartAttr_axisLineState, config.axisLineState);
        config.xHighlightAutoWidth = array.getBoolean(ChartAttr_xHighlightAutoWidth, config.xHighlightAutoWidth);
        config.xHighlightColor = array.getColor(ChartAttr_xHighlightColor, config.xHighlightColor);
        config.xHighlightIsHide = array.getBoolean(ChartAttr_xHighlightIsHide, config.xHighlightIsHide);
        config.yHighlightAutoWidth = array.getBoolean(ChartAttr_yHighlightAutoWidth, config.yHighlightAutoWidth);
        config.yHighlightColor = array.getColor(ChartAttr_yHighlightColor, config.yHighlightColor);
        config.yHighlightIsHide = array.getBoolean(ChartAttr_yHighlightIsHide, config.yHighlightIsHide);
        config.markerBorderWidth = array.getDimension(ChartAttr_markerBorderWidth, config.markerBorderWidth);
        config.markerBorderRadius = array.getDimension(ChartAttr_markerBorderRadius, config.markerBorderRadius);
        config.markerBorderTBPadding = array.getDimension(ChartAttr_markerBorderTBPadding, config.markerBorderTBPadding);
        config.markerBorderLRPadding = array.getDimension(ChartAttr_markerBorderLRPadding, config.markerBorderLRPadding);
        config.markerBorderColor = array.getColor(ChartAttr_markerBorderColor, config.markerBorderColor);
        config.markerTextSize = array.getDimension(ChartAttr_markerTextSize, config.markerTextSize);
        config.markerTextColor = array.getColor(ChartAttr_markerTextColor, config.markerTextColor);
        // GridMarkerAlign and AxisMarkerAlign use the same ordinal lookup, so reordering either
        // enum's constants changes what existing XML values select.
        int gridMarkerAlignIndex = array.getInteger(ChartAttr_gridMarkerAlign, config.gridMarkerAlign.ordinal());
        config.gridMarkerAlign = GridMarkerAlign.values()[gridMarkerAlignIndex];
        int axisMarkerAlignIndex = array.getInteger(ChartAttr_axisMarkerAlign, config.axisMarkerAlign.ordinal());
        config.axisMarkerAlign = AxisMarkerAlign.values()[axisMarkerAlignIndex];
        // Paint.Style declares FILL, STROKE, FILL_AND_STROKE in that order, so 0, 1 and 2 select
        // them; with no attribute the default STROKE gives ordinal 1, which maps back to STROKE.
        int markerStyleIndex = array.getInteger(ChartAttr_markerStyle, config.markerStyle.ordinal());
        config.markerStyle = Paint.Style.values()[markerStyleIndex];
        config.selectorPadding = array.getDimension(ChartAttr_selectorPadding, config.selectorPadding);
        config.selectorMarginX = array.getDimension(ChartAttr_selectorMarginX, config.selectorMarginX);
        config.selectorMarginY = array.getDimension(ChartAttr_selectorMarginY, config.selectorMarginY);
        config.selectorIntervalY = array.getDimension(ChartAttr_selectorIntervalY, config.selectorIntervalY);
        config.selectorIntervalX = array.getDimension(ChartAttr_selectorIntervalX, config.selectorIntervalX);
        config.selectorIntervalX = array.getDimension(ChartAttr_selectorIntervalX, config.selectorIntervalX);
        config.selectorRadius = array.getDimension(ChartAttr_selectorRadius, config.selectorRadius);
        config.selectorBorderWidth = array.getDimension(ChartAttr_selectorBorderWidth, config.selectorBorderWidth);
        config.selectorBorderColor = array.getColor(ChartAttr_selectorBorderColor, config.selectorBorderColor);
        config.selectorBackgroundColor = array.getColor(ChartAttr_selectorBackgroundColor, config.selectorBackgroundColor);
        config.selectorLabelColor = array.getColor(ChartAttr_selectorLabelColor, config.selectorLabelColor);
        config.selectorValueColor = array.getColor(ChartAttr_selectorValueColor, config.selectorValueColor);
        config.selectorLabelSize = array.getDimension(ChartAttr_selectorLabelSize, config.selectorLabelSize);
        config.selectorValueSize = array.getDimension(ChartAttr_selectorValueSize, config.selectorValueSize);
        config.indicatorsTextSize = array.getDimension(ChartAttr_indicatorsTextSize, config.indicatorsTextSize);
        config.indicatorsTextMarginX = array.getDimension(ChartAttr_indicatorsTextMarginX, config.indicatorsTextMarginX);
        config.indicatorsTextMarginY = array.getDimension(ChartAttr_indicatorsTextMarginY, config.indicatorsTextMarginY);
        config.indicatorsTextInterval = array.getDimension(ChartAttr_indicatorsTextInterval, config.indicatorsTextInterval);
        config.cursorBorderWidth = array.getDimension(ChartAttr_cursorBorderWidth, config.cursorBorderWidth);
        config.cursorBackgroundColor = array.getColor(ChartAttr_cursorBackgroundColor, config.cursorBackgroundColor);
        config.cursorRadius = array.getDimension(ChartAttr_cursorRadius, config.cursorRadius);
        config.cursorLineColor = array.getColor(ChartAttr_cursorLineColor, config.cursorLineColor);
        config.cursorTextColor = array.getColor(ChartAttr_cursorTextColor, config.cursorTextColor);
        config.cursorBorderColor = array.getColor(ChartAttr_cursorBorderColor, config.cursorBorderColor);
        config.defaultShowLastItem = array.getBoolean(ChartAttr_defaultShowLastItem, config.defaultShowLastItem);
        config.candleExtremumLabelSize = array.getDimension(ChartAttr_candleExtremumLabelSize, config.candleExtremumLabelSize);
        config.candleExtremumLableColor = array.getColor(ChartAttr_candleExtremumLableColor, config.candleExtremumLableColor);
        config.extremumLineState = array.getBoolean(ChartAttr_extremumLineState, config.extremumLineState);
        config.extremumTagDrawable = array.getDrawable(ChartAttr_extremumTagDrawable);
        // Width and height are read on their own, apart from the drawable above, so they stay at
        // their initializer 0 when absent even if a drawable was set.
        config.extremumTagDrawableWidth = array.getDimension(ChartAttr_extremumTagDrawableWidth, config.extremumTagDrawableWidth);
        config.extremumTagDrawableHeight = array.getDimension(ChartAttr_extremumTagDrawableHeight, config.extremumTagDrawableHeight);
        config.extremumTagDrawableMarginX = array.getDimension(ChartAttr_extremumTagDrawableMarginX, config.extremumTagDrawableMarginX);
        // Stored as a raw int with no enum mapping or range check.
        config.extremumTagDrawableLocation = array.getInt(ChartAttr_extremumTagDrawableLocation, config.extremumTagDrawableLocation);
        config.increasingColor = array.getColor(ChartAttr_increasingColor, config.increasingColor);
        config.decreasingColor = array.getColor(ChartAttr_decreasingColor, config.decreasingColor);
        // The float is clamped to the range 0 to 1 before storing: 1.5 becomes 1, -0.2 becomes 0
        // and 0.4 passes through. The next two alpha fields are bounded the same way.
        config.shaderBeginColorAlpha = Math.min(1, Math.max(0, array.getFloat(ChartAttr_shaderBeginColorAlpha, config.shaderBeginColorAlpha)));
        config.shaderEndColorAlpha = Math.min(1, Math.max(0, array.getFloat(ChartAttr_shaderEndColorAlpha, config.shaderEndColorAlpha)));
        config.darkColorAlpha = Math.min(1, Math.max(0, array.getFloat(ChartAttr_darkColorAlpha, config.darkColorAlpha)));
        // increasingStyle and decreasingStyle use the same Paint.Style ordinal lookup as
        // markerStyle; their defaults FILL and STROKE survive when the attributes are absent.
        int increasingStyleIndex = array.getInteger(ChartAttr_increasingStyle, config.increasingStyle.ordinal());
        config.increasingStyle = Paint.Style.values()[increasingStyleIndex];
        int decreasingStyleIndex = array.getInteger(ChartAttr_decreasingStyle, config.decreasingStyle.ordinal());
        config.decreasingStyle = Paint.Style.values()[decreasingStyleIndex];
        config.pointBorderWidth = array.getDimension(ChartAttr_pointBorderWidth, config.pointBorderWidth);
        config.pointWidth = array.getDimension(ChartAttr_pointWidth, config.pointWidth);
        config.pointSpace = array.getDimension(ChartAttr_pointSpace, config.pointSpace);
        config.canScroll = array.getBoolean(ChartAttr_canScroll, config.canScroll);
        // maxScale and currentScale are stored as read, with no clamping against each other or
        // against minScale.
        config.maxScale = array.getFloat(ChartAttr_maxScale, config.maxScale);
        // The attribute value v is turned into 1 - v / 10, so 7 gives 0.3 and 5 gives 0.5. The
        // fallback is the field's current value, which goes through the same conversion.
        float confScale = 1 - array.getFloat(ChartAttr_minScale, config.minScale) / 10;
        // A non-positive result is replaced by 0.1: an attribute of 10 gives 1 - 1 = 0 and one of
        // 12 gives -0.2, both stored as 0.1. With no attribute, the initializer 1.0 becomes 1 -
        // 0.1 = 0.9.
        config.minScale = (confScale > 0 ? confScale : 0.1f);
        config.currentScale = array.getFloat(ChartAttr_currentScale, config.currentScale);
        config.centerLineColor = array.getColor(ChartAttr_centerLineColor, config.centerLineColor);
        // The five numbered line colors map in order onto ma5Color through ma60Color: line1 to
        // ma5, line2 to ma10, line3 to ma20, line4 to ma30 and line5 to ma60.
        config.ma5Color = array.getColor(ChartAttr_line1Color, config.ma5Color);
        config.ma10Color = array.getColor(ChartAttr_line2Color, config.ma10Color);
        config.ma20Color = array.getColor(ChartAttr_line3Color, config.ma20Color);
        config.ma30Color = array.getColor(ChartAttr_line4Color, config.ma30Color);
        config.ma60Color = array.getColor(ChartAttr_line5Color, config.ma60Color);
        config.waterMarkingWidth = array.getDimension(ChartAttr_waterMarkingWidth, config.waterMarkingWidth);
        config.waterMarkingHeight = array.getDimension(ChartAttr_waterMarkingHeight, config.waterMarkingHeight);
        config.waterMarkingMarginX = array.getDimension(ChartAttr_waterMarkingMarginX, config.waterMarkingMarginX);
        config.waterMarkingMarginY = array.getDimension(ChartAttr_waterMarkingMarginY, config.waterMarkingMarginY);
        array.getDrawable(ChartAttr_waterMarkingDrawable);
        config.waterMarkingAlign = array.getInt(ChartAttr_waterMarkingAlign, config.waterMarkingAlign);
        config.breathingLampRadius = array.getDimension(ChartAttr_breathingLampRadius, config.breathingLampRadius);
        config.breathingLampColor = array.getColor(ChartAttr_breathingLampColor, config.breathingLampColor);
        config.breathingLampAutoTwinkleInterval = array.getInt(ChartAttr_breathingLampAutoTwinkleInterval, config.breathingLampAutoTwinkleInterval);
        config.markerPointMinMargin = array.getDimension(ChartAttr_markerPointMinMargin, config.markerPointMinMargin);
        config.markerPointTextMarginY = array.getDimension(ChartAttr_markerPointTextMarginY, config.markerPointTextMarginY);
        config.markerPointTextMarginX = array.getDimension(ChartAttr_markerPointTextMarginX, config.markerPointTextMarginX);
        config.markerPointLineWidth = array.getDimension(ChartAttr_markerPointLineWidth, config.markerPointLineWidth);
        config.markerPointLineDefaultLength = array.getDimension(ChartAttr_markerPointLineDefaultLength, config.markerPointLineDefaultLength);
        config.markerPointJointRadius = array.getDimension(ChartAttr_markerPointJointRadius, config.markerPointJointRadius);
        config.markerPointJointMargin = array.getDimension(ChartAttr_markerPointJointMargin, config.markerPointJointMargin);
        config.markerPointTextSize = array.getDimension(ChartAttr_markerPointTextSize, config.markerPointTextSize);
        config.markerPointTextColor = array.getColor(ChartAttr_markerPointTextColor, config.markerPointTextColor);
        config.markerPointColorB = array.getColor(ChartAttr_markerPointColorB, config.markerPointColorB);
        config.markerPointColorS = array.getColor(ChartAttr_markerPointColorS, config.markerPointColorS);
        config.markerPointColorT = array.getColor(ChartAttr_markerPointColorT, config.markerPointColorT);
        config.loadingTextSize = array.getDimension(ChartAttr_loadingTextSize, config.loadingTextSize);
        config.loadingTextColor = array.getColor(ChartAttr_loadingTextColor, config.loadingTextColor);
        TextUtils.isEmpty(array.getString(ChartAttr_loadingText));
        config.errorTextSize = array.getDimension(ChartAttr_errorTextSize, config.errorTextSize);
        config.errorTextColor = array.getColor(ChartAttr_errorTextColor, config.errorTextColor);
        TextUtils.isEmpty(array.getString(ChartAttr_errorText));
        // The subclass blocks run only for a matching runtime type. DepthConfig and TimeLineConfig
        // are both final and unrelated, so at most one block applies, and any other ChartConfig
        // subclass skips both.
        if (config instanceof TimeLineConfig) {
            TimeLineConfig timeLineConfig = (TimeLineConfig) config;
            timeLineConfig.timeLineWidth = array.getDimension(ChartAttr_timeLineWidth, timeLineConfig.timeLineWidth);
            timeLineConfig.timeLineColor = array.getColor(ChartAttr_timeLineColor, timeLineConfig.timeLineColor);
        }
        if (config instanceof DepthConfig) {
            DepthConfig depthConfig = (DepthConfig) config;
            depthConfig.depthLineWidth = array.getDimension(ChartAttr_depthLineWidth, depthConfig.depthLineWidth);
            depthConfig.circleSize = array.getDimension(ChartAttr_circleSize, depthConfig.circleSize);
            // depthGridStyle is kept as a plain integer rather than mapped to an enum, so any
            // number read is stored as is.
            depthConfig.depthGridStyle = array.getInteger(ChartAttr_depthGridStyle, depthConfig.depthGridStyle);
        }
    }
}
