/*
 * Handles the deposit screen's throttled click streams and the QR stream's errors, choosing the
 * behaviour from the mode fixed at construction. Modes 0 and 1 copy text from the fragment's
 * binding to the clipboard and show a toast. Mode 2 runs on QR image clicks, and any other mode
 * rebuilds the cached QR image. The fragment's binding is read when each event arrives, not when
 * the consumer is built.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit;

import android.text.TextUtils;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.datetime.DensityUtils;
import app.datetime.Md5Utils;
import toast.ToastUtil;

import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.functions.Consumer;

import java.io.File;

public final class DepositActionConsumer implements Consumer {

    /**
     * Chooses the branch in accept: 0 for the address copy button, 1 for the tag copy button, 2
     * for the QR image click, and any other value for the error path.
     */
    public final int mode;
    public final DepositCoinFragment fragment;

    public DepositActionConsumer(DepositCoinFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        DepositCoinFragment depositCoinFragment = this.fragment;
        switch (mode) {
            case 0:
                // 复制按钮
                Utils.copyText(depositCoinFragment.binding.tvAddress, depositCoinFragment.getHostActivity());
                // Only the address copy is logged as an analytics event; the tag and QR branches
                // just copy and toast.
                AnalyticsTracker.logSimpleEvent("充币页复制地址点击");
                ToastUtil.showToast(depositCoinFragment.getString(R.string.app_commot_copy_success));
                break;
            case 1:
                // Tag复制按钮
                Utils.copyText(depositCoinFragment.binding.tvTagCode, depositCoinFragment.getHostActivity());
                ToastUtil.showToast(depositCoinFragment.getString(R.string.app_commot_copy_success));
                break;
            case 2:
                // 二维码
                Utils.copyText(depositCoinFragment.binding.tvTagCode, depositCoinFragment.getHostActivity());
                ToastUtil.showToast(depositCoinFragment.getString(R.string.app_commot_copy_success));
                break;
            // Mode 3 is registered as the QR stream's error consumer, so the value is a Throwable
            // here. It rebuilds the cached QR file for the current address, using the same
            // MD5-named path as showAddressQrCode.
            default:
                Throwable throwable = (Throwable) value;
                int action = DepositCoinFragment.NO_ACTION;
                //获取保存地址目录
                File file = new File(depositCoinFragment.getHostActivity().getCacheDir(), "/temp/" + Md5Utils.md5HexOfString(depositCoinFragment.binding.tvAddress.getText().toString()) + ".jpg");
                // The temp folder under the cache directory may not exist yet, and the QR writer
                // needs it before it can save the image.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                //生成二维码
                if (null != depositCoinFragment.binding.tvAddress.getText().toString() && !TextUtils.isEmpty(depositCoinFragment.binding.tvAddress.getText().toString())) {
                    QRCodeUtil.createQRImage(depositCoinFragment.binding.tvAddress.getText().toString(), DensityUtils.dpToPx(130.0F), DensityUtils.dpToPx(130.0F), null, file.getAbsolutePath());
                }
                break;
        }
    }
}
