/*
 * RxJava observer shared by three screens, with each constructor fixing an action code: 0 for
 * account info, 1 for language choice and 2 for safe center. Each override switches on that code.
 * Codes 0 and 2 end the session and go to login on both success and failure. Code 1 only finishes
 * the activity on success.
 */
package io.garvotix.exchange.account.ui.mine.info

import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.reactivex.disposables.Disposable
import app.http.observer.LoadingObserver
import app.auth.session.UserSession
import toast.ToastUtil

class HttpResultCallback : LoadingObserver {

  val activity: BaseActivity
  val action: Int

  constructor(activity: AccountInfoActivity): super(activity) {
    this.activity = activity
    this.action = 0
  }

  /**
   * The first activity is the one later finished, while host and message are passed to
   * LoadingObserver.
   */
  constructor(activity: ChooseLanguageActivity, host: ChooseLanguageActivity, message: String): super(host, message) {
    this.activity = activity
    this.action = 1
  }

  constructor(activity: SafeCenterActivity, host: SafeCenterActivity): super(host) {
    this.activity = activity
    this.action = 2
  }

  override fun onSuccess(result: Any?) {
    when(action) {
      0 -> handleResult(result as BaseHttpResult<*>?)
      1 -> {
        val success = result as Boolean?
        activity.finish()
      }
      else -> handleResult(result as BaseHttpResult<*>?)
    }
  }

  /**
   * Code 1 reaches the else branch and gets only the default failure handling.
   */
  override fun onFailure(code: Int, msg: String?) {
    when(action) {
      0 -> {
        super.onFailure(code, msg)
        ToastUtil.show(msg)
        UserSession.instance.logout()
        LoginNavigator.start(activity)
        activity.finish()
      }
      2 -> {
        super.onFailure(code, msg)
        ToastUtil.show(msg)
        UserSession.instance.logout()
        LoginNavigator.start(activity)
        activity.finish()
      }
      else -> {
        super.onFailure(code, msg)
      }
    }
  }

  override fun onSubscribe(disposable: Disposable) {
    // The casts match the constructors, since code 0 is built only with an AccountInfoActivity and
    // code 2 only with a SafeCenterActivity; the subscription is stored in that activity's
    // disposable field.
    when(action) {
      0 -> {
        super.onSubscribe(disposable)
        (activity as AccountInfoActivity).disposable = disposable
      }
      2 -> {
        super.onSubscribe(disposable)
        (activity as SafeCenterActivity).disposable = disposable
      }
      else -> {
        super.onSubscribe(disposable)
      }
    }

  }

  /**
   * Chooses its branch by the activity's runtime type without reading the result, and any other
   * activity type does nothing.
   */
  fun handleResult(result: BaseHttpResult<*>?) {
    when(activity) {
      is AccountInfoActivity -> {
        UserSession.instance.logout()
        LoginNavigator.start(activity)
        activity.finish()
      }
      is SafeCenterActivity -> {
        UserSession.instance.logout()
        LoginNavigator.start(activity)
        activity.finish()
      }
    }
  }
}
