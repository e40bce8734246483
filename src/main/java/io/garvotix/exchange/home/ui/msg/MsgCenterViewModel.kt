package io.garvotix.exchange.home.ui.msg

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.api.MainApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.PagedResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import java.util.Locale

/**
 * Loads the message centre page by page: a refresh starts from the newest message (maxId 0), a
 * load-more continues below the last id shown. Each page is also kept in the local store and
 * posted to [pageLiveData].
 */
class MsgCenterViewModel : AutoDisposViewModel() {

    val pageLiveData = MutableLiveData<PagedResult<*>>()

    /**
     * The language set messages are fetched and kept in.
     */
    fun localeSet(): String {
        val locale = if (LanguageUtil.isSimplifiedChinese() || LanguageUtil.isTraditionalChinese()) Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
        return locale.toLanguageTag().lowercase(Locale.getDefault())
    }

    @SuppressLint("CheckResult")
    fun loadMessages(maxId: Long, loadMore: Boolean) {
        val refresh = !loadMore
        val localeSet = localeSet()
        val userId = UserSession.instance.getUser()?.userId
        val disposable = RetrofitFactory.createService<MainApi>(MainApi::class.java)
            .getPageList(maxId, PAGE_SIZE)
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .map { page ->
                val list: List<MessageInfo> = page.list ?: emptyList()
                list.forEach {
                    it.userId = userId
                    it.localeSet = localeSet
                }
                LocalMessageCache.insertMessageList(list)
                list
            }
            .compose(RxSchedulersHelper.io_main())
            .subscribe({ list ->
                pageLiveData.value = PagedResult(list, refresh, loadMore, list.size < PAGE_SIZE)
            }, { error ->
                pageLiveData.value = PagedResult<Any>(error.message, -1, refresh, loadMore)
            })
        addDispos(disposable)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
