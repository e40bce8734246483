package zxing.camera;

import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * The sizes and the frame format of the scanner's camera preview. Until a camera reports its own
 * preview size, the preview is taken to have the size of the screen in portrait.
 */
public final class CameraConfiguration {

    public final Point screenResolution;
    public Point cameraResolution;
    public int previewFormat = ImageFormat.NV21;
    public String previewFormatString = "yuv420sp";

    public CameraConfiguration() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // The preview is delivered in landscape, so its width is the screen's height.
        cameraResolution = new Point(metrics.heightPixels, metrics.widthPixels);
    }
}
