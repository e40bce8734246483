/*
 * Draws an order-book depth chart: bid levels as a stepped area over the left half, ask levels
 * over the right half, with a grid, amount labels down the right edge and price labels in a strip
 * under the plot. setData turns raw levels into running totals and sets the vertical scale from
 * the larger total, and onSizeChanged fixes the plot geometry. onDraw rebuilds both paths and the
 * per-level x/y caches on every pass, then during a long press reads those caches to place a
 * marker and a price/amount tooltip. dispatchTouchEvent decides whether the parent may take the
 * gesture, while onTouchEvent switches to long-press mode once a move comes more than 500 ms after
 * the press.
 */
package io.garvotix.exchange.kline.ui.widget;

import app.databinding.StyleableAttrs;
import app.util.display.DisplayUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.ascendex.exchange.R;
import com.google.android.material.color.utilities.ListOrders;

import gesture.TouchGestureListener;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.library.core.BaseCoreApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.chart3.SwipeDirectionTracker;

import app.datetime.DensityUtils2;

/**
 * All state sits in public mutable fields that onDraw reads directly, so any outside change to
 * them only shows after an invalidate.
 */
public class DepthMapView extends View {

    public Paint textPaint,centerTextPaint;
    public Paint buyLinePaint, sellLinePaint, buyFillPaint, sellFillPaint;
    public Paint markerPaint, tooltipStrokePaint, tooltipFillPaint, gridPaint;

    /**
     * After setData these hold running totals, not per-level amounts: bids[i] sums levels i to the
     * end and asks[i] sums levels 0 to i, so bids[0] and the last ask carry each side's total.
     */
    public ArrayList<DepthData> bids,asks;
    /**
     * Top of the vertical scale, the larger of the two side totals; amountToY divides by it, so it
     * must be positive before any data is drawn.
     */
    public double maxAmount;
    /**
     * height is the plot height only, because onSizeChanged subtracts bottomMargin to leave room
     * for the price-label strip.
     */
    public int width, height;
    /**
     * Width of one price level. onDraw computes it for bids and then overwrites it for asks, so
     * after a draw it holds the ask value.
     */
    public float barStep;
    public int backgroundColor;
    public int gridRows;
    public double amountStep;

    public int markerRadius = 2,labelPadding = 8;
    public final int padding = DisplayUtil.dpToPx(8);
    /**
     * Last x of the buy half (width/2 - 1); bids span 0 to midX and asks start at midX.
     */
    public int midX = 0;
    public int bottomMargin;
    public final Context context;

    public final Path buyPath = new Path(), sellPath = new Path();
    public int priceDecimals = 4, amountDecimals = 4;
    public boolean isTouching = false;
    /**
     * Both maps key a level by its x truncated to whole pixels; when a level is narrower than one
     * pixel, a later level replaces an earlier one under the same key.
     */
    public HashMap<Integer, DepthData> pricePoints ;
    public HashMap<Integer, Float> yPoints ;
    /**
     * Price-label slots: 0 is the first bid, 1 the middle bid, 2 the middle ask, 3 the last ask;
     * onDraw draws a slot only when its value is above zero.
     */
    public double[] labelValues ;
    public String nowPrice;
    public boolean isLongPress = false;
    public boolean hasSelection;

    /**
     * Left x and y of each level, refilled on every onDraw and read later in the same pass by the
     * long-press hit test.
     */
    public final ArrayList<Float> buyXs = new ArrayList<>();
    public final ArrayList<Float> sellXs = new ArrayList<>();
    public final ArrayList<Float> buyYs = new ArrayList<>();
    public final ArrayList<Float> sellYs = new ArrayList<>();
    /**
     * The same touch x twice: truncated for comparison with the integer map keys, and as a float
     * for the segment search and the marker position.
     */
    public int touchX;
    public float touchOffsetX;
    public long touchDownTime;
    /**
     * y of the level found by the last long-press search; it keeps its previous value when no
     * segment contains the touch.
     */
    public int selectedY;
    public float tooltipLeft, tooltipRight, tooltipTop, tooltipBottom;

