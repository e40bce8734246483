package io.garvotix.exchange.balance.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR code with the camera. The layout comes from the "layout_id" argument and must hold a
 * SurfaceView with id preview_view. Preview frames are decoded off the main thread; the first code
 * found goes back to the activity as its result ("result_string", RESULT_OK) and analyzeCallback
 * is told the scan is over.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Told when the fragment has a result, or when it gives up.
     */
    public interface ScanIFragmentFinishCallback {
        void onFragmentFinish(Bundle bundle);
    }

    public static final String RESULT_STRING = "result_string";

    public ScanIFragmentFinishCallback analyzeCallback;
    /**
     * Receives R.id.decode_succeeded with a zxing Result, or R.id.decode_failed to try the next
     * frame.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                onDecoded(((Result) msg.obj).getText());
            } else if (msg.what == R.id.decode_failed) {
                requestFrame();
            }
        }
    };

    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private Camera camera;
    private boolean finished;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? R.layout.my_ercode : getArguments().getInt("layout_id", R.layout.my_ercode);
        View view = inflater.inflate(layoutId, container, false);
        SurfaceView preview = view.findViewById(R.id.preview_view);
        if (preview != null) {
            preview.getHolder().addCallback(this);
        }
        return view;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // No usable camera: the scan cannot run.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Asks the camera for its next preview frame and decodes it in the background.
     */
    private void requestFrame() {
        if (camera == null || finished) {
            return;
        }
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            decodeExecutor.execute(() -> decode(data, size.width, size.height));
        });
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception notFound) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (result != null) {
            Message.obtain(handler, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }

    private void onDecoded(String text) {
        if (finished) {
            return;
        }
        finished = true;
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_STRING, text);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        }
        if (analyzeCallback != null) {
            analyzeCallback.onFragmentFinish(bundle);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroyView() {
        releaseCamera();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
