/*
 * Two click callbacks that cast a stored target and act on it. The first casts the target to
 * BaseRhListFragment and calls onRefreshEnabledChanged(true) on every click, for any type. The
 * second casts the target to BaseActivity and calls SsoLoginActivity.navigate with it for every
 * type. A target of the wrong class throws ClassCastException when clicked.
 */
package io.garvotix.exchange.base.ui

import android.view.View
import dialog.listeners.ButtonClickCallback
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.widget.ViewClickListener

class ActivityFragmentClickListener(val target: Any, private val type: Int) : ViewClickListener{
    override fun onClick(v: View?) {
        when(type){
            0->{
                (target as BaseRhListFragment).onRefreshEnabledChanged(true)
            }
            1->{
                (target as BaseRhListFragment).onRefreshEnabledChanged(true)
            }
            2->{
                (target as BaseRhListFragment).onRefreshEnabledChanged(true)
            }
            else->(target as BaseRhListFragment).onRefreshEnabledChanged(true)
        }
    }
}

class ActivityFragmentClickListener2(val target: Any, private val type: Int) : ButtonClickCallback{
    override fun onButtonClick() {
        when(type){
            0->{
                SsoLoginActivity.navigate(target as BaseActivity)
            }
            else->SsoLoginActivity.navigate(target as BaseActivity)
        }
    }
}
