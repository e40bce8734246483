package io.garvotix.exchange.balance.ui.wallet.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.ascendex.exchange.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import testsupport.AppTest;

/**
 * Scanning a withdrawal address: the scan icon of the add-address form, or of the withdrawal
 * form, opens the QR scanner (camera allowed); a camera frame showing the address's QR code closes
 * the scanner and the address lands in that form, where it stays in view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAddressTest extends AppTest {

    private static final String ADDRESS = "0x9f3c1A2b4C5d6E7f8091a2B3c4D5e6F708192A3b";

    @Test
    public void scannedQrCodeFillsTheAddress() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        WithdrawAddressAddActivity add = open(WithdrawAddressAddActivity.class,
                startedBy(a -> WithdrawAddressAddActivity.start(a, "", "USDT", "ERC20")));
        add.binding.ivScan.performClick();
        waitFor("the scanner", () -> scannerRequest(add) != null);
        Intent scan = scannerRequest(add);

        MyErCodeActivity scanner = scan(scan, ADDRESS);
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, text(add.binding.etAddress));
    }

    @Test
    public void scanOnTheWithdrawalFormFillsItsAddress() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        WithdrawActivity screen = open(WithdrawActivity.class, startedBy(a -> WithdrawActivity.start(a, "USDT", "Tether")));
        waitFor("the withdrawal form", () -> {
            WithdrawCoinFragment f = fragment(screen, WithdrawCoinFragment.class);
            return f != null && f.selectedChain != null;
        });
        WithdrawCoinFragment form = fragment(screen, WithdrawCoinFragment.class);
        form.binding.ivQrcAddress.performClick();
        waitFor("the scanner", () -> scannerRequest(screen) != null);
        Intent scan = scannerRequest(screen);

        MyErCodeActivity scanner = scan(scan, ADDRESS);
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, text(form.binding.etWithdrawAddress));
        // The form checks the new address once 400 ms pass without a change; it stays in view.
        long checked = System.currentTimeMillis() + 1_000;
        waitFor("the address check", () -> System.currentTimeMillis() > checked);
        assertTrue("the scanned address shows", form.binding.etWithdrawAddress.isShown());
    }

    /**
     * Opens the scanner and shows its camera a frame with the text's QR code; the scanner has
     * answered and closed when this returns.
     */
    private static MyErCodeActivity scan(Intent request, String shown) throws Exception {
        MyErCodeActivity scanner = open(MyErCodeActivity.class, request);
        CaptureFragment capture = fragment(scanner, CaptureFragment.class);
        // The system hands the preview its surface; the camera starts on it.
        SurfaceView preview = capture.getView().findViewById(R.id.preview_view);
        capture.surfaceCreated(preview.getHolder());
        Field field = CaptureFragment.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(shown, size.width, size.height));

        waitFor("the scanner to close", scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        return scanner;
    }

    /** The scanner the form started for its result, once started. */
    private static Intent scannerRequest(Activity form) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(form).peekNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(MyErCodeActivity.class.getName())) {
                return next.intent;
            }
            shadowOf(form).getNextStartedActivityForResult();
        }
        return null;
    }

    /** A camera preview frame (NV21: the luminance plane, then chroma) showing the text's QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side && code.get(x, y);
                data[y * width + x] = dark ? 0 : (byte) 0xFF;
            }
        }
        return data;
    }
}
