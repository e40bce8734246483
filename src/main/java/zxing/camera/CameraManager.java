package zxing.camera;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The scanner's camera state shared by the viewfinder and the decoder: the frame size the
 * viewfinder asks for, the framing rectangle on screen, and the same rectangle in preview
 * coordinates once the decoder has worked it out.
 */
public final class CameraManager {

    public static final CameraManager instance = new CameraManager();

    /** The framing rectangle's width and height in pixels; 0 means three quarters of the screen width. */
    public static int frameWidth;
    public static int frameHeight;
    /** The padding the viewfinder draws around the framing rectangle. */
    public static int frameBorder;

    public final CameraConfiguration configuration = new CameraConfiguration();
    public Rect framingRect;
    public Rect framingRectInPreview;

    private CameraManager() {
    }

    /**
     * The area of the screen to scan, centred; it is worked out once.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = configuration.screenResolution;
            int side = screen.x * 3 / 4;
            int width = frameWidth > 0 ? frameWidth : side;
            int height = frameHeight > 0 ? frameHeight : side;
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }
}
