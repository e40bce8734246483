/*
 * Shows the user's QR code by hosting a CaptureFragment in fl_my_container and handing it the
 * my_ercode layout through the layout_id argument. The activity closes either when the fragment
 * reports it has finished through the callback, or when the back view is tapped.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.os.Bundle;
import android.widget.TextView;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.library.core.language.LanguageUtil;

/**
 * 我的二维码
 */
public class MyErCodeActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Attached to the fragment before the transaction is committed, so the fragment already holds
     * it when it finishes.
     */
    public final CaptureFragment.ScanIFragmentFinishCallback mScanCallback = new CaptureFragment.ScanIFragmentFinishCallback() {
        @Override
        public void onFragmentFinish(Bundle bundle) {
            finish();
        }
    };
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ercode);


        CaptureFragment captureFragment = new CaptureFragment();
        Bundle bundleR = new Bundle();
        bundleR.putInt("layout_id", R.layout.my_ercode);
        captureFragment.setArguments(bundleR);
        captureFragment.analyzeCallback = mScanCallback;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Only a simplified Chinese locale uses the string resource; every other locale gets the
        // fixed English title.
        if (LanguageUtil.isSimplifiedChinese()){
            ((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.app_balance_er_code));
        }else {
            ((TextView)findViewById(R.id.tv_title)).setText("QR code");

        }
    }
}
