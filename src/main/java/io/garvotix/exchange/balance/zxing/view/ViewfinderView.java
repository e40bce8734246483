/*
 * Draws the scanning overlay for a camera barcode screen: a dark mask outside the framing rect,
 * four corner brackets, a moving laser bitmap and dots for candidate result points. The
 * constructor reads styled attributes and writes the frame border, width and height into
 * CameraManager's static fields, so inflating this view also sets the camera's framing size.
 * onDraw asks CameraManager.instance for the framing rect, moves scanLineY on by scanSpeed, and
 * swaps the point sets. It then schedules its own next redraw, limited to the frame area, 100 ms
 * later.
 */
package io.garvotix.exchange.balance.zxing.view;

import zxing.camera.CameraManager;
import app.util.display.DisplayUtil;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.databinding.StyleableAttrs;

import com.ascendex.exchange.R;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

  public final Paint paint;
  public final int maskColor;
  public final int resultPointColor;
  /**
   * Points gathered between draws; each onDraw that finds it non-empty moves it into fadingPoints
   * and starts a fresh set of capacity 5.
   */
  public HashSet possibleResultPoints;
  /**
   * Points from the previous drawn frame, redrawn smaller once; null when that frame had no
   * points.
   */
  public Collection fadingPoints;
  public boolean drawResultPoints;
  public int cornerLength;
  public int cornerColor;
  public int cornerThickness;
  public int scanSpeed;
  /**
   * Top edge of the laser band; 0 means not yet placed, and the next draw moves it to the frame
   * top.
   */
  public int scanLineY;
  public Bitmap laserBitmap;

  public ViewfinderView(Context context) {
    this(context, null);
  }

  public ViewfinderView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * This constructor is used when the class is built from an XML resource.
   *
   * @param context The Context the view is running in, through which it can
   *                access the current theme, resources, etc.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resources.getColor(R.color.result_view);
    resultPointColor = resources.getColor(R.color.theme_orange);
    possibleResultPoints = new HashSet<>(5);
    laserBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);
    TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ViewfinderView);
    // -1 is the "attribute absent" sentinel, so CameraManager.frameBorder keeps its current value
    // unless vfFramePadding is set.
    float framePadding = array.getDimension(R.styleable.ViewfinderView_vfFramePadding, -1);
    if (framePadding != -1) {
      CameraManager.frameBorder = (int) framePadding;
    }
    // Without vfFrameWidth/vfFrameHeight the frame is half the smaller screen side on both axes,
    // e.g. a smaller side of 1080 gives a 540 x 540 frame.
    CameraManager.frameWidth = (int) array.getDimension(R.styleable.ViewfinderView_vfFrameWidth, DisplayUtil.getSmallerScreenSide() / 2.0F);
    CameraManager.frameHeight = (int) array.getDimension(R.styleable.ViewfinderView_vfFrameHeight, DisplayUtil.getSmallerScreenSide() / 2.0F);
    int color = array.getColor(R.styleable.ViewfinderView_vfCornerColor, Color.parseColor("#45DDDD"));
    cornerColor = color;
    // The defaults 65 and 15 are used as raw pixel values, since getDimension returns the fallback
    // unconverted.
    cornerLength = (int)array.getDimension(R.styleable.ViewfinderView_vfCornerLength, 65);
    cornerThickness = (int)array.getDimension(R.styleable.ViewfinderView_vfCornerThickness, 15);
    array.getDrawable(R.styleable.ViewfinderView_vfLaserDrawable);
    // Decodes the drawable named by vfLaserDrawable, or line_scancode when it is unset, and this
    // result is what onDraw stretches into the laser band.
    laserBitmap = BitmapFactory.decodeResource(getResources(), array.getResourceId(R.styleable.ViewfinderView_vfLaserDrawable, R.drawable.line_scancode));
    scanSpeed = array.getInt(R.styleable.ViewfinderView_vfScanSpeed, 5);
    drawResultPoints = array.getBoolean(R.styleable.ViewfinderView_vfDrawResultPoints, true);
    // The TypedArray must be recycled once all attributes are read; nothing is read from it after
    // this.
    array.recycle();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // With no framing rect nothing is drawn, and no further redraw is posted, so the animation
    // stops until something else invalidates the view.
    Rect frame = CameraManager.instance.getFramingRect();
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(maskColor);
    canvas.drawRect(0, 0, width, frame.top, paint);
    // The side and bottom mask strips use bottom + 1 and right + 1 so the mask starts just past
    // the frame's edge pixels, leaving the frame itself undimmed.
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    paint.setColor(cornerColor);
    paint.setStyle(Paint.Style.FILL);

    int cornerThickness = this.cornerThickness;
    int cornerLength = this.cornerLength;
    //左上角
    canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerLength, paint);
    canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
    //右上角
    canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, paint);
    canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, paint);
    //左下角
    canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness, frame.bottom, paint);
    canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength, frame.bottom, paint);
    //右下角
    canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
    canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
    if (scanLineY == 0) {
      scanLineY = frame.top;
    }
    // The line moves down scanSpeed pixels per frame and snaps back to the top once it reaches 30
    // px above the bottom, e.g. for top 200 and bottom 740 it wraps when scanLineY reaches 710.
    if (scanLineY >= frame.bottom - 30) {
      scanLineY = frame.top;
    } else {
      scanLineY += scanSpeed;
    }
    //scan line
    canvas.drawBitmap(laserBitmap, null, new Rect(frame.left, scanLineY, frame.right, scanLineY + 5), paint);

    HashSet<ResultPoint> currentPossible = possibleResultPoints;
    Collection<ResultPoint> currentLast = fadingPoints;
    if (currentPossible.isEmpty()) {
      fadingPoints = null;
    } else {
      // The live set is swapped out before drawing, so points that arrive later go into the next
      // frame's set rather than this one.
      possibleResultPoints = new HashSet<ResultPoint>(5);
      fadingPoints = currentPossible;
      paint.setAlpha(255);
      paint.setColor(resultPointColor);
      if (drawResultPoints) {
        for (ResultPoint point : currentPossible) {
          // Point coordinates are offsets from the frame's top-left corner, not view coordinates.
          canvas.drawCircle(frame.left + point.getX(), frame.top
                  + point.getY(), 6.0f, paint);
        }
      }
    }
    // Last frame's points are drawn with radius 3 instead of 6, so each point shows once large and
    // once small, then is dropped.
    if (currentLast != null) {
      paint.setAlpha(127);
      paint.setColor(resultPointColor);
      if (drawResultPoints) {
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frame.left + point.getX(), frame.top
                  + point.getY(), 3.0f, paint);
        }
      }
    }

    // Request another update at the animation interval, but only repaint the laser line,
    // not the entire viewfinder mask.
    postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
  }
}
