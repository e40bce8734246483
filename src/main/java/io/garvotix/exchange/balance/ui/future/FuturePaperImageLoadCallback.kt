/*
 * Receives the result of generating the share poster image. On success it shows the image file
 * with Glide and enables sharing. On error it shows a toast.
 */
package io.garvotix.exchange.balance.ui.future

import com.bumptech.glide.Glide
import app.invite.ShareQrCallback
import io.garvotix.exchange.databinding.ActivityFuturePaperBinding
import imageloader.GlideOptions
import toast.ToastUtils

class FuturePaperImageLoadCallback(
    private val activity: FuturePaperActivity,
    private val binding: ActivityFuturePaperBinding
) : ShareQrCallback {
    override fun onSuccess(path: String) {
        // Skipping a finishing or destroyed activity avoids starting a Glide load on a dead
        // context.
        if (!activity.isFinishing && !activity.isDestroyed()) {
            Glide.with(activity)
                .load(path)
                .dontAnimate()
                .apply(GlideOptions.requestOptions)
                .into(binding.paperImage)
            // The share button becomes usable only once the poster image is set.
            binding.shareButton.setEnabled(true)
        }
    }

    override fun onError() {
        ToastUtils.showShort("code error ")
    }
}
