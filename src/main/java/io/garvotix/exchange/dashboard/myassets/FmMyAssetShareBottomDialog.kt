/*
 * Shows a bottom sheet card for one held asset, with its logo, name, price, time, 24h change and a
 * line chart of hourly prices, and lets the user save the card to the gallery or share it as a
 * JPEG. The asset arrives as a Serializable argument set by newInstance and is read again whenever
 * the market view model reports an update, which overwrites the price and change with live values
 * and colours them. Save and share stay disabled until the invite code callback supplies fileName.
 * Both actions then read paperPath, which snapshots the card view into a cache file named from
 * that value.
 */
package io.garvotix.exchange.dashboard.myassets

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.datetime.FileUtils
import app.datetime.Md5Utils
import app.invite.InviteManagerHolder
import app.util.display.DisplayUtil
import toast.ToastUtils
import permission.PermissionRequester
import permission.PermissionTransformer
import rxview.ViewClicks

import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.databinding.FmMyAssetSharePaperBinding
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.BitmapUtil
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import app.invite.ShareQrCallback

/**
 * Relies on the "asset" argument placed by newInstance; creating the sheet another way leaves
 * onViewCreated without its data.
 */
class FmMyAssetShareBottomDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so paperPath and every click handler must run after the view exists.
     */
    private lateinit var binding: FmMyAssetSharePaperBinding
    /**
     * Filled by the invite share callback; paperPath hashes it with MD5 to name the cache file, so
     * the same value reuses and overwrites the same JPEG.
     */
    var fileName: String? = null

    // Renders the share card into a JPEG in the cache dir and returns its path
    val paperPath: String
        get() {
            val file = File(context?.cacheDir, fileName?.let { Md5Utils.md5HexOfString(it) + ".jpg" } ?: "")
            // Observable.just with no scheduler makes subscribe run at once on the calling thread,
            // so the file is fully written before the path is returned below.
            val bitmapSource = Observable.just(BitmapUtil.getRoundedCornerBitmap(BitmapUtil.getViewBitmap(binding.ivPaper)))
            bitmapSource.subscribe { bitmap: Bitmap ->
                if (!FileUtils.isFileExists(file)) {
                    FileUtils.createFileIfNeeded(file);
                }
                // Quality 100 is the highest JPEG setting; use closes the stream even if compress
                // throws.
                FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) };
            }
            return file.absolutePath
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmMyAssetSharePaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the arrival copy of the asset is used here; the update observer below reads the
        // argument again on each change.
        val assets = arguments?.getSerializable("asset") as Assets
        // The product cache is keyed by the asset code paired with USDT, and the logo loads only
        // when that pair is cached.
        val product = ConfigCacheRegistry.getProductCache().getProduct(assets.assetCode + "/USDT")
        if (product != null) {
            Glide.with(requireActivity()).load(product.logUrl)
                    .transform(RoundedCorners(DisplayUtil.dpToPx(2f)))
                    .into(binding.ivLogo)
        }
        binding.tvAssetCode.text = assets.assetCode
        binding.tvAssetName.text = assets.assetName
        // Price, time and the computed change are only set when a current quote exists; otherwise
        // the layout defaults remain.
        if (assets.current != null) {
            binding.tvPrice.text = "$" + assets.current.p
            binding.tvTime.text = BuySellFormat.formatUtcDateTime(assets.current.ts)
            if (assets.last24h != null && assets.last24h.hourly.isNotEmpty()) {
                // hourly[0] is the starting price and the change is taken against the starting
                // price: current 110 and start 100 give 1000 / 100 = 10%.
                binding.tv24hChange.text = DecimalUtil.div(((assets.current.p - assets.last24h.hourly[0].p) * 100).toString(), assets.last24h.hourly[0].p.toString(), 2) + "%"
            }
        }
        // The chart is fed every hourly price as a Float, and ret24h is defaulted to "0" first so
        // the view never receives a null return.
        if (assets.last24h != null && assets.last24h.hourly.isNotEmpty()) {
            val arrayList = ArrayList<Float>()
            for (chartLine in assets.last24h.hourly) {
                arrayList.add(chartLine.p.toFloat())
            }
            if (assets.ret24h == null) {
                assets.ret24h = "0"
            }
            binding.besselLineView.setData(arrayList, assets.ret24h)
        }
        // One requester is shared by both click streams; PermissionTransformer turns each click
        // into a Boolean telling whether the storage permission was granted.
        val requester = PermissionRequester(this)
        ViewClicks.clicks(binding.layoutSave)
                .compose(PermissionTransformer(requester,
                        arrayOf(UIUtils.getSDPermission(this))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { success: Boolean ->
                    if (success) {
                        // The bitmap is taken here on the main thread because it reads the view,
                        // then only the gallery copy moves to the io scheduler.
                        val path = paperPath
                        Observable.just(path).subscribeOn(Schedulers.io())
                                .map {
                                    FileUtils.saveImageToGallery(
                                            context,
                                            path,
                                            System.currentTimeMillis().toString() + "_examplecorp.jpeg"
                                    )
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { uri: Uri? ->
                                            context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    uri))
                                            ToastUtils.showShort(resources.getString(R.string.app_save_success))
                                            dismiss()
                                        },
                                        { error: Throwable? ->
                                            ToastUtils.showShort(if (error != null) error.message else "error")
                                        })
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.app_need_sd_card_permission))
                    }
                }
        ViewClicks.clicks(binding.layoutWechat)
                .compose(PermissionTransformer(requester,
                        arrayOf(UIUtils.getSDPermission())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { success: Boolean ->
                    if (success) {
                        val path = paperPath
                        // If the JPEG was not written, the tap does nothing and no chooser is
                        // shown.
                        if (FileUtils.isFileExists(FileUtils.getFileByPath(path))) {
                            val paperFile = File(path)
                            // The authority must match a FileProvider declared in the manifest, or
                            // getUriForFile throws.
                            val fileUri = FileProvider.getUriForFile(requireContext(),
                                    "com.ascendex.exchange.fileprovider", paperFile)
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
                            shareIntent.type = "image/jpeg"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            } else {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                            }
                            // NEW_TASK plus the read grant let the app picked in the chooser open
                            // the content URI.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(Intent.createChooser(shareIntent, "Share Image"))
                        }
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.app_need_sd_card_permission))
                    }
                }
        // throttleFirst drops further cancel taps within 300 ms of the first one.
        ViewClicks.clicks(binding.tvCancle)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe { dismiss() }
        // Both actions start disabled because paperPath needs fileName, which only the invite
        // callback provides.
        binding.layoutSave.isEnabled = false
        binding.layoutWechat.isEnabled = false
        InviteManagerHolder.instance.shareInviteCode(requireActivity() as AppCompatActivity,
                UserSession.getInviteCode(),
                object : ShareQrCallback {
                    // The returned path becomes fileName, after which both actions are enabled.
                    override fun onSuccess(path: String) {
                        fileName = path
                        binding.layoutSave.isEnabled = true
                        binding.layoutWechat.isEnabled = true
                    }

                    override fun onError() {
                        // Without the invite code the card is incomplete, so both stay disabled.
                        binding.layoutSave.isEnabled = false
                        binding.layoutWechat.isEnabled = false
                    }
                })
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Each
        // update looks up the same asset/USDT key and, if found, replaces the price with two
        // decimals rounded down (1.239 shows as 1.23) and shows h24 as given.
        BMApplication.getApplication().marketAllViewModel.updateCount.observe(viewLifecycleOwner) {
            val assets = arguments?.getSerializable("asset") as Assets
            val entity: MarketDataUIEntity? = MarketAllViewModel.getEntity(assets.assetCode + "/USDT")
            if (entity != null) {
                binding.tvPrice.text = "$" + androidx.room.AppHelpers.formatDecimal(DecimalUtil.getSafeBigDecimal(entity.c),
                        2, RoundingMode.DOWN)
                binding.tv24hChange.text = entity.h24.toString() + "%"
                // Zero uses the neutral text colour, positive green, negative red; a value
                // matching none of these keeps the previous colour.
                if (entity.h24 == 0.0) {
                    binding.tvPrice.setTextColor(resources.getColor(R.color.x_text_03))
                    binding.tv24hChange.setTextColor(resources.getColor(R.color.x_text_03))
                } else if (entity.h24 > 0) {
                    binding.tvPrice.setTextColor(resources.getColor(R.color.theme_green))
                    binding.tv24hChange.setTextColor(resources.getColor(R.color.theme_green))
                } else if (entity.h24 < 0) {
                    binding.tvPrice.setTextColor(resources.getColor(R.color.theme_red))
                    binding.tv24hChange.setTextColor(resources.getColor(R.color.theme_red))
                }
            }
        }

    }

    companion object {
        /**
         * Stores the asset under the "asset" key that onViewCreated and the update observer read
         * back.
         */
        fun newInstance(asset: Assets): FmMyAssetShareBottomDialog {
            val sheet = FmMyAssetShareBottomDialog()
            val args = Bundle()
            args.putSerializable("asset", asset)
            sheet.arguments = args
            return sheet
        }
    }
}
