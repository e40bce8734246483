package io.garvotix.exchange.widget.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows a blurred copy of what lies behind it, tinted with overlayColor. Before each frame
 * (BlurPreDrawListener) the window's content under the view is drawn into a bitmap scaled down by
 * downsampleFactor, blurred by blurRadius, and drawn back scaled up.
 */
public class RealtimeBlurView extends View {

    /** Blur views currently drawing the window into their bitmap. */
    public static int renderingCount;

    public float downsampleFactor = 4f;
    public int overlayColor = 0x66FFFFFF;
    public float blurRadius = 10f;

    public final BlurImpl blurImpl = new BoxBlurImpl();
    public boolean dirty = true;
    public Bitmap bitmapToBlur;
    public Bitmap blurredBitmap;
    public Canvas blurringCanvas;
    public boolean isRendering;
    public boolean forceInvalidate;
    public View decorView;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new BlurPreDrawListener(this);

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(float radius) {
        if (blurRadius != radius) {
            blurRadius = radius;
            dirty = true;
            invalidate();
        }
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    public void releaseBitmap() {
        if (bitmapToBlur != null) {
            bitmapToBlur.recycle();
            bitmapToBlur = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        blurringCanvas = null;
    }

    public void release() {
        releaseBitmap();
        blurImpl.release();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        decorView = getRootView();
        decorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRendering) {
            // This view is being drawn into its own source bitmap: stop there.
            throw new StopException();
        } else if (renderingCount > 0) {
            // Another blur view is capturing the window; this one stays out of its picture.
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredBitmap != null) {
            srcRect.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurredBitmap, srcRect, dstRect, paint);
        }
        overlayPaint.setColor(overlayColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
    }

    /** Thrown to stop drawing the window once the drawing reaches this view itself. */
    public static class StopException extends RuntimeException {
    }

    /** The blur applied to the captured bitmap. */
    public interface BlurImpl {
        boolean prepare(Context context, Bitmap buffer, float radius);

        void release();

        void blur(Bitmap input, Bitmap output);
    }

    /**
     * A two-pass box blur (horizontal, then vertical) with the radius rounded to whole pixels.
     */
    static final class BoxBlurImpl implements BlurImpl {
        private int radius;

        @Override
        public boolean prepare(Context context, Bitmap buffer, float radius) {
            this.radius = Math.max(1, Math.round(radius));
            return true;
        }

        @Override
        public void release() {
        }

        @Override
        public void blur(Bitmap input, Bitmap output) {
            int w = input.getWidth();
            int h = input.getHeight();
            int[] pixels = new int[w * h];
            input.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] temp = new int[w * h];
            pass(pixels, temp, w, h, true);
            pass(temp, pixels, w, h, false);
            output.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        private void pass(int[] src, int[] dst, int w, int h, boolean horizontal) {
            int outer = horizontal ? h : w;
            int inner = horizontal ? w : h;
            for (int o = 0; o < outer; o++) {
                for (int i = 0; i < inner; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - radius); k <= Math.min(inner - 1, i + radius); k++) {
                        int c = horizontal ? src[o * w + k] : src[k * w + o];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                    int index = horizontal ? o * w + i : i * w + o;
                    dst[index] = Color.argb(a / n, r / n, g / n, b / n);
                }
            }
        }
    }
}
