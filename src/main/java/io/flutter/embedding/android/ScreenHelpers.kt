package io.flutter.embedding.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.lifecycle.MutableLiveData
import app.loadstate.LoadResult

/**
 * Small helpers shared by screens and charts: one-entry bundles, arrow rotations and the loading
 * state of a request's LiveData.
 */
object ScreenHelpers {

    /** A bundle holding the one value under the key, typed by the value's class. */
    @JvmStatic
    fun bundleWith(key: String, value: Any?): Bundle = bundleOf(key to value)

    /** Starts rotating the animated view to the given angle in degrees. */
    @JvmStatic
    fun rotateTo(animator: ViewPropertyAnimatorCompat, degrees: Float) {
        animator.rotation(degrees).start()
    }

    /**
     * Queues the loading state for the LiveData's observers as its request starts; they show their
     * progress until the result replaces it. It is posted, so code that reads the value right after
     * starting the request still finds the last result, and a result posted before it is dispatched
     * wins over it.
     */
    @JvmStatic
    fun postLoading(liveData: MutableLiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>).postValue(LoadResult<Any>())
    }

    /** Always throws ClassCastException, whatever the data set is. */
    @JvmStatic
    fun throwClassCast(dataSet: Any?): Nothing = throw ClassCastException()
}
