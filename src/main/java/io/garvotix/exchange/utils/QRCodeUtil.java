/*
 * Encodes text as a QR bitmap with ZXing and saves it as a JPEG. createQRImage checks its inputs,
 * encodes the content to a bit matrix and paints each module black or white. It overlays the logo
 * through addLogo when one is given, then writes the file. Any encoding or file error is reported
 * as false.
 */
package io.garvotix.exchange.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes for addresses and invite links.
 */
public final class QRCodeUtil {

    private QRCodeUtil() {
    }

    /**
     * Encodes content as a black-on-white QR code of the given size, with the logo (if any) in its
     * centre at a fifth of the width, and writes it as a JPEG to filePath. Returns whether the
     * file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        // Empty content or path, or a size of zero or less, returns false before any encoding or
        // file work.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0 || TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // High correction keeps the code readable under the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The quiet zone around the code is one module wide.
            hints.put(EncodeHintType.MARGIN, 1);
            // The matrix comes back at the requested width and height, so it maps one to one onto
            // the pixel array.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 200, the point x 3, y 2 lands at
                    // index 403.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // try-with-resources closes the stream even when compress fails. The method returns
            // compress's own result.
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException | IOException e) {
            // Encoding and IO failures are printed and reported as false, not rethrown.
            e.printStackTrace();
            return false;
        }
    }

    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        // A logo with no width or height is skipped, and the plain code is returned.
        if (logo.getWidth() == 0 || logo.getHeight() == 0) {
            return src;
        }
        // The logo is scaled to a fifth of the code's width: a 500 px code and a 200 px logo give
        // 500 / 5 / 200 = 0.5, so the logo is drawn 100 px wide.
        float scale = srcWidth / 5f / logo.getWidth();
        Bitmap result = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre keeps a logo placed at the centre, in its original size, still
        // centred after scaling.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return result;
    }
}
