/*
 * Builds a QR image of the registration link for an invite code off the main thread, then reports
 * the saved file path to a ShareQrCallback. doInBackground reuses a cached JPEG in the app cache
 * directory when one exists. Otherwise it encodes the link with createQrCode, centres a logo with
 * overlayLogo and writes the result to that file. onPostExecute runs on the main thread and calls
 * onSuccess with the path or onError when nothing was produced.
 */
package app.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.ascendex.exchange.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.datetime.Md5Utils;
import app.datetime.ScreenUtils;
import app.websocket.ApiHostProvider;

import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.library.core.language.LanguageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class QrCodeShareTask extends AsyncTask {

    public final Context context;
    public final ShareQrCallback callback;
    public final String languageCode;

    public QrCodeShareTask(Context context, ShareQrCallback shareQrCallback) {
        this.context = context;
        this.callback = shareQrCallback;
        // Captured on the constructing thread and then used in doInBackground as part of the cache
        // key.
        this.languageCode = LanguageUtil.getLanguageTag().toLowerCase();
    }

    // 在二维码中间添加Logo图案
    public static Bitmap overlayLogo(Bitmap bgBitmap, Bitmap logoBitmap) {
        if (logoBitmap == null) {
            return bgBitmap;
        }
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (bgWidth == 0 || bgHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bgBitmap;
        }
        // Scales the logo to one fifth of the background width about the bitmap centre. For
        // example, a 200 px background and a 100 px logo give a factor of 0.4, so the logo is
        // drawn at (50, 50) and shrinks to 40 px centred at (100, 100).
        float scaleFactor = bgWidth * 1.0F / 5 / logoWidth;
        Bitmap overlayBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(overlayBitmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            canvas.scale(scaleFactor, scaleFactor, bgWidth / 2, bgHeight / 2);
            canvas.drawBitmap(logoBitmap, (bgWidth - logoWidth) / 2, (bgHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null rather than a partly drawn bitmap.
            overlayBitmap = null;
            e.getStackTrace();
        }
        return overlayBitmap;
    }

    public static Bitmap createQrCode(String content, int codeWidth, int codeHeight, Bitmap logoBitmap) {
        try {
            // Null or empty content yields no image.
            if (content == null || "".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction keeps the code readable even though the logo covers its
            // centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // Fills a row-major ARGB buffer, index y * width + x, with opaque black for set
            // modules and opaque white for the rest.
            int[] pixels = new int[codeWidth * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * codeWidth + x] = 0xff000000;
                    } else {
                        pixels[y * codeWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);
            if (logoBitmap != null) {
                bitmap = overlayLogo(bitmap, logoBitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        String code = ((String[]) objects)[0];
        // The cache name combines the code with an MD5 of the language and API host, so an image
        // is reused only for the same code, language and host.
        File file = new File(context.getCacheDir(), code + Md5Utils.md5HexOfString(languageCode + ApiHostProvider.getInstance().getHost()) + "code");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // A cached file is returned as it stands, without checking its contents.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        try {
            // Encodes the registration link at 54 dp square, with the app share logo as the
            // overlay.
            Bitmap bitmap = QrCodeShareTask.createQrCode(WebLinks.getRegisterUrl(code), ScreenUtils.dpToPx(context, 54), ScreenUtils.dpToPx(context, 54), BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_logo));
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no bitmap was produced or writing failed; onPostExecute then reports an
        // error.
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        String path = (String) o;
        super.onPostExecute(path);
        ShareQrCallback listener = callback;
        if (path != null) {
            listener.onSuccess(path);
        } else {
            listener.onError();
        }
    }
}
