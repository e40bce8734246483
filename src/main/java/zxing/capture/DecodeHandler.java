/*
 * Decodes camera preview frames on the decode thread and reports each outcome to the capture
 * fragment's handler. A decode message carries the raw frame along with its width and height. The
 * frame is rotated a quarter turn, cropped to the framing rectangle mapped into camera
 * coordinates, binarized and run through the reader. Success sends the result plus a grayscale
 * bitmap of the cropped area, and failure sends decode_failed. A quit message stops this thread's
 * looper.
 */
package zxing.capture;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ascendex.exchange.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;

import java.util.Hashtable;

import zxing.camera.CameraConfiguration;
import zxing.camera.CameraManager;
import com.google.zxing.PlanarYUVLuminanceSource;

public final class DecodeHandler extends Handler {

  public final CaptureFragment captureFragment;
  public final MultiFormatReader multiFormatReader;

  /**
   * The reader is configured once with the hints DecodeThread built, then reused for every frame.
   */
  public DecodeHandler(CaptureFragment captureFragment, Hashtable<DecodeHintType, Object> hints) {
    multiFormatReader = new MultiFormatReader();
    multiFormatReader.setHints(hints);
    this.captureFragment = captureFragment;
  }

  @Override
  public final void handleMessage(Message message) {
    int what = message.what;
    if (what == R.id.decode) {
      byte[] data = (byte[]) message.obj;
      int frameWidth = message.arg1;
      int frameHeight = message.arg2;
      MultiFormatReader reader = this.multiFormatReader;
      System.currentTimeMillis();

      // rotate the preview frame by 90 degrees
      byte[] rotatedData = new byte[data.length];
      for (int y = 0; y < frameHeight; y++) {
        for (int x = 0; x < frameWidth; x++) {
          // Rotates clockwise: source pixel (x, y) lands at column height-1-y of row x, in an
          // image that is height pixels wide. With width 4 and height 3, pixel (0, 0) moves to
          // index 2. Only the first width*height bytes are moved.
          rotatedData[(((x * frameHeight) + frameHeight) - y) - 1] = data[(y * frameWidth) + x];
        }
      }
      // Width and height swap so they describe the rotated frame.
      int tmp = frameHeight;
      frameHeight = frameWidth;
      frameWidth = tmp;

      // scale the framing rect from screen to camera coordinates once
      CameraManager cameraManager = CameraManager.instance;
      Rect framingRect = cameraManager.framingRectInPreview;
      CameraConfiguration configuration = cameraManager.configuration;
      // The mapped rectangle is cached on the shared CameraManager, so this scaling runs only
      // while that field is null.
      if (framingRect == null) {
        Rect rect = new Rect(cameraManager.getFramingRect());
        Point cameraResolution = configuration.cameraResolution;
        Point screenResolution = configuration.screenResolution;
        // Because the frame is rotated, horizontal screen positions scale by the camera's y
        // resolution and vertical ones by its x resolution. With a 720x1280 screen and a 1920x1080
        // camera, left 100 becomes 100*1080/720 = 150.
        rect.left = rect.left * cameraResolution.y / screenResolution.x;
        rect.right = rect.right * cameraResolution.y / screenResolution.x;
        rect.top = rect.top * cameraResolution.x / screenResolution.y;
        rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
        cameraManager.framingRectInPreview = rect;
      }
      Rect previewRect = cameraManager.framingRectInPreview;
      int previewFormat = configuration.previewFormat;
      String previewFormatString = configuration.previewFormatString;
      PlanarYUVLuminanceSource source;
      // Formats 16 and 17, or the format string yuv420p, are accepted; anything else throws
      // IllegalArgumentException out of handleMessage on this thread.
      if (previewFormat != 16 && previewFormat != 17) {
        if (!"yuv420p".equals(previewFormatString)) {
          throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + "/" + previewFormatString);
        }
        source = new PlanarYUVLuminanceSource(rotatedData, frameWidth, frameHeight, previewRect.left, previewRect.top, previewRect.width(), previewRect.height(), false);
      } else {
        source = new PlanarYUVLuminanceSource(rotatedData, frameWidth, frameHeight, previewRect.left, previewRect.top, previewRect.width(), previewRect.height(), false);
      }
      BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
      Result rawResult = null;
      try {
        rawResult = reader.decodeWithState(binaryBitmap);
      } catch (Exception unused) {
        // nothing decoded from this frame
      } finally {
        // Reset runs whether or not decoding threw, so no reader state carries over to the next
        // frame; a failed decode just leaves rawResult null.
        reader.reset();
      }
      if (rawResult != null) {
        System.currentTimeMillis();
        rawResult.toString();
        Message successMessage = Message.obtain(captureFragment.handler, R.id.decode_succeeded, rawResult);
        Bundle bundle = new Bundle();
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[(width * height)];
        // getMatrix gives the cropped frame's luminance, one byte per pixel, row by row.
        byte[] luminance = source.getMatrix();
        int inputOffset = 0;
        for (int y = 0; y < height; y++) {
          int outputOffset = y * width;
          for (int x = 0; x < width; x++) {
            // Multiplying by 65793 copies the byte into the three lower bytes, and the OR sets the
            // top byte. Luminance 0x80 therefore becomes 0xFF808080, an opaque gray pixel.
            pixels[outputOffset + x] = ((luminance[inputOffset + x] & 255) * 65793) | -16777216;
          }
          inputOffset += width;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        bundle.putParcelable("barcode_bitmap", bitmap);
        successMessage.setData(bundle);
        successMessage.sendToTarget();
        return;
      }
      Message.obtain(captureFragment.handler, R.id.decode_failed).sendToTarget();
    } else if (what == R.id.quit) {
      // Ends Looper.loop in DecodeThread.run, which lets that thread finish.
      Looper.myLooper().quit();
    }
  }
}
