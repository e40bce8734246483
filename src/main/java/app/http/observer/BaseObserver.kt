/*
 * Base RxJava observer that stores the subscription's Disposable and passes each item to
 * onSuccess. Errors are mapped to a code that picks the outcome: logout with an event-bus notice,
 * logout with a dialog on the top activity, or onFailure. After an error it disposes the
 * subscription, but only while the app is in the foreground.
 */
package app.http.observer

import app.http.error.ErrorMapper
import auth.LoginExpireEvent
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import app.auth.session.UserSession

/**
 * Observer base that maps API errors to a logout, [onComplete] or [onFailure].
 */
abstract class BaseObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(o: Any) {
        onSuccess(o)
    }

    override fun onError(e: Throwable) {
        // Every throwable is mapped first, so the branch choice depends only on the mapped code
        // and display message.
        val mappedException = ErrorMapper.toApiException(e)
        val errorCode = mappedException.code
        val errorMsg = mappedException.displayMessage

        when (errorCode) {
            // These codes log out and notify through the event bus
            -1, 401, 2010, 20051, 2005101,
            20053, 20054, 20055, 20056, 20057 -> {
                UserSession.instance.logout()
                EventBus.getDefault().post(LoginExpireEvent(errorMsg))
            }

            209999 -> {
                UserSession.instance.logout()
                // The last entry of the application's activity stack gets the dialog; with an
                // empty stack the logout still happens but no dialog appears.
                val activityStack = BMApplication.getInstance().activityStack
                if (activityStack.isNotEmpty()) {
                    val activity = activityStack.last()
                    (activity as BaseActivity).showLogOutDialog(errorMsg)
                }
            }

            // Connection errors are reported through onFailure like other codes.
            1008 -> {
                onFailure(errorCode, errorMsg)
            }

            else -> {
                onFailure(errorCode, errorMsg)
            }
        }
        // When the app is in the background this returns before disposing, so the subscription is
        // left as it is.
        if (!BMApplication.getInstance().isAppInForeground) {
            return
        }
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    override fun onComplete() {}
    open fun dispose() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    open fun isDisposed(): Boolean {
        // Reports false until onSubscribe has stored a Disposable.
        return null != disposable && disposable!!.isDisposed
    }

    private var disposable: Disposable? = null
    abstract fun onSuccess(response: Any?)
    open fun onFailure(errorCode: Int, errorMsg: String?) {}
}
