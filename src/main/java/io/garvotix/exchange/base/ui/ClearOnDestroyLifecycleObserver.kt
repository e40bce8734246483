/*
 * Observes a lifecycle and, on its ON_DESTROY event, posts a task to a main-looper Handler that is
 * held in the companion and shared by every instance.
 */
package io.garvotix.exchange.base.ui

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class ClearOnDestroyLifecycleObserver() : LifecycleObserver {
    
    companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @MainThread
    fun onDestroy(owner: LifecycleOwner) {
        mainHandler.post { }
    }
}
