/*
 * Feeds two home-screen streams through LiveData: a short announcement list in the current
 * language and a paged list for the logged-in user. Each load first posts a fresh state object,
 * then runs a Retrofit call whose result goes to an observer bound to the same LiveData or to this
 * view model.
 */
package io.garvotix.exchange.home.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.loadstate.PagedResult
import observer.LoadPageObserver
import app.auth.session.UserSession

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.home.entity.AnnouncementListBean
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil

class HomeViewmodel : AutoDisposViewModel() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val announcements = MutableLiveData<LoadResult<List<AnnouncementListBean>>>()
    val loadState = MutableLiveData<PagedResult<List<*>>>()

    /**
     * Posts an empty LoadResult, then fills announcements from the cache for this language before
     * requesting page 1 with 5 items; a null list in the response becomes an empty list.
     */
    fun loadAnnouncement() {
        announcements.value = LoadResult()
        val languageCode = LanguageUtil.getLanguageCode()

        // The language code is appended with no separator, giving each language its own cache
        // entry, and the same key is passed to the response pipeline.
        val cacheKey = "announcement_center" + languageCode
        loadListCache(cacheKey, AnnouncementListBean::class.java, announcements)

        RetrofitFactory.createAcademyService(true)
            .getAnnouncements(1, 5, languageCode)
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsResultWithCache2(cacheKey))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .map { it.list ?: emptyList() }
            .subscribe(createObserver(announcements))
    }

    /**
     * Returns without touching loadState when no user is logged in. currentSize is the offset sent
     * with a page size of 20; the first PagedResult argument is true only for offset 0, so 0 gives
     * true and 20 gives false.
     */
    fun loadPage(currentSize: Long, ignoreEmpty: Boolean) {
        if (!UserSession.instance.isLoggedIn()) return
        loadState.value = PagedResult(currentSize == 0L, ignoreEmpty)
        RetrofitFactory
            .getApiService()
            .getPageList(currentSize, 20)
            .compose(RxSchedulersHelper.ObsHandHttpResult())

            .compose(RxSchedulersHelper.io_main())
            .subscribe(LoadPageObserver(this, currentSize, ignoreEmpty))
    }
}
