/*
 * Builds three fixed groups of ZXing formats once, at class load: eight one-dimensional formats,
 * QR only, and Data Matrix only. DecodeThread merges all three when no formats are requested.
 */
package zxing.capture;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Groups of {@link com.google.zxing.BarcodeFormat}s used as decode hints.
 */
public final class BarcodeFormats {

  public static final Vector<BarcodeFormat> oneDFormats;
  public static final Vector<BarcodeFormat> qrFormats;
  public static final Vector<BarcodeFormat> dataMatrixFormats;
  static {
    Pattern.compile(",");
    // Holds the four product formats only while building; they are copied into oneDFormats, and
    // this vector is not exposed itself.
    final Vector formats = new Vector(5);
    // Product
    formats.add(BarcodeFormat.UPC_A);
    formats.add(BarcodeFormat.UPC_E);
    formats.add(BarcodeFormat.EAN_13);
    formats.add(BarcodeFormat.EAN_8);

    // The capacity is exactly the four product formats plus the four industrial ones.
    oneDFormats = new Vector(formats.size() + 4);
    oneDFormats.addAll(formats);
    // Industrial
    oneDFormats.add(BarcodeFormat.CODE_39);
    oneDFormats.add(BarcodeFormat.CODE_93);
    oneDFormats.add(BarcodeFormat.CODE_128);
    oneDFormats.add(BarcodeFormat.ITF);


    qrFormats = new Vector(1);
    qrFormats.add(BarcodeFormat.QR_CODE);

    dataMatrixFormats = new Vector(1);
    dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX);
  }

  private BarcodeFormats() {

  }
}
