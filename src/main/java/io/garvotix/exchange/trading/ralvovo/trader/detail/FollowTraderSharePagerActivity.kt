/*
 * Builds a shareable card for a followed trader and lets the user save it to the gallery or send
 * it to another app. `start()` packs the avatar, nickname, PnL and total profit into extras, and
 * `onCreate` reads them into the bound views. The save and share clicks first pass through a
 * permission check. Both actions then call `savePaperToFile`, which snapshots `layoutContent` into
 * a cache JPEG named from `fileKey`. `binding` must be inflated in `onCreate` before any handler
 * or `savePaperToFile` touches it.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowTraderSharePaperBinding
import io.garvotix.exchange.utils.BitmapUtil
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.datetime.FileUtils
import app.datetime.Md5Utils
import toast.ToastUtils
import app.auth.session.UserSession
import app.invite.InviteManagerHolder
import callback.ActivityCallback
import permission.PermissionRequester
import permission.PermissionTransformer
import rxview.ViewClicks
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class FollowTraderSharePagerActivity : BaseActivity() {


    var fileKey: String? = null
    lateinit var binding: ActivityFollowTraderSharePaperBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (O), where the activity keeps whatever
        // orientation the system gives it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityFollowTraderSharePaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent = intent
        if (null != intent) {
            val avatar = intent.getStringExtra(EXTRA_AVATAR)
            val nickName = intent.getStringExtra(EXTRA_NICKNAME)
            // A missing extra falls back to 0.0, which the branch below shows as a gain.
            val pnl = intent.getDoubleExtra(EXTRA_PNL, 0.0)
            val totalProfit = intent.getStringExtra(EXTRA_TOTAL_PROFIT)

            Glide.with(this)
                .load(avatar)
                .error(R.mipmap.img_def_avatar)
                .into(binding.sivAvator)

            binding.tvFollowingName.text = nickName
            // Zero counts as a gain, so a PnL of 0.0 gets a "+" prefix and `theme_green`. Negative
            // values get no prefix from this code and are shown in `theme_red`.
            if (pnl >= 0) {
                binding.tvPnl.text = "+" + DecimalUtil.formatPercentValue(pnl)
                val textColor = resources.getColor(R.color.theme_green, null)
                binding.tvPnl.setTextColor(textColor)

            } else {
                binding.tvPnl.text = DecimalUtil.formatPercentValue(pnl)
                val textColor = resources.getColor(R.color.theme_red, null)
                binding.tvPnl.setTextColor(textColor)
            }

            // `totalProfit` arrives as a String, not a number, and is formatted with 2 as the
            // second argument before "$" is prepended.
            binding.tvTotalReward.text = "$" + DecimalUtil.beautifulDouble(totalProfit, 2)
        }



        // One requester serves both streams. Each click is turned by `PermissionTransformer` into
        // the granted Boolean that the handlers receive.
        val rxPermission = PermissionRequester(this)
        ViewClicks.clicks(binding.layoutSave)
            .compose(
                PermissionTransformer(
                    rxPermission,
                    arrayOf(UIUtils.getSDPermission(this))
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { granted ->
                onSaveToSd(granted)
            }


        ViewClicks.clicks(binding.layoutWechat)
            .compose(
                PermissionTransformer(
                    rxPermission,
                    arrayOf(UIUtils.getSDPermission(this))
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { granted ->
                onShareToOther(granted)
            }

        ViewClicks.clicks(binding.tvCancle)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }

        // Save and share start disabled.
        binding.layoutSave.isEnabled = false
        binding.layoutWechat.isEnabled = false

        // The invite-code share request carries `REQUEST_ACTION_GEN_SHARE_LINK_OK` through its
        // `ActivityCallback`.
        InviteManagerHolder.instance.shareInviteCode(
            this, UserSession.getInviteCode(),
            ActivityCallback(this, REQUEST_ACTION_GEN_SHARE_LINK_OK)
        )
    }


    /**
     * Runs synchronously on the caller's thread. `Observable.just` captures the bitmap eagerly,
     * and with no scheduler the subscriber writes the file before the path is returned, so callers
     * can use the file immediately.
     */
    private fun savePaperToFile(): String {
        // Without a key the file name stays empty
        val key = fileKey
        // The same key always maps to the same MD5-based name, so repeated saves overwrite one
        // cache file.
        val saveFile = File(cacheDir, if (key == null) "" else Md5Utils.md5HexOfString(key) + ".jpg")

        Observable.just(BitmapUtil.getViewBitmap(binding.layoutContent))
            .subscribe { bitmap: Bitmap ->
                if (!FileUtils.isFileExists(saveFile)) {
                    FileUtils.createFileIfNeeded(saveFile)
                }

                // `use` closes the stream even if `compress` throws. Quality 100 is the maximum
                // JPEG quality.
                FileOutputStream(saveFile).use { outputStream ->
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100,
                        outputStream
                    )
                }
            }

        return saveFile.absolutePath
    }


    companion object {
        const val REQUEST_ACTION_GEN_SHARE_LINK_OK = 2

        const val EXTRA_AVATAR = "avatar"
        const val EXTRA_NICKNAME = "nickName"
        const val EXTRA_PNL = "pnl"
        const val EXTRA_TOTAL_PROFIT = "totalProfit"
        /**
         * The extra keys here match those read in `onCreate`. A null `context` throws at the `!!`
         * below.
         */
        fun start(
            context: Context?,
            avatar: String?, nickName: String?,
            pnl: Double, totalProfit: String?
        ) {
            val intent =
                Intent(context, FollowTraderSharePagerActivity::class.java)
            intent.putExtra(EXTRA_AVATAR, avatar)
            intent.putExtra(EXTRA_NICKNAME, nickName)
            intent.putExtra(EXTRA_PNL, pnl)
            intent.putExtra(EXTRA_TOTAL_PROFIT, totalProfit)
            context!!.startActivity(intent)
        }
    }

    /**
     * The cache file is written on the main thread first. The gallery copy, named from the current
     * millisecond time, then runs on the io scheduler. The `Uri` it returns is broadcast for media
     * scanning on the main thread, followed by a success toast and `finish()`.
     */
    private fun onSaveToSd(granted: Boolean) {
        if (granted) {
            val destFile = savePaperToFile()
            Observable.just(destFile)
                .subscribeOn(Schedulers.io())
                .map {
                    FileUtils.saveImageToGallery(
                        baseContext,
                        destFile,
                        System.currentTimeMillis().toString() + "_exampleco.jpeg"
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                it
                            )
                        )
                        ToastUtils.showShort(resources.getString(R.string.app_save_success))
                        finish()
                    },
                    { throwable: Throwable? ->
                        ToastUtils.showShort(
                            if (throwable != null) throwable.message
                            else "error"
                        )
                    }
                )
        } else {
            // A denied permission only shows a toast; nothing is written.
            ToastUtils.showShort(
                resources.getString(
                    R.string.app_need_sd_card_permission
                )
            )
        }
    }

    private fun onShareToOther(granted: Boolean) {
        if (granted) {
            val destFile = savePaperToFile()

            val fileIsExists =
                FileUtils.isFileExists(FileUtils.getFileByPath(destFile))

            // If the cache file is missing, the method ends with no message.
            if (fileIsExists) {
                // The authority string must match a `FileProvider` declared in the app manifest,
                // or `getUriForFile` throws.
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.ascendex.exchange.fileprovider",
                    File(destFile)
                )

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                shareIntent.type = "image/jpeg"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                }

                // `FLAG_ACTIVITY_NEW_TASK` launches the receiving app in its own task. The read
                // grant on the `content:` `Uri` lets the target open the image without storage
                // permission.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The chooser lists every app that accepts `image/jpeg` via `ACTION_SEND`.
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
            }

        } else {
            // Same denial toast as for saving.
            ToastUtils.showShort(
                resources.getString(
                    R.string.app_need_sd_card_permission
                )
            )
        }
    }
}
