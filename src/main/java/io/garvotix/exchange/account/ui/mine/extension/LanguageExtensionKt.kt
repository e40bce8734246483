/*
 * Switches the app language from Korean to English, and does nothing when the current language is
 * not Korean. The English tag flows through a single Rx emission. The map step updates the
 * application's resource locale, saves the choice and posts a language-change event for listeners.
 * The emission is then held for 700 ms before it reaches an empty subscriber.
 */
package io.garvotix.exchange.account.ui.mine.extension

import events.LanguageChangeEvent as LanguageChangedEvent
import io.garvotix.exchange.account.ui.mine.AccountFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageArray
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

fun AccountFragment.changeLanguage() {
    if (!LanguageUtil.isKorean()) {
        return
    }

    val tag = LanguageArray.ENGLISH.shortTag
    Observable.just(tag)
        .compose(RxSchedulersHelper.io_main())
        .map {
            LanguageUtil.updateResourcesLocale(BMApplication.getInstance(), tag)
            LanguageUtil.saveLanguage(BMApplication.getInstance(), tag)

            EventBus.getDefault().post(LanguageChangedEvent())
            true
        }
        .delay(700, TimeUnit.MILLISECONDS)
        .subscribe()
}