    public final SwipeDirectionTracker touchTracker = new SwipeDirectionTracker(1);
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new TouchGestureListener(this, 2));
    public boolean isDragging = false;

    public DepthMapView(Context context){
        this(context,null);
    }
    public DepthMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Clears every data list and cache and zeroes the label slots and gridRows, so the next draw
     * shows grid lines only; maxAmount and nowPrice are left as they were. postInvalidate lets
     * this run off the UI thread.
     */
    public final void reset(int priceDigits, int amountDigits) {
        priceDecimals = priceDigits;
        amountDecimals = amountDigits;
        bids.clear();
        asks.clear();
        buyXs.clear();
        sellXs.clear();
        sellYs.clear();
        buyYs.clear();
        pricePoints.clear();
        yPoints.clear();
        labelValues = new double[5];
        gridRows = 0;
        postInvalidate();
    }

    /**
     * Locale.US keeps '.' as the decimal separator on any device; with priceDecimals 4, 1.23456
     * becomes "1.2346".
     */
    public final String formatPrice(double value) {
        return String.format(Locale.US, "%."+priceDecimals+"f", value);

    }

    public final String formatAmount(double value) {
        return String.format(Locale.US, "%."+amountDecimals+"f", value);

    }
    /**
     * Amount 0 maps to the plot bottom and maxAmount maps to y = padding. With height 400, padding
     * 16 and maxAmount 10, an amount of 5 gives 400 - 384 * 0.5 = 208.
     */
    public final float amountToY(double amount){
        return (float)(height-(height-padding)*amount/maxAmount);
    }
    /**
     * Runs before onTouchEvent for every event and decides who keeps the gesture; touchTracker is
     * fed each event so its direction state stays current.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        final boolean directionChanged = touchTracker.handleTouch(ev, x, y);

        // 检测手势的触摸方向，并确定重定向给谁
        final int action = MotionEventCompat.getActionMasked(ev);
        // Reset on every event, so only a MOVE that the tracker reports as direction-locked,
        // outside a long press, counts as dragging.
        isDragging = false;
        if (action == MotionEvent.ACTION_MOVE){
            if (!directionChanged) {
                if (!isLongPress && touchTracker.directionLocked) {
                    isTouching = false;
                    isDragging = true;
                }
            }
        }
        // While not dragging, the parent is told not to intercept, so this view keeps the gesture;
        // a drag lets the parent take over, and isTouching was cleared above for that case.
        getParent().requestDisallowInterceptTouchEvent(!isDragging);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        canvas.save();
        // height / 6 is integer division before the float conversion; at height 400 the step is
        // 66, so the seventh line lands at 396.
        float stepY = height / 6;
        for (int i = 0; i <= 6; i++) {
            float y = stepY * i;
            canvas.drawLine(0, y, width, y, gridPaint);
        }

        // 绘制垂直线
        float stepX = width / 4;
        for (int i = 0; i <= 4; i++) {
            float x = stepX * i;
            canvas.drawLine(x, 0, x, height, gridPaint);

        }
        //绘制买方
        buyXs.clear();
        buyYs.clear();
        // Bids share the left half evenly; the size check avoids dividing by zero when there are
        // no bids. Example: midX 399 and 4 bids give a step of 99.75.
        barStep = 1f* midX/(bids.size() == 0 ? 1 : bids.size());
        buyPath.reset();
        pricePoints.clear();
        yPoints.clear();
        // Each bid i sits at x = i * barStep. From the second bid on, a horizontal line at the
        // previous level's y and a vertical line to the new y draw the staircase outline.
        for (int i = 0; i < bids.size(); i++) {
            float y = amountToY((float) bids.get(i).amount);
            if (i == 0) {
                buyPath.moveTo(0, y);
            }
            if (i >= 1) {
                canvas.drawLine(barStep * (i - 1), amountToY((float) bids.get(i - 1).amount), (i) * barStep, amountToY((float) bids.get(i - 1).amount), buyLinePaint);
                canvas.drawLine((i) * barStep, amountToY((float) bids.get(i - 1).amount), (i) * barStep, y, buyLinePaint);
            }
            buyXs.add((i) * barStep);
            buyYs.add(y);
            // The fill path follows the same staircase, moving right at level i's height and then
            // vertically to level i+1's height.
            if (i != bids.size() - 1) {
                buyPath.lineTo((i + 1) * barStep, amountToY((float) bids.get(i).amount));
                buyPath.lineTo((i + 1) * barStep, amountToY((float) bids.get(i + 1).amount));
            }
            // These keys are what the long-press nearest-point search runs over.
            float point = i * barStep;
            pricePoints.put((int) point, bids.get(i));
            yPoints.put((int) point, y);
            // The last bid extends flat to midX, then the path drops to the bottom, returns to x 0
            // and closes so the area below the curve can be filled.
            if (i == bids.size() - 1) {
                buyPath.lineTo(midX, y);
                buyPath.lineTo(midX, this.height);
                buyPath.lineTo(0, this.height);
                buyPath.close();
                canvas.drawLine(point, y, midX, y, buyLinePaint);
                canvas.drawLine(midX, y, midX, this.height, buyLinePaint);
            }
        }

        canvas.drawPath(buyPath, buyFillPaint);

        //绘制卖方
        sellXs.clear();
        sellYs.clear();
        // Recomputed for asks, which share the right half, also guarded against an empty list.
        barStep = 1F*midX/(asks.size() == 0 ?1:asks.size());
        sellPath.reset();
        for (int i = 0; i < asks.size(); i++) {
            float y = amountToY((float) asks.get(i).amount);
            if (i == 0) {
                sellPath.moveTo(midX, y);
                // A vertical edge from the bottom at midX up to the first ask's height starts the
                // sell outline.
                canvas.drawLine(midX, this.height, midX, y, sellLinePaint);
            }
            if (i >= 1) {
                canvas.drawLine(midX + barStep * (i - 1), amountToY((float) asks.get(i - 1).amount), midX + (i) * barStep, amountToY((float) asks.get(i - 1).amount), sellLinePaint);
                canvas.drawLine(midX + (i) * barStep, amountToY((float) asks.get(i - 1).amount), midX + (i) * barStep, y, sellLinePaint);
            }
            sellXs.add(midX + (i) * barStep);
            sellYs.add(y);
            if (i != asks.size() - 1) {
                sellPath.lineTo(midX + (i + 1) * barStep, amountToY(asks.get(i).amount));
                sellPath.lineTo(midX + (i + 1) * barStep, amountToY(asks.get(i + 1).amount));
            }
            // Ask keys are offset by width/2, one pixel past midX. With width 800 and a step of
            // 99.75, the second ask sits at x 498.75 but its key is 499.
            float point = i * barStep + width / 2;
            pricePoints.put((int) point, asks.get(i));
            yPoints.put((int) point, y);
            if (i == asks.size() - 1) {
                sellPath.lineTo(width, y);
                sellPath.lineTo(width, height);
                sellPath.lineTo(midX, height);
                sellPath.close();
                canvas.drawLine(midX + i * barStep, y, width, y, sellLinePaint);
            }
        }
        canvas.drawPath(sellPath, sellFillPaint);

        // Amount labels run from maxAmount down in amountStep steps, right-aligned at width - 10.
        // With four rows and a maximum of 10 they read 10, 7.5, 5 and 2.5; (height - padding) /
        // gridRows is integer division.
        for (int i = 0; i < gridRows; i++) {
            canvas.drawText(formatAmount(maxAmount - amountStep*i), width- 10,
                    (height-padding)/gridRows*i + 30, textPaint);
        }

        double[] points = labelValues;
        // Baseline for price labels inside the bottom strip, roughly centered in bottomMargin.
        int labelY = bottomMargin/2 + height+10;

        // textPaint is right-aligned, so adding the text width to x puts this label's left edge at
        // 10 px.
        if (points.length > 0 && points[0] > 0)
        {
            String price1 = formatPrice(points[0]);
            canvas.drawText(price1, textPaint.measureText(price1) + 10, labelY + 3, textPaint);
        }

        if (!TextUtils.isEmpty(nowPrice)){
            // A non-numeric nowPrice makes parseDouble throw; an empty or null one takes the else
            // branch. The x adds half the width of the raw string to center it on the middle.
            String price = formatPrice(Double.parseDouble(nowPrice));
            canvas.drawText(price, width/2 + textPaint.measureText(nowPrice)/2, labelY + 3, textPaint);
        }else{
           canvas.drawText("", width/2 , labelY + 3, textPaint);
        }

        if (points.length > 0 && points[3] > 0)
        {
            String price1 = formatPrice(points[3]);
            canvas.drawText(price1, width-10, labelY + 3, textPaint);
        }

        // The right edge is pushed out by the text width, so the left edge of the middle-bid label
        // sits at width/4 - 10.
        if (points.length > 0 && points[1] > 0)
        {
            String price1 = formatPrice(points[1]);
            canvas.drawText(price1, width/4 - 10 + textPaint.measureText(price1), labelY + 3, textPaint);
        }
        if (points.length > 0 && points[2] > 0)
        {
            String price1 = formatPrice(points[2]);
            canvas.drawText(price1, width/4*3 + 10, labelY + 3, textPaint);
        }

        // While a long press is active, which lasts from the 500 ms threshold until the next
        // press, the selection is redrawn on every pass.
        if (isLongPress){
            for (int xPosition : pricePoints.keySet()) {
                if (xPosition == touchX){
                    hasSelection = false;
                    break;
                }
            }
            if (!hasSelection){
                int targetX = touchX;
                int nearestIndex = 0;
                int minDistance = Integer.MAX_VALUE;
                // Finds the map key closest to the touch; on a tie the first key in HashMap order
                // wins. The result only gates drawing, because the level shown is chosen by the
                // segment scan below.
                for (int num : pricePoints.keySet()) {
                    int distance = Math.abs(num - targetX);
                    if (distance < minDistance) {
                        minDistance = distance;
                        nearestIndex = num;
                    }
                }
                Float yValue = yPoints.get(nearestIndex);
                // yValue is null only when both maps are empty, since both get the same keys.
                if (yValue != null) {
                    DepthData depthData = null;
                    boolean isbuy = true;
                    int radius = DisplayUtil.dpToPx(4);
                    // 处理y值
                    if (touchX <= midX){
                        markerPaint.setColor(DisplayUtil.getColor(R.color.depth_buy_line));
                        int lesserIndex = 0;
                        for (int i = 0; i < buyXs.size(); i++) {
                            // Segment i runs from level i's x to level i+1's x, and the last
                            // segment runs to the view width. With a step of 100, a touch at 250
                            // falls in segment 2, so bids[2] is shown.
                            float leftX = i == buyXs.size()-1?(float)width:buyXs.get(i+1);
                            float smallerX = buyXs.get(i);
                            if (smallerX <= touchOffsetX && touchOffsetX <= leftX) {
                                lesserIndex = i;
                                selectedY = buyYs.get(i).intValue();
                                canvas.drawCircle(touchOffsetX, buyYs.get(i), radius, markerPaint);
                                canvas.drawCircle(touchOffsetX, buyYs.get(i), radius*2, buyFillPaint);
                                break;
                            }
                        }
                            // If no segment contains the touch, level 0 is used.
                            depthData = bids.get(lesserIndex);
                    }else {
                        isbuy = false;
                        markerPaint.setColor(DisplayUtil.getColor(R.color.depth_sell_line));
                        int lesserIndex = 0;
                        for (int i = 0; i < sellXs.size(); i++) {
                            float leftX = i == sellXs.size()-1?(float)width:sellXs.get(i+1);
                            float smallerX = sellXs.get(i);
                            if (smallerX <= touchOffsetX && touchOffsetX <= leftX) {
                                lesserIndex = i;
                                selectedY = sellYs.get(i).intValue();
                                canvas.drawCircle(touchOffsetX, sellYs.get(i), radius*2, sellFillPaint);
                                canvas.drawCircle(touchOffsetX, sellYs.get(i), radius, markerPaint);
                                break;
                            }
                        }
                        depthData = asks.get(lesserIndex);
                    }
                    if (depthData != null){
                        Context context = this.context;
                        String amount = context.getString(R.string.app_kline_amount);
                        String amountValue = formatAmount(depthData.amount);
                        String drawAmount = amount + ": " + amountValue;
                        String price = context.getString(R.string.app_trade_ob_price);
                        String priceValue = formatPrice(depthData.price);
                        String drawPrice = price + ": " + priceValue;
                        // The box fits the wider of the two text lines; textHeight is the full
                        // font height from ascent to descent.
                        float amountAndPriceWidth = Math.max(textPaint.measureText(drawAmount),textPaint.measureText(drawPrice));
                        Paint.FontMetrics fm = textPaint.getFontMetrics();
                        float textHeight = fm.descent - fm.ascent;
                        // The tooltip goes below the point when selectedY is above this line and
                        // above the point otherwise.
                        float maxBottom = getHeight() - 2*textHeight - padding* 6 - 2;
                        if (selectedY < maxBottom){
                            //下方空间足够，提示框顶部与选中点对齐
                            if (isbuy){
                                tooltipLeft = touchX + padding;
                                tooltipTop = selectedY;
                                tooltipRight = tooltipLeft + amountAndPriceWidth + 2*padding + 1;
                                tooltipBottom = selectedY + textHeight + 4*padding + 2;
                            }else{
                                tooltipLeft = touchX - padding*3 - amountAndPriceWidth - 1;
                                tooltipTop = selectedY;
                                tooltipRight= touchX - padding - 1;
                                tooltipBottom = selectedY + textHeight + 4*padding + 1;
                            }
                        }else{
                            // Horizontal distance from the touch to the view center. With width
                            // 800, a bid touch at 380 and a box 120 wide, this is 20, which is
                            // under 16 + 1 + 60, so the box is centered: left 303, right 456.
                            int exceedWidth = (isbuy?getWidth()/2:touchX) - (isbuy?touchX:getWidth()/2);//超出中界线一个距离
                            float viewWidth = amountAndPriceWidth/2;
                            if (exceedWidth < padding + 1 + viewWidth){
                                //靠近中线时，提示框以触摸点水平居中，位于选中点上方
                                tooltipLeft = touchX - viewWidth - padding - 1;
                                tooltipBottom = selectedY - padding - 1;
                                tooltipTop= tooltipBottom - textHeight - 4*padding -1;
                                tooltipRight = touchX + viewWidth + padding;
                            }else if (isbuy){
                                tooltipLeft = touchX + padding;
                                tooltipRight = tooltipLeft + amountAndPriceWidth + 2*padding + 1;
                                tooltipBottom = selectedY - padding - 1;
                                tooltipTop= tooltipBottom - textHeight - 4*padding -1;
                            }else {
                                tooltipRight = touchX - padding - 1;
                                tooltipLeft = tooltipRight - amountAndPriceWidth - 2*padding - 1;
                                tooltipBottom = selectedY - padding - 1;
                                tooltipTop= tooltipBottom - textHeight - 4*padding -1;
                            }
                        }
                        // The outline is drawn with the style set to STROKE, then the fill is
                        // painted on top and covers its inner half. The paint is switched back to
                        // FILL first so the text drawn with it comes out solid.
                        RectF rectF = new RectF(tooltipLeft, tooltipTop, tooltipRight, tooltipBottom);
                        tooltipStrokePaint.setStyle(Paint.Style.STROKE);
                        canvas.drawRoundRect(rectF, 4, 4, tooltipStrokePaint);
                        tooltipStrokePaint.setStyle(Paint.Style.FILL);
                        canvas.drawRoundRect(rectF, 4, 4, tooltipFillPaint);
                        // The text paint is right-aligned, so adding the measured width puts each
                        // line's left edge one padding inside the box; the price line goes first
                        // and the amount line sits below it.
                        canvas.drawText(drawPrice, rectF.left + padding + textPaint.measureText(drawPrice), rectF.top + textHeight + padding/2, tooltipStrokePaint);
                        canvas.drawText(drawAmount, rectF.left + padding + textPaint.measureText(drawAmount), rectF.top + textHeight + 3*padding, tooltipStrokePaint);
                    }
                }
            }
        }
        canvas.restore();
    }

    /**
     * Caches width and the plot height without the label strip; midX puts the split one pixel left
     * of the true center.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        midX = width/2-1;
        this.height = h - bottomMargin;

    }

    /**
     * Returns true for every event so that later MOVE and UP events are delivered; each event also
     * goes to the gesture detector before the flags are updated.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        touchOffsetX = event.getX();
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                hasSelection = false;
                isLongPress = false;
                touchDownTime = System.currentTimeMillis();
                event.getRawX();
                event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that comes more than 500 ms after the press turns on long-press mode, and
                // each move redraws so the tooltip follows the finger.
                if ((System.currentTimeMillis() - touchDownTime) > 500) {
                    hasSelection = false;
                    isLongPress = true;
                    event.getRawX();
                    event.getRawY();
                }
                invalidate();
                break;
            // isLongPress is not cleared here, so the tooltip stays on screen after release until
            // the next press; a short tap instead sets hasSelection.
            case MotionEvent.ACTION_UP:
                isTouching = false;
                hasSelection = false;
                if (!isLongPress) {
                    hasSelection = true;
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Both input lists are sorted in place with depthComparator, so the caller's lists are
     * reordered. A side with an empty input list keeps the data it already had.
     */
    public void setData(List<DepthData> bids, List<DepthData> asks, int priceDecimals, int amountDecimals) {
        this.priceDecimals = priceDecimals;
        this.amountDecimals = amountDecimals;

        if (bids.size() > 0) {
            this.bids.clear();
            Collections.sort(bids, depthComparator);
            double sum = 0;
            // Walking from the end and inserting at the front makes each bid hold the sum from
            // itself to the last level. Amounts 2, 3, 5 become 10, 8, 5.
            for (int i = bids.size() - 1; i >= 0; i--) {
                sum += bids.get(i).amount;
                DepthData item = new DepthData(bids.get(i).price, sum);
                this.bids.add(0, item);
            }
            if (this.bids.size() > 0 && this.bids.get(0).price > 0) {
                labelValues[0] = this.bids.get(0).price;
            }
            // bids[0] holds the bid total, which becomes the scale until the asks are compared.
            maxAmount = this.bids.get(0).amount;//最大累计量

        }
        if (asks.size() > 0) {
            this.asks.clear();
            Collections.sort(asks, depthComparator);
            double sum = 0;
            // Forward running sum: amounts 1, 4 become 1, 5, so the last ask holds the ask total.
            for (DepthData item : asks) {
                sum += item.amount;
                DepthData depthData = new DepthData(item.price, sum);
                this.asks.add(depthData);
            }
            labelValues[3] = this.asks.get(this.asks.size() > 1 ? (this.asks.size() -1):0).price;
            // Continuing the example, maxAmount = max(10, 5) = 10, and amountStep below becomes
            // 2.5.
            maxAmount = Math.max(maxAmount,this.asks.get(this.asks.size() - 1).amount);
            // Middle labels take the price at index size/2 of each side, or index 0 when a side
            // has one level.
            labelValues[1] = this.bids.get(this.bids.size() > 1 ? (this.bids.size()/2):0).price;
            labelValues[2] = this.asks.get(this.asks.size() > 1 ? (this.asks.size()/2):0).price;
        }

        gridRows = 4;
        amountStep = maxAmount / 4;

        postInvalidate();
    }

    /**
     * @param nowPrice 现价
     */
    public void setNowPrice(String nowPrice) {
        // The string is only parsed at draw time, so it must be numeric, empty or null; invalidate
        // here must be called on the UI thread.
        this.nowPrice = nowPrice;
        invalidate();
    }
    /**
     * Both shorter constructors chain here, so every field and paint is set up before any data or
     * draw call.
     */
    public DepthMapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.context = context;
        bottomMargin = DensityUtils2.dpToPx(20);
        pricePoints = new HashMap<>();
        yPoints = new HashMap<>();
        labelValues = new double[5];
        bids = new ArrayList<>();
        asks = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Right alignment makes every text x coordinate in onDraw the right edge of the text,
        // which the label placement relies on.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        buyLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buyLinePaint.setStyle(Paint.Style.STROKE);
        buyLinePaint.setTextAlign(Paint.Align.CENTER);

        buyFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        sellLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sellLinePaint.setStyle(Paint.Style.STROKE);
        sellLinePaint.setTextAlign(Paint.Align.CENTER);

        sellFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        tooltipStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipStrokePaint.setTextAlign(Paint.Align.RIGHT);
        tooltipFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setTextAlign(Paint.Align.RIGHT);

        //样式解析
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.DepthMapView);
        // Attributes are read by index into the styleable array, with a library color or dimension
        // as the fallback for each.
        if (a != null) {
            try {
                // gridRows from the layout sets how many amount labels are drawn until setData
                // sets it to 4.
                gridRows = a.getInt(7, 4);
                markerRadius = a.getDimensionPixelSize(5, DisplayUtil.dpToPx(markerRadius));
                labelPadding = a.getDimensionPixelSize(4, DisplayUtil.dpToPx(labelPadding));
                backgroundColor = a.getColor(0, DisplayUtil.getColor(R.color.depth_background));
                // Both line paints read the same attribute, so buy and sell lines always share one
                // stroke width.
                buyLinePaint.setStrokeWidth(a.getDimensionPixelSize(8, DisplayUtil.dpToPx(1.5f)));
                sellLinePaint.setStrokeWidth(a.getDimensionPixelSize(8, DisplayUtil.dpToPx(1.5f)));
                textPaint.setColor(a.getColor(12, DisplayUtil.getColor(R.color.depth_text_color)));
                textPaint.setTextSize(a.getDimension(13, BaseCoreApplication.instance.getResources().getDimension(R.dimen.depth_text_size)));

                centerTextPaint.setTextSize(a.getDimension(13, BaseCoreApplication.instance.getResources().getDimension(R.dimen.depth_text_size)));
                centerTextPaint.setColor(a.getColor(3, DisplayUtil.getColor(R.color.depth_text_color)));

                // The tooltip text color always comes from the theme color, not from an attribute.
                tooltipStrokePaint.setTextSize(a.getDimension(13,BaseCoreApplication.instance.getResources().getDimension(R.dimen.sp_12)));
                tooltipStrokePaint.setColor(DisplayUtil.getColor(R.color.theme_title));
                buyLinePaint.setColor(a.getColor(1, DisplayUtil.getColor(R.color.depth_buy_line)));
                sellLinePaint.setColor(a.getColor(10, DisplayUtil.getColor(R.color.depth_sell_line)));
                buyFillPaint.setColor(a.getColor(2, DisplayUtil.getColor(R.color.depth_buy_path)));
                sellFillPaint.setColor(a.getColor(11, DisplayUtil.getColor(R.color.depth_sell_path)));
                tooltipFillPaint.setColor(a.getColor(9, DisplayUtil.getColor(R.color.x_dialog_bg_color)));
                gridPaint.setColor(a.getColor(6, DisplayUtil.getColor(R.color.grid_line)));
            } finally {

                // Recycling in finally returns the TypedArray to the pool even if one of the
                // getters throws.
                a.recycle();
            }
        }

    }

    /**
     * A single shared comparator that setData uses to sort both sides before it builds the running
     * totals.
     */
    public static final ListOrders depthComparator = new ListOrders(18);

}
