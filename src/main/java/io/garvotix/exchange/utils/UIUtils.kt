package io.garvotix.exchange.utils

import android.Manifest
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import io.reactivex.ObservableEmitter
import toast.ToastUtils
import com.ascendex.exchange.R

object UIUtils {

    /**
     * Text watchers put on edit texts, keyed by the view's hashCode, so a watcher can be found and
     * removed before another one replaces it.
     */
    @JvmStatic
    val editedMap: HashMap<Int, TextWatcher> = HashMap()

    /**
     * A null view is ignored, so callers can pass optional views straight through.
     */
    @JvmStatic
    fun makeGone(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun makeVisibility(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeInVisibility(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmName("makeGoneExtension")
    fun View.makeGone() {
        visibility = View.GONE
    }

    @JvmName("makeVisibilityExtension")
    fun View.makeVisibility() {
        visibility = View.VISIBLE
    }

    /**
     * A click listener that drops a second tap arriving within 500 ms of the last accepted one, so
     * a shaky double tap runs the action once.
     */
    fun View.setOnShakeProofClickListener(action: (View) -> Unit) {
        var lastClickTime = 0L
        setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 500L) {
                lastClickTime = now
                action(v)
            }
        }
    }

    /**
     * Moves the cursor to the end of the text.
     */
    @JvmStatic
    fun selectionLast(editText: EditText?) {
        if (editText == null) return
        val length = editText.text?.length ?: 0
        editText.setSelection(length)
    }

    /**
     * Animates the bar from its current value to progress over 300 ms instead of jumping.
     */
    @JvmStatic
    fun updateProgressWithAnim(progressBar: ProgressBar?, progress: Int) {
        if (progressBar == null) return
        val animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress)
        animator.duration = 300L
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Puts text on the clipboard and confirms with a toast. A null text or context does nothing.
     */
    @JvmStatic
    fun copyStringText(text: String?, context: Context?) {
        if (text == null || context == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.showShort(context.getString(R.string.app_commot_copy_success))
    }

    /**
     * Pastes the clipboard's first text into the edit text and puts the cursor after it. An empty
     * clipboard leaves the field as it is.
     */
    @JvmStatic
    fun clipText(editText: EditText?, context: Context?) {
        if (editText == null || context == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip == null || clip.itemCount == 0) return
        val text = clip.getItemAt(0).coerceToText(context)?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }

    /**
     * The permission needed to save an image to the gallery: from Android 13 on, reading media
     * images; before that, writing external storage. When a context is given, the app's own target
     * SDK decides too, since the media permission exists only for apps targeting 33 or later.
     */
    @JvmStatic
    @JvmOverloads
    fun getSDPermission(context: Context? = null): String {
        val targetSdk = context?.applicationInfo?.targetSdkVersion ?: Build.VERSION_CODES.TIRAMISU
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            targetSdk >= Build.VERSION_CODES.TIRAMISU
        ) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    @JvmStatic
    fun getSDPermission(fragment: Fragment): String = getSDPermission(fragment.context)

    /**
     * Makes a popup menu draw its items' icons, which PopupMenu hides by default. Menus without
     * a MenuPopupHelper field are left unchanged.
     */
    @JvmStatic
    fun setForceShowIcon(popupMenu: PopupMenu?) {
        if (popupMenu == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
            return
        }
        try {
            val field = popupMenu.javaClass.getDeclaredField("mPopup")
            field.isAccessible = true
            val helper = field.get(popupMenu)
            helper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(helper, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The same for the AppCompat popup menu, whose MenuPopupHelper is reached the same way on
     * every version.
     */
    @JvmStatic
    fun setForceShowIcon(popupMenu: androidx.appcompat.widget.PopupMenu?) {
        if (popupMenu == null) return
        try {
            val field = popupMenu.javaClass.getDeclaredField("mPopup")
            field.isAccessible = true
            val helper = field.get(popupMenu)
            helper.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                .invoke(helper, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the clicked view on to a click stream. A null or disposed emitter drops it.
     */
    @JvmStatic
    fun emitClick(v: View, emitter: ObservableEmitter<*>?) {
        @Suppress("UNCHECKED_CAST")
        val target = emitter as ObservableEmitter<Any>?
        if (target != null && !target.isDisposed) {
            target.onNext(v)
        }
    }

    /**
     * Hands the value to the callback unchanged.
     */
    @JvmStatic
    fun invokeCallback(value: Any?, callback: (Any?) -> Unit) {
        callback.invoke(value)
    }
}
