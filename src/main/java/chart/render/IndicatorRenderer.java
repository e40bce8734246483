/*
 * Holds the layout and coordinate mapping that chart renderers share. Modules are registered with
 * addIndicator, stacked by layoutIndicators and sized by layoutHeight. measureHeight runs the
 * layout, updateScale and the overridable updateMatrices in that order, then sums the height
 * changes of the modules. Data indices become pixels through the transform, scale (zoom and
 * scroll) and translate matrices, and invertPoints undoes them in reverse. The scale matrix's
 * horizontal translation, cached in matrixValues[2], is the scroll position read and written by
 * isOutOfBounds, updateMatrices and setTranslation.
 */
package chart.render;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.chart.style.ChartConfig;
import app.chart2.ChartBase;
import app.chart3.ChartModel;
import app.chart3.NumberFormatUtils;
import dispatch2.FormatSpec;
import chart.module.ChartModule;
import chart.module.PlaceholderChartModule;
import com.google.android.material.color.utilities.ListOrders;
import com.wk.chart.enumeration.ModuleType;
import indicator.FloatIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public abstract class IndicatorRenderer {
	public final ArrayList<ChartModule> indicators = new ArrayList<>();

	public final float[] matrixValues;
	public final ChartConfig config;
	public final RectF contentRect;
	public final FloatIndicator defaultIndicator;
	public final Matrix transformMatrix;
	public final Matrix translateMatrix;
	public final Matrix scaleMatrix;
	public final Matrix inverseMatrix;
	public final float[] tmpPoint;
	public final float[] tmpPoint2;
	public final float[] tmpValues;
	public final float[] tmpPoint3;

	public final ChartModel layout;

	public float padding;

	public ChartBase dataSet;

	public float halfStep;
	public float minWidth;
	public float contentWidth;
	/**
	 * scrollLimit is the allowed pull past the left edge and maxOffset the furthest leftward
	 * scroll. minOffset holds the previous maxOffset so the translation can be rescaled when the
	 * zoom changes.
	 */
	public float scrollLimit;
	public float maxOffset;
	public float minOffset;
	public PlaceholderChartModule mainIndicator;
	public ChartModule lastIndicator;
	public int startIndex;
	public int endIndex;
	public ChartModule selectedIndicator;
	public boolean scaled;
	public boolean autoScroll;
	public float offsetCorrection;
	public int barStep;

	public IndicatorRenderer(ChartConfig config, RectF contentRect) {
		transformMatrix = new Matrix();
		scaleMatrix = new Matrix();
		translateMatrix = new Matrix();
		inverseMatrix = new Matrix();
		tmpPoint = new float[2];
		tmpPoint2 = new float[2];
		matrixValues = new float[9];
		tmpValues = new float[4];
		tmpPoint3 = new float[2];
		halfStep = 0.0f;
		selectedIndicator = null;
		scaled = false;
		autoScroll = true;
		scrollLimit = 0.0f;
		maxOffset = 0.0f;
		minOffset = 0.0f;
		offsetCorrection = 0.0f;
		barStep = 1;
		this.config = config;
		this.contentRect = contentRect;
		layout = new ChartModel(this);
		defaultIndicator = new FloatIndicator(contentRect);
		// Spacing is kept as a fraction of point width. pointSpace 2 and pointWidth 8 give a ratio
		// of 0.25 and halfStep 0.125. With pointBorderWidth 4, minWidth is 0.25*2*4+4 = 6, the
		// narrowest content width that updateScale allows.
		padding = config.borderWidth / 2.0f;
		final float spaceRatio = config.pointSpace / config.pointWidth;
		halfStep = spaceRatio / 2.0f;
		final float pointBorderWidth = config.pointBorderWidth;
		minWidth = spaceRatio * 2.0f * pointBorderWidth + pointBorderWidth;
	}

	public final void addIndicator(ChartModule module) {
		if (module == null) return;

		// Each module starts with the fixed height configured for its type, and layoutHeight later
		// turns these heights into ratios.
		switch (module.moduleType) {
			case CANDLE:
				module.offsetY = config.candleViewHeight;
				break;
			case VOLUME:
				module.offsetY = config.volumeViewHeight;
				break;
			case TIME:
				module.offsetY = config.timeLineViewHeight;
				break;
			case DEPTH:
				module.offsetY = config.depthViewHeight;
				break;
			default:
				module.offsetY = config.otherViewHeight;
				break;
		}

		// the main module always goes first
		if (module instanceof PlaceholderChartModule) {
			indicators.add(0, module);
		} else {
			indicators.add(module);
		}
		// The layout gets a fresh copy of the list and is flagged as changed, so the next
		// layoutHeight re-sorts it and recomputes the ratios.
		final ChartModel layout = this.layout;
		layout.items.clear();
		layout.items.addAll(indicators);
		layout.changed = true;
	}

	/**
	 * Returns false only when the scroll already sits at or past one limit and subtracting
	 * translateX would push it further. With maxOffset 100, current -100 and translateX 5 the
	 * result is false; any move back inside returns true.
	 */
	public boolean isOutOfBounds(float translateX) {
		final float current = matrixValues[2];
		final float scrollValue = current - translateX;
		final float minRange = -maxOffset;
		if (!(scrollValue < minRange) || !(current <= minRange)) {
			final float maxRange = scrollLimit;
			if (!(scrollValue > maxRange) || !(current >= maxRange)) {
				return true;
			}
		}
		return false;
	}

	public void resetDataRange() {
		startIndex = 0;
		final ChartBase dataSet = this.dataSet;
		dataSet.computeRange(0, endIndex = dataSet.size, indicators);
	}

	public abstract void fillPoints(float[] points, ChartModule module);

	public abstract void setScrollOffset(float offset);

	public final String formatValue(float value, int decimals) {
		final FormatSpec quote = dataSet.quote;
		return NumberFormatUtils.formatAmount(
				String.valueOf(Float.isNaN(value) || Float.isInfinite(value) ? 0.0F : value),
				decimals,
				quote);
	}

	public final String formatLabel(int decimals, String value) {
		// compareTo ignores scale, so a rate of 1.00 also returns the value untouched. Any other
		// rate prefixes the quote symbol.
		if (((BigDecimal) dataSet.quote.rate).compareTo(BigDecimal.ONE) == 0) return value;
		final FormatSpec quote = dataSet.quote;
		return ((String) quote.symbol).concat(NumberFormatUtils.formatAmount(value, decimals, quote));
	}

	public final float[] computeBounds(float l, float t, float r, float b) {
		return new float[]{l - padding, t - padding, r + padding, b + padding};
	}

	public final ChartModule findIndicator(ModuleType indicatorType) {
		// Returns the first match in insertion order, or else defaultIndicator, so the result is
		// never null.
		for (ChartModule indicator : indicators) {
			if (indicator.moduleType == indicatorType) {
				return indicator;
			}
		}
		return defaultIndicator;
	}

	public final float mapX(float value) {
		// Writes into the shared tmpPoint buffer, so the result must be read before the next mapX
		// call.
		final float[] points = tmpPoint;
		points[0] = value;
		points[1] = 0.0f;
		mapPoints(points);
		return points[0];
	}

	public final float computeOffset(RectF reference, float value, float value2) {
		final float size = dataSet.size;
		// When the visible point count value covers the whole data set, there is nothing to
		// scroll.
		if (size <= value) {
			return 0.0f;
		}
		final float leftPixels = mapX(0.0F) - reference.left;
		final float rightPixels = reference.right - mapX(size);
		final float rightValuePixels = rightPixels > 0.0F ? Math.min(rightPixels, config.rightScrollOffset) : 0.0F;
		final float valuePixels = leftPixels > 0.0F ? Math.min(leftPixels, config.leftScrollOffset) : 0.0F;
		final float range = maxOffset - (config.rightScrollOffset - rightValuePixels);
		// Converts value2 points into pixels over the scrollable span. Size 200, value 50, value2
		// 30, range 1500 and no left gap give 30*1500/150 = 300, which is returned as -300 and
		// capped at -range.
		return -Math.min(range, value2 * range / (size - value) - valuePixels);
	}

	public void layoutIndicators(RectF reference, ArrayList<ChartModule> modules) {
		final float left = reference.left + config.borderWidth;
		float top = reference.top + config.borderWidth;
		final float right = reference.right - config.borderWidth;
		boolean subIndicator = false;
		// subIndicator ends up reflecting only the last module, and that decides whether the main
		// module takes the full height.
		for (ChartModule module : modules) {
			subIndicator = module.moduleType.isSubIndicator();
		}
		float bottom = 0.0F;
		for (ChartModule module : modules) {
			if (!module.visible) {
				continue;
			}
			float height = module.getOffsetY();
			lastIndicator = module;
			if (module instanceof PlaceholderChartModule) {
				mainIndicator = (PlaceholderChartModule) module;
				if (!subIndicator) {
					height = reference.height() - 8.0f;
				}
			}
			final float[] margins = module.maxValues;
			final float moduleTop = top + margins[1];
			bottom = height + moduleTop;
			module.bounds.set(left, moduleTop, right, bottom);
			// The next module starts below this one's bottom margin, plus viewInterval, two border
			// widths and a 5-pixel gap.
			final float nextTop = config.viewInterval + bottom + margins[3];
			top = 5.0f + (config.borderWidth * 2.0f + nextTop);
		}
		defaultIndicator.bounds.set(left, reference.top + config.borderWidth, right, bottom);
	}

	public final void invertPoints(float[] points) {
		// Runs in reverse of mapPointsWith (translate, then scale, then transform), turning pixels
		// back into data index and value.
		Matrix inverse = inverseMatrix;
		inverse.reset();
		translateMatrix.invert(inverse);
		inverse.mapPoints(points);
		scaleMatrix.invert(inverse);
		inverse.mapPoints(points);
		transformMatrix.invert(inverse);
		inverse.mapPoints(points);
	}

	public final boolean hasMainIndicator() {
		return mainIndicator != null && dataSet != null;
	}

	public final void mapPointsWith(Matrix matrix, float[] points) {
		if (matrix == null) {
			transformMatrix.mapPoints(points);
		} else {
			matrix.mapPoints(points);
		}
		scaleMatrix.mapPoints(points);
		translateMatrix.mapPoints(points);
	}

	public final void mapPoints(float[] points) {
		mapPointsWith(null, points);
	}

	public final int layoutHeight(int height) {
		final float newHeight = height;
		final ChartModel layout = this.layout;
		final ChartConfig theme = layout.theme;
		final float borderWidth = theme.borderWidth * 2.0f;
		final float[] defaultMargins = layout.config.defaultIndicator.maxValues;
		float usedHeight = defaultMargins[1] + defaultMargins[3];
		// startIndex counts the visible modules here, and endIndex counts the visible ones other
		// than the main placeholder.
		layout.startIndex = 0;
		layout.endIndex = 0;
		final ArrayList<ChartModule> items = layout.items;
		if (layout.changed) {
			Collections.sort(items, new ListOrders(5));
		}

		for (final ChartModule module : items) {
			if (!module.visible) {
				continue;
			}
			if (!(module instanceof PlaceholderChartModule)) {
				++layout.endIndex;
			}
			++layout.startIndex;
			final float viewInterval = theme.viewInterval;
			final float[] margins = module.maxValues;
			usedHeight += viewInterval + margins[1] + margins[3] + borderWidth;
		}
		// The last module needs no trailing interval. value2 is the height left for module bodies:
		// 1000 minus 100 leaves 900.
		float defaultHeight = usedHeight - theme.viewInterval;
		final float value2 = newHeight - defaultHeight;
		final int size = items.size();
		int visibleCount = layout.startIndex;
		float remainingRatio = 1.0F;
		for (int index = 0; index < size; ++index) {
			final ChartModule module = items.get(index);
			// ratios are only recomputed after the module list changed
			if (layout.changed) {
				// A fixed height of 300 out of 900 gives ratio 1/3, which is deducted from
				// remainingRatio when the module is visible. A zero-height module seen after some
				// ratio is used shares what remains.
				float ratio;
				if (module.getOffsetY().floatValue() == 0.0F && remainingRatio < 1.0F) {
					if (module.visible) {
						visibleCount--;
					}
					ratio = remainingRatio / visibleCount;
				} else {
					ratio = module.getOffsetY() / value2;
					remainingRatio -= module.visible ? ratio : 0.0F;
				}
				// A ratio that is still zero falls back to defaults by type. Candle and time take
				// what is left after defaultRatio per sub module, the listed sub indicators take
				// defaultRatio, and other types take 1.
				if (ratio == 0.0F) {
					switch (module.moduleType) {
						case CANDLE:
						case TIME:
							ratio = 1.0F - ChartModel.defaultRatio * layout.endIndex;
							break;
						case VOLUME:
						case MACD:
						case KDJ:
						case RSI:
						case BOLL:
						case WR:
							ratio = ChartModel.defaultRatio;
							break;
						default:
							ratio = 1.0F;
							break;
					}
				}
				module.offsetX = ratio;
			}
			// Heights are recomputed from the stored ratio on every call, so a new total height
			// rescales all modules without re-sorting.
			module.offsetY = module.offsetX * value2;
			float moduleHeight = 0.0F;
			if (module.visible) {
				moduleHeight = module.getOffsetY();
			}
			defaultHeight += moduleHeight;
		}

		layout.changed = false;
		return Math.round(defaultHeight);
	}

	public final int measureHeight() {
		final ArrayList<ChartModule> indicators = this.indicators;
		layoutIndicators(contentRect, indicators);
		int heightDiff = 0;
		if (hasMainIndicator()) {
			final ChartModel layout = this.layout;
			final int valueCount = layout.startIndex * 4;
			final float[] scaledValues = layout.scaledValues;
			if (scaledValues == null || valueCount != scaledValues.length) {
				layout.scaledValues = new float[valueCount];
				layout.offsets = new float[valueCount];
			}

			// stores the top and bottom edge of every visible module at the odd (y) slots
			final ArrayList<ChartModule> items = layout.items;
			final int size = items.size();
			// The top and bottom of the k-th visible module land in slots 4k+1 and 4k+3.
			int tempIndex = -1;
			for (int index = 0; index < size && index < layout.scaledValues.length; index++) {
				final ChartModule module = items.get(index);
				if (module.visible) {
					tempIndex += 2;
					final float[] matrixValue = layout.scaledValues;
					final RectF bounds = module.bounds;
					matrixValue[tempIndex] = bounds.top;
					tempIndex += 2;
					matrixValue[tempIndex] = bounds.bottom;
				}
			}

			updateScale();

			final ChartConfig config = this.config;
			float pointCount;
			// pointMinWidth becomes the visible point count: the zoom-derived value when
			// scrolling, otherwise the whole data set. With 60 points and 4 grid lines, barStep is
			// 15; a rounded 0 keeps the old step.
			if (config.canScroll) {
				pointCount = config.pointMinWidth;
			} else {
				pointCount = dataSet.size;
			}
			config.pointMinWidth = pointCount;
			final int round = Math.round(pointCount / config.gridCount);
			if (round > 0) {
				barStep = round;
			}
			updateMatrices();

			heightDiff = defaultIndicator.updateMaxValues(this);
			for (ChartModule indicator : indicators) {
				if (indicator.visible) {
					heightDiff += indicator.updateMaxValues(this);
				}
			}
		}
		return heightDiff;
	}

	public final void selectIndicator(float x, float y) {
		for (ChartModule next : indicators) {
			if (next.visible && next.bounds.contains(x, y)) {
				selectedIndicator = next;
				return;
			}
		}
		selectedIndicator = defaultIndicator;
	}

	public void updateMatrices() {
		final RectF bounds = mainIndicator.bounds;
		final Matrix transformMatrix = this.transformMatrix;
		transformMatrix.reset();
		// Spreads indices 0..size across the main width, and the scale matrix then zooms by
		// size/pointMinWidth. With 200 points, 50 visible and width 300, the scale is 4 and
		// maxOffset is 900 plus the right allowance.
		transformMatrix.postScale(bounds.width() / dataSet.size, 1.0F);
		final float left = mainIndicator.bounds.left;
		final float top = contentRect.top;
		final Matrix translateMatrix = this.translateMatrix;
		translateMatrix.reset();
		translateMatrix.postTranslate(left, top);
		final float width = mainIndicator.bounds.width();
		final ChartConfig chartTheme = config;
		final float pointCount = chartTheme.pointMinWidth;
		final float scale = dataSet.size / pointCount;
		final Matrix scaleMatrix = this.scaleMatrix;
		scaleMatrix.reset();
		scaleMatrix.postScale(scale, 1.0F);
		final float previousOffset = maxOffset;
		if (previousOffset != 0.0F) {
			minOffset = previousOffset;
		}
		scrollLimit = chartTheme.leftScrollOffset;
		if (scale > 1.0F) {
			maxOffset = (scale - 1.0F) * width + chartTheme.rightScrollOffset;
		} else {
			minOffset = 0.0F;
			maxOffset = 0.0F;
		}
		final float[] matrixValues = this.matrixValues;
		final float translateX = matrixValues[2];
		if (translateX > 0.0F) {
			scaleMatrix.postTranslate(translateX - (maxOffset - minOffset), 0.0F);
		} else if (translateX < 0.0F) {
			// Without offset correction the translation keeps its relative position. -450 under an
			// old limit of 900 and a new one of 1800 becomes -900, which is stored back into
			// matrixValues.
			if ((int) offsetCorrection != 0) {
				scaleMatrix.postTranslate(translateX, 0.0F);
			} else {
				scaleMatrix.postTranslate(matrixValues[2] = minOffset != 0.0F ? translateX / minOffset * maxOffset : 0.0F, 0.0F);
			}
		} else if (autoScroll) {
			setTranslation(-maxOffset);
			autoScroll = false;
		}
	}

	public final void updateScale() {
		final ChartConfig chartTheme = config;
		// Content width is point width times zoom, clamped to minWidth, in which case the zoom and
		// minimum zoom are reset to match. Visible points are main width / content width, e.g. 300
		// / 6 = 50.
		if (chartTheme.canScroll) {
			final float pointWidth = chartTheme.pointWidth;
			final float f2 = contentWidth = chartTheme.currentScale * pointWidth;
			final float depFloat = minWidth;
			if (f2 < depFloat) {
				contentWidth = depFloat;
				chartTheme.minScale = chartTheme.currentScale = depFloat / pointWidth;
			}
			chartTheme.pointMinWidth = mainIndicator.bounds.width() / contentWidth;
		} else {
			halfStep = 0.0F;
			contentWidth = 0.0F;
			minWidth = 0.0F;
		}
	}

	public final void setTranslation(float offsetX) {
		final Matrix scaleMatrix = this.scaleMatrix;
		final float[] scaleValues = matrixValues;
		scaleMatrix.getValues(scaleValues);
		// Forces a non-positive translation: 20 and -20 both become -20.
		scaleValues[2] = offsetX > 0.0F ? -offsetX : offsetX;
		scaleMatrix.setValues(scaleValues);
	}

}
