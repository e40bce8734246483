/*
 * Shows an UpdateEntity in a dialog and starts the update from it. newInstance puts the entity in
 * the arguments, onCreateView reads it back, and onViewCreated fills in the texts and wires the
 * buttons, making the cancel button visible only for an update that is not forced. startUpdate
 * either opens the store listing or starts ApkDownLoadService. While the dialog is started it
 * listens on EventBus for DownloadApkProgressEvent and writes the progress onto the confirm
 * button.
 */
package io.garvotix.exchange.main.update

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alert.WindowDialogManager
import com.ascendex.exchange.BuildConfig
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.dashboard.activitys.BaseHomeDialogFragment
import io.garvotix.exchange.databinding.DialogCoreTipsBinding
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.main.update.event.DownloadApkProgressEvent
import io.garvotix.exchange.utils.download.ApkDownLoadService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Offers the new release in "mUpdateEntity": its version and what changed, "Later" (not for a
 * forced update; it is asked again after three days) and "Update", which opens the store listing
 * of the Play build or downloads the package for other builds, showing the progress.
 */
class UpdateDialogFragment : BaseHomeDialogFragment() {

    lateinit var binding: DialogCoreTipsBinding

    private var entity: UpdateEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCoreTipsBinding.inflate(inflater, container, false)
        entity = arguments?.getSerializable("mUpdateEntity") as UpdateEntity?
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val update = entity
        binding.tvTitle.text = getString(R.string.core_update_title, update?.version ?: "")
        binding.tvMessage.text = update?.content ?: ""
        // isForced is an int, and only 1 counts as forced. A value of 0, any other value, or a
        // null entity leaves the Later button on.
        val forced = update?.isForced == 1
        if (!forced) {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnCancel.setText(R.string.core_update_later)
            binding.btnCancel.setOnClickListener {
                // Stores the time of refusal in milliseconds under update_cancel_time. The ?.
                // skips the write when defaultMMKV returns null.
                MMKV.defaultMMKV()?.encode("update_cancel_time", System.currentTimeMillis())
                dismiss()
            }
        }
        binding.btnConfirm.setText(R.string.core_update_now)
        binding.btnConfirm.setOnClickListener { startUpdate(update, forced) }
    }

    private fun startUpdate(update: UpdateEntity?, forced: Boolean) {
        val activity = activity ?: return
        // A null or empty downloadUrl also leads to the store, and so does a null entity. That
        // means update is never null in the else branch, so update!! there does not throw.
        if (BuildConfig.FLAVOR == "GooglePlay" || TextUtils.isEmpty(update?.downloadUrl)) {
            val packageName = activity.packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            if (!forced) dismiss()
        } else {
            ApkDownLoadService.start(activity, update!!.downloadUrl)
            // The button stays disabled until a progress event with STATUS_FAILED enables it
            // again. A dialog that is not forced is dismissed right away, so it shows no progress.
            binding.btnConfirm.isEnabled = false
            if (!forced) dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Shows the download progress on the button of a forced update, which stays open meanwhile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgress(event: DownloadApkProgressEvent) {
        if (event.status == DownloadManager.STATUS_FAILED) {
            binding.btnConfirm.isEnabled = true
            binding.btnConfirm.setText(R.string.core_update_now)
        } else {
            binding.btnConfirm.text = getString(R.string.core_update_progress, event.getPercent())
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Both Later and startUpdate call this override, so either one removes the Update entry
        // from WindowDialogManager.
        WindowDialogManager.instance.removeWindow(WindowType.Update)
    }

    companion object {
        @JvmStatic
        fun newInstance(entity: UpdateEntity?): UpdateDialogFragment {
            return UpdateDialogFragment().apply {
                // The entity travels as a Serializable argument, so it is restored with the
                // arguments when the fragment is recreated.
                arguments = Bundle().apply { putSerializable("mUpdateEntity", entity) }
            }
        }
    }
}
