/*
 * Shows a dialog with an options trade result card and lets the user save that card to the gallery
 * or share it as a JPEG. The arguments carry an OptionsShareEntity under the key "data", and
 * onViewCreated binds it into the card views. The save and share buttons both pass through a
 * storage permission request first. Each then calls saveShareImage, which renders the card into
 * one fixed cache file that every click overwrites. Save copies that file into the gallery on the
 * io scheduler. Share copies it under the app's external pictures directory, reusing an identical
 * earlier copy, and sends it through a FileProvider Uri.
 */
package io.garvotix.exchange.trading.options

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogOptionsShareLayoutBinding
import io.garvotix.exchange.utils.BitmapUtil
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

import app.util.display.DisplayUtil
import permission.PermissionRequester
import permission.PermissionTransformer
import rxview.ViewClicks
import toast.ToastUtils
import app.datetime.DateUtils
import app.datetime.FileUtils
import app.datetime.Md5Utils

class OptionsShareDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView, so saveShareImage and the click handlers only work once the view
     * exists; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogOptionsShareLayoutBinding

    /**
     * Values shown on the share card; the sign of roi picks the colour and the plus prefix, and
     * side picks the bull or bear icon.
     */
    data class OptionsShareEntity(
        val date: Long,
        val productName: String,
        val logoUrl: String,
        val side: String,
        val roi: Double,
        val purchasePrice: String?,
        val closingPrice: String?
    ) : Parcelable {

        /**
         * Writes the fields in declaration order; createFromParcel must read them back in exactly
         * this order, because a Parcel stores no field names.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(date)
            parcel.writeString(productName)
            parcel.writeString(logoUrl)
            parcel.writeString(side)
            parcel.writeDouble(roi)
            parcel.writeString(purchasePrice)
            parcel.writeString(closingPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OptionsShareEntity> {
                override fun createFromParcel(parcel: Parcel): OptionsShareEntity {
                    // A null read for productName, logoUrl or side becomes an empty string, while
                    // the two price fields stay nullable.
                    return OptionsShareEntity(
                        parcel.readLong(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OptionsShareEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object

    /**
     * Renders layoutShareImg to a bitmap and writes it as JPEG at quality 100 to a cache file
     * named by the MD5 hex of a constant string, so every call returns the same path and replaces
     * the previous image. In the click handlers this runs on the main thread.
     */
    fun saveShareImage(): String {
        val file = File(requireContext().cacheDir, "${Md5Utils.md5HexOfString("options_share_img")}.jpg")
        val bitmap = BitmapUtil.getViewBitmap(binding.layoutShareImg)
        // The file is only created when missing; FileOutputStream then truncates any existing
        // content before the new JPEG is written.
        if (!FileUtils.isFileExists(file)) {
            FileUtils.createFileIfNeeded(file)
        }
        val out = FileOutputStream(file)
        // use closes the stream even when compress throws.
        out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }

    /**
     * Wraps an ACTION_SEND for a JPEG stream in a chooser; the read-URI grant lets the chosen app
     * open the FileProvider Uri without its own storage permission.
     */
    fun shareImage(uri: Uri) {
        val textIntent = Intent()
        textIntent.action = Intent.ACTION_SEND
        textIntent.addCategory(Intent.CATEGORY_DEFAULT)
        textIntent.type = "image/jpeg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textIntent.putExtra(Intent.EXTRA_STREAM, uri)
            textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            textIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }

        textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        textIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(textIntent, "Share Image"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // background shows, and the width is fixed to the dialog_width dimension.
        dialog.window!!.setBackgroundDrawable(BitmapDrawable())
        dialog.window!!.attributes.width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOptionsShareLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no "data" argument the card keeps the layout's default content, but the close link
        // and both buttons are still wired below.
        arguments?.getParcelable<OptionsShareEntity?>("data")?.let {
            binding.tvTime.text = DateUtils.formatDisplayDateTime(it.date)
            binding.tvProductName.text = it.productName
            Glide.with(this).load(it.logoUrl).into(binding.ivAssetLogo)
            // Compared ignoring case: "c" or "C" shows the bull icon, and any other value, such as
            // "p", shows the bear icon.
            if (it.side.equals("c", true)) {
                binding.ivSideLogo.setImageResource(R.mipmap.ic_options_bull)
            } else {
                binding.ivSideLogo.setImageResource(R.mipmap.ic_options_bear)
            }
            // Zero counts as a gain: roi 0 gets green text with a leading plus, while roi -0.05
            // gets red text with only the sign that formatPercentValue produces.
            if (it.roi >= 0) {
                val res = resources
                val color = res.getColorStateList(R.color.theme_green, null)
                binding.tvRoi.setTextColor(color)
                binding.tvRoi.text = "+${DecimalUtil.formatPercentValue(it.roi)}"
            } else {
                val res = resources
                val color = res.getColorStateList(R.color.theme_red, null)
                binding.tvRoi.setTextColor(color)
                binding.tvRoi.text = "${DecimalUtil.formatPercentValue(it.roi)}"
            }
            binding.tvPurchasePrice.text = it.purchasePrice
            binding.tvClosingPrice.text = it.closingPrice
        }

        val text = getString(R.string.app_close_dialog)
        val spannable = SpannableString(text)
        // Spans from 0 to the full length, so the whole close label is underlined.
        spannable.setSpan(UnderlineSpan(), 0, text.length, 0)
        binding.tvClose.text = spannable

        binding.tvClose.setOnClickListener {
            dismiss()
        }

        // One requester serves both buttons; each click is turned into a permission result, and
        // only true continues to writing the image.
        val rxRequester = PermissionRequester(this@OptionsShareDialogFragment)
        ViewClicks.clicks(binding.ivSaveImg)
            .compose(PermissionTransformer(rxRequester, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { permission ->
                if (permission) {
                    // The card bitmap is written on the main thread before the gallery copy moves
                    // to the io scheduler.
                    val saveImagePath = saveShareImage()
                    Observable
                        .just(saveImagePath)
                        .subscribeOn(Schedulers.io())
                        .map {
                            // The name hashes the cache path, which never changes, so every save
                            // uses the same gallery file name.
                            val fileName = "${Md5Utils.md5HexOfString(saveImagePath)}.jpeg"
                            val absolute = FileUtils.saveImageToGallery(requireContext(), saveImagePath, fileName)
                            absolute
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The value returned by saveImageToGallery goes into a media scanner
                            // broadcast so the gallery lists the image; the dialog closes only
                            // after this succeeds.
                            requireActivity().sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    it
                                )
                            )
                            ToastUtils.showShort(resources.getString(R.string.app_save_success))
                            dismiss()
                        }, {
                            ToastUtils.showShort(if (it != null) it.message else "error")
                        })
                } else {
                    // A refused permission only shows a toast and leaves the dialog open.
                    ToastUtils.showShort(resources.getString(R.string.app_need_sd_card_permission))
                }
            }

        ViewClicks.clicks(binding.mbtShare)
            .compose(PermissionTransformer(rxRequester, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { permission ->
                if (permission) {
                    val saveImagePath = saveShareImage()
                    // If the cache write left no file, the click does nothing further.
                    if (FileUtils.isFileExists(FileUtils.getFileByPath(saveImagePath))) {
                        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        // The shared copy sits in an images subfolder of the app's external
                        // pictures directory and is named by hashing the fixed cache path.
                        // FileProvider.getUriForFile throws unless the provider is configured to
                        // serve this location.
                        val saveFile = File(
                            path,
                            "images${File.separator}${Md5Utils.md5HexOfString(saveImagePath)}.jpg"
                        )
                        // Reuse an earlier shared copy when it matches the current image, otherwise copy it first
                        if (FileUtils.isFileExists(saveFile) && saveFile.readBytes().contentEquals(File(saveImagePath).readBytes())) {
                            val tempFileUri = FileProvider.getUriForFile(
                                requireContext(),
                                "com.ascendex.exchange.fileprovider",
                                saveFile
                            )
                            shareImage(tempFileUri)
                        } else {
                            // The copy and the Uri lookup run on the io scheduler. Errors are
                            // shown to the user as a toast.
                            Observable
                                .just(saveImagePath)
                                .subscribeOn(Schedulers.io())
                                .map {
                                    // Any older copy is removed before copyFile writes the current
                                    // card bytes to the same path.
                                    saveFile.delete()
                                    FileUtils.copyFile(
                                        FileUtils.getFileByPath(saveImagePath),
                                        FileUtils.getFileByPath(saveFile.absolutePath)
                                    )
                                    // The content Uri hides the file path, so the receiving app
                                    // reads the file through the grant added in shareImage.
                                    val uri = FileProvider.getUriForFile(
                                        requireContext(),
                                        "com.ascendex.exchange.fileprovider",
                                        saveFile
                                    )
                                    uri
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    shareImage(it)
                                }, {
                                    ToastUtils.showShort(if (it != null) it.message else "error")
                                })
                        }
                    }
                } else {
                    // Same handling as the save button when storage permission is refused.
                    ToastUtils.showShort(resources.getString(R.string.app_need_sd_card_permission))
                }
            }
    }
}
