package com.google.android.material.chip

import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import io.garvotix.exchange.account.ui.mine.AccountFragment
import io.garvotix.exchange.core.AppConfig
import theme.drawables.DarkDrawableStyle
import toast.ToastUtil

/**
 * A checked-change listener that captures its screen. kind picks the action and the type target
 * must have.
 */
class DarkModeSwitchListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Kind 3: the dark mode switch on the account page. The choice is stored as the theme model
     * that the app applies at start (2 dark, 1 light), the toast style follows it, and the night
     * mode is applied now, which recreates the open screens.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val fragment = target as AccountFragment
        val mode = if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        AppConfig.getInstance().configStore.encode("theme_model", mode)
        ToastUtil.setStyle(fragment.requireActivity().application, DarkDrawableStyle(isChecked))
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
