/*
 * Runs a dedicated looper thread for barcode decoding. The constructor builds the decode hints.
 * run creates a DecodeHandler bound to this thread and then releases readyLatch. Callers must wait
 * on the latch before reading handler, which stays null until then.
 */
package zxing.capture;

import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import app.scanner.ViewfinderResultPointCallback;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

  public final CountDownLatch readyLatch;
  public final Hashtable<DecodeHintType, Object> hints;
  public final CaptureFragment captureFragment;
  public DecodeHandler handler;

  public DecodeThread(CaptureFragment captureFragment,
               Vector<BarcodeFormat> decodeFormats,
               String characterSet,
               ViewfinderResultPointCallback resultPointCallback) {
    this.captureFragment = captureFragment;
    this.readyLatch = new CountDownLatch(1);

    hints = new Hashtable(3);
    // A null or empty request falls back to every format in BarcodeFormats. The formats are copied
    // into a new vector, so the shared groups are not modified.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(BarcodeFormats.oneDFormats);
      decodeFormats.addAll(BarcodeFormats.qrFormats);
      decodeFormats.addAll(BarcodeFormats.dataMatrixFormats);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    // Hashtable rejects null values, so the character set is added only when given; the result
    // point callback has no such check and must be non-null.
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  @Override
  public final void run() {
    Looper.prepare();
    handler = new DecodeHandler(captureFragment, hints);
    // Counting down after the handler exists and before the loop starts means a waiter never sees
    // a null handler.
    readyLatch.countDown();
    Looper.loop();
  }
}
