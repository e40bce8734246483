/*
 * Base for bottom-sheet share dialogs: view2File draws a card view into a bitmap and, on
 * subscription, writes it as a full-quality JPEG in the cache directory, then emits whatever
 * FileUtils.saveImageToGallery returns. shareImage sends a Uri through the system chooser as an
 * image/jpeg ACTION_SEND. Subclasses subscribe to view2File and pass the emitted value to
 * shareImage.
 */
package io.garvotix.exchange.dashboard.buysell.preview.share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import app.datetime.FileUtils
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.MapFunction
import io.garvotix.exchange.utils.BitmapUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream

open class BaseBottomShareFragment : BottomSheetDialogFragment() {
	open fun shareImage(imageUri: Uri) {
		val intent = Intent()
		intent.action = Intent.ACTION_SEND
		intent.addCategory(Intent.CATEGORY_DEFAULT)
		intent.type = "image/jpeg"
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.putExtra(Intent.EXTRA_STREAM, imageUri)
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		} else {
			intent.putExtra(Intent.EXTRA_STREAM, imageUri)
		}
		// The read grant is added here on every API level, so the SDK check above only changes the
		// flags on N and newer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
		startActivity(Intent.createChooser(intent,"Share Image"))
	}

	// Renders the card into a JPEG in the cache dir and emits the Uri of the saved image
	fun view2File(rootContainer: MaterialCardView):Observable<Uri>{
		val dir = context?.cacheDir
		val file = File(dir, System.currentTimeMillis().toString() + "_.jpg")
		// A null bitmap throws at call time, before any Observable exists, so subscribers never
		// see it as an error.
		val bitmap: Bitmap = BitmapUtil.getViewBitmap2(rootContainer)
			?: throw NullPointerException("bitmap is null")
		return Observable.just(bitmap)
			.map(MapFunction(22) {
				// Nothing here runs until someone subscribes to the returned Observable.
				if (!FileUtils.isFileExists(file)) {
					FileUtils.createFileIfNeeded(file)
				}
				// use closes the stream even when compress throws.
				FileOutputStream(file).use { out ->
					bitmap.compress(
						Bitmap.CompressFormat.JPEG,
						100,
						out
					)
				}
				// The gallery name takes a second timestamp, so it can differ from the cache file
				// name.
				FileUtils.saveImageToGallery(
					context,
					file.absolutePath,
					System.currentTimeMillis()
						.toString() + "_ascendex.jpeg"
				)
			})
			.compose(RxSchedulersHelper.io_main())

	}
}
