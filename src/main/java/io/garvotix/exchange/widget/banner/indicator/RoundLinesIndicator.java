/*
 * Draws a pager indicator as one rounded background track with a single rounded highlight segment
 * sliding along it. Sizes and colors come from the getter methods, which both onMeasure and onDraw
 * read. Both methods skip their own sizing and drawing when there is one page or none.
 */
package io.garvotix.exchange.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * @Description 圆角指示器
 */
public class RoundLinesIndicator extends BaseIndicatorView {

  /**
   * One fill paint is reused, and its color is switched between the track color and the highlight
   * color on each draw.
   */
  public final Paint paint = new Paint();
  public final int backgroundColor = Color.parseColor("#66FFFFFF");
  public final int indicatorColor = Color.parseColor("#CCFFFFFF");

  public RoundLinesIndicator(Context context) {
    this(context, null);
  }

  public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundLinesIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(backgroundColor);
  }

  public float getIndicatorWidth() {
    return 0;
  }

  public float getIndicatorHeight() {
    return 0;
  }

  public float getCheckedIndicatorWidth() {
    return 0;
  }

  public float getRadius() {
    return 0;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public int getIndicatorColor() {
    return indicatorColor;
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // With one page or none, only the base class drawing is done.
    if (getPageSize() <= 1) return;

    paint.setColor(getBackgroundColor());
    float indicatorOffset = 0;
    float indicatorWidth = getCheckedIndicatorWidth();
    canvas.drawRoundRect(
        new RectF(indicatorOffset, 0, indicatorOffset + getIndicatorWidth(), getIndicatorHeight()),
        getRadius(), getRadius(), paint);
    float currentLen = indicatorWidth;
    float distance = getSlideProgress();
    // Zero slide progress means the pager rests on a page, so the offset is just position times
    // the checked width.
    if (distance != 0) {
      paint.setColor(getIndicatorColor());
      // The highlight moves one checked width per page plus a fraction of a width from slide
      // progress; for example width 20, position 2 and progress 0.5 give offset 40 + 10 = 50.
      indicatorOffset = getCurrentPosition() * indicatorWidth + distance * currentLen;
      canvas.drawRoundRect(new RectF(indicatorOffset, 0, indicatorOffset + indicatorWidth,
          getIndicatorHeight()), getRadius(), getRadius(), paint);
    } else {
      paint.setColor(getIndicatorColor());
      indicatorOffset = getCurrentPosition() * indicatorWidth;
      canvas.drawRoundRect(new RectF(indicatorOffset, 0, indicatorOffset + indicatorWidth,
          getIndicatorHeight()), getRadius(), getRadius(), paint);
    }
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // With one page or none, the base class measurement stands; otherwise the size is the track
    // width and height, truncated to int.
    if (getPageSize() <= 1) return;
    int width = (int) getIndicatorWidth();
    int height = (int) getIndicatorHeight();
    setMeasuredDimension(width, height);
  }
}
