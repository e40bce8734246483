/*
 * Adds a DragFloatButton on top of an activity's content and ties its visibility to a lifecycle
 * owner, showing it while resumed and setting it to GONE when paused.
 */
package io.garvotix.exchange.widget.dragfloatbutton

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object DragFloatButtonHelper {

    fun attach(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner, block: ((View) -> Unit)?) {
        // A null or finishing activity gets no button.
        if (activity == null || activity.isFinishing) return
        val button = DragFloatButton(activity)
        button.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        activity.addContentView(button, button.layoutParams)
        // block receives the clicked button; when block is null, clicks do nothing.
        button.setOnClickListener { block?.invoke(it) }
        // The starting visibility comes from the current lifecycle state, set before the observer
        // is registered.
        button.visibility = if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) View.VISIBLE else View.GONE
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                button.visibility = View.VISIBLE
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                button.visibility = View.GONE
            }
        })
    }
}
