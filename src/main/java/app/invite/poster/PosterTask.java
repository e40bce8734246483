/*
 * Builds an invite poster on a background thread and reports the file path to a callback.
 * doInBackground takes the invite code as its first parameter and reuses a cached JPEG when one
 * larger than 1024 bytes already exists. Otherwise it decodes the language-specific asset template
 * and draws on it a QR code of the registration link plus the code itself. It then writes the
 * result as a JPEG into the cache directory. onPostExecute calls onSuccess with the path, or calls
 * onError when the background step returned null.
 */
package app.invite.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.ascendex.exchange.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.invite.ShareQrCallback;
import app.datetime.Md5Utils;
import app.websocket.ApiHostProvider;
import toast.ToastUtils;

import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.library.core.language.LanguageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class PosterTask extends AsyncTask<String, Integer, String> {

    public final String assetPath;
    public final Context context;
    public final ShareQrCallback callback;

    public PosterTask(Context context, int paperIndex, ShareQrCallback callback) {
        this.context = context;
        this.callback = callback;
        // Simplified Chinese gets cn.jpg and every other language en.jpg; with paperIndex 2 the
        // path is "paper/2/en.jpg".
        if (LanguageUtil.isSimplifiedChinese()) {
            this.assetPath = "paper/" + paperIndex + "/cn.jpg";
        } else {
            this.assetPath = "paper/" + paperIndex + "/en.jpg";
        }
    }

    /**
     * Encodes text as a 186-by-186 QR bitmap using UTF-8, the highest error-correction level (H)
     * and a one-module margin. It returns null for null or empty text and for any exception.
     */
    public static Bitmap generateQrCode(String text) {
        try {
            if (text == null || "".equals(text)) {
                return null;
            }
            HashMap hashMap = new HashMap();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hashMap.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = null;
            try {
                matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 186, 186, hashMap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            // 62*3 is 186, the same edge length that was passed to encode, so each matrix cell
            // becomes exactly one pixel.
            int edge = 62*3;
            int[] colorArray = new int[edge*edge];
            for (int y = 0; y < edge; ++y) {
                for (int x = 0; x < edge; ++x) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row. For example, pixel (x=5, y=2) goes in slot
                        // 2*186+5 = 377.
                        colorArray[y* edge +x] = Color.BLACK;
                    } else {
                        colorArray[y* edge +x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmapCreated = Bitmap.createBitmap(edge, edge, Bitmap.Config.ARGB_8888);
            bitmapCreated.setPixels(colorArray, 0, edge, 0, 0, edge, edge);
            return bitmapCreated;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new bitmap the size of the template. It draws the template first, then the QR code
     * with its top-left corner at (300, 2356). Last it draws the invite code in white bold text,
     * centered on x 744 with its baseline at y 2496.
     */
    public final Bitmap drawPoster(Bitmap bitmapCurrent, Bitmap bitmapQrcode, String inviteCode) {
        int width = bitmapCurrent.getWidth();
        int height = bitmapCurrent.getHeight();
        Paint dstPaint = new Paint();
        Bitmap bitmapCreated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas co = new Canvas(bitmapCreated);
        co.drawBitmap(bitmapCurrent, 0f, 0f, dstPaint);
        co.drawBitmap(bitmapQrcode, 300f, 2356f, dstPaint);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5f);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.sp_14));
        co.drawText(inviteCode, 248f*3, 832f*3, paint);
        // The QR bitmap is recycled here, so callers must not use it after this call. The template
        // bitmap stays owned by the caller.
        bitmapQrcode.recycle();
        return bitmapCreated;
    }

    @Override
    public final String doInBackground(String... params) {
        // The cache name joins "paper", the invite code and the MD5 of the asset path plus the
        // current API host. A different language, paper or host therefore produces a different
        // file.
        File fileCreated = new File(this.context.getCacheDir(), "paper" + params[0] + Md5Utils.md5HexOfString(this.assetPath + ApiHostProvider.getInstance().getHost()));
        if (!fileCreated.getParentFile().exists()) {
            fileCreated.getParentFile().mkdirs();
        }
        // A file of 1024 bytes or less is treated as incomplete and is regenerated.
        if (fileCreated.exists() && fileCreated.length() > 1024) {
            return fileCreated.getAbsolutePath();
        }
        Bitmap assetsBitmap = null;
        Bitmap posterBitmap = null;
        try {
            try (InputStream assetStream = this.context.getAssets().open(this.assetPath)) {
                assetsBitmap = BitmapFactory.decodeStream(assetStream);
            }
            Bitmap qrCodeBitmap = generateQrCode(WebLinks.getRegisterUrl(params[0]));
            if (qrCodeBitmap == null) {
                // The finally block still recycles the template bitmap on this early return.
                return null;
            } else {
                posterBitmap = drawPoster(assetsBitmap, qrCodeBitmap, params[0]);
            }
            if (posterBitmap == null) {
                return null;
            } else {
                try (FileOutputStream fileStream = new FileOutputStream(fileCreated)) {
                    // Writes the JPEG at quality 100. The stream is closed before the path is
                    // returned.
                    posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                }
                return fileCreated.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both bitmaps are recycled on every exit, including success, because only the file
            // path leaves this method.
            if (assetsBitmap != null) {
                assetsBitmap.recycle();
            }
            if (posterBitmap != null) {
                posterBitmap.recycle();
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // null covers every failure above, and the callback is told of the failure.
        if (result != null) {
            this.callback.onSuccess(result);
            return;
        }
        this.callback.onError();
    }
}
