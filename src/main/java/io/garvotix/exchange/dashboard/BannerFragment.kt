/*
 * Shows a banner carousel on the dashboard, with banners taken from a DashBoardViewModel shared
 * through the parent fragment. On resume, if the root is visible and the banner has no data, it
 * resets homeBannerList and then fills it from a language-keyed cache and from a network request.
 * The observer set up in onViewCreated renders each successful non-empty list into the banner view
 * and makes each page open its banner's href. The banner view is registered with this fragment's
 * lifecycle and is removed as its observer when the view is destroyed.
 */
package io.garvotix.exchange.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.datetime.DensityUtils
import app.util.display.DisplayUtil
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.DashboardHomeBannerLayoutBinding
import io.garvotix.exchange.home.adapter.NBannerAdapter
import io.garvotix.exchange.home.entity.HomeBannerEntity
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class BannerFragment : BaseFragment() {

    private lateinit var binding: DashboardHomeBannerLayoutBinding
    private lateinit var dashBoardViewModel: DashBoardViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DashboardHomeBannerLayoutBinding.inflate(inflater,container,false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment's lifecycle outlives its view, so the banner view is removed as an observer
        // here; otherwise the fragment lifecycle would keep calling into a destroyed view.
        lifecycle.removeObserver(binding.bannerPage)
    }

    override fun onResume() {
        super.onResume()
        // A request is made only when the banner is visible and still empty, so returning to the
        // fragment with banners already shown starts no new load.
        if (View.VISIBLE == binding.root.visibility) {
            val data = binding.bannerPage.data
            if (data == null || data.isEmpty()) {
                // The language tag is part of the key, so each language keeps its own cached
                // banner list.
                val key = "banner" + LanguageUtil.getLanguageTag()
                val viewModel = dashBoardViewModel
                val bannerList = viewModel.homeBannerList
                // An empty LoadResult is set first, replacing any earlier value before the cached
                // and network results arrive.
                bannerList.value = LoadResult<Any>()
                // The cache load and the request below both write into homeBannerList; each value
                // that arrives replaces the previous one and is rendered by the observer.
                viewModel.loadListCache(key, HomeBannerEntity::class.java, bannerList)
                // The io transformer runs the request off the main thread, and observeOn brings
                // the result back, because LiveData's value setter must be called on the main
                // thread.
                RetrofitFactory.getApiService().getBannerList("0")
                    .compose(RxSchedulersHelper.io())
                    .compose(RxSchedulersHelper.ObsResultWithCache(key))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { banners -> LoadResult<Any>(banners) }
                    .subscribe { resource -> viewModel.homeBannerList.value = resource }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashBoardViewModel =
            ViewModelProvider(requireParentFragment()).get(DashBoardViewModel::class.java)
        dashBoardViewModel.homeBannerList.observe(viewLifecycleOwner) {
            // Results that arrive while the root is hidden are ignored; a successful result's data
            // is read as a list of HomeBannerEntity.
            if (it.isSuccess && View.VISIBLE == binding.root.visibility) {
                val data = it.data as List<HomeBannerEntity>

                if (data.isNotEmpty()) {
                    // Looping and autoplay are turned on only with two or more banners, so a
                    // single banner stays still.
                    val canLoopBanner = data.size > 1
                    val indicatorView: DrawableIndicator = binding.indicatorView
                    indicatorView.setIndicatorDrawable(R.drawable.ic_x_ind_normal_dot, R.drawable.ic_x_ind_dot)
                    val indicatorSize = DisplayUtil.dpToPx(8f)
                    indicatorView.setIndicatorSize(indicatorSize, indicatorSize, indicatorSize, indicatorSize)
                    indicatorView.setIndicatorGap(indicatorSize * 2)
                    val screenWidth: Int = DisplayUtil.getSmallerScreenSide()
                    val leftPadding: Int = DisplayUtil.dpToPx(294f)

                    // For example, a 1080px smaller side at density 3 gives 1080 − 882 = 198px,
                    // which is passed as the reveal width.
                    val contentWidth = (screenWidth - leftPadding)

                    val bannerPage = binding.bannerPage
                    bannerPage.setPageMargin(DensityUtils.dpToPx(16f))
                    val edgeWidth = DensityUtils.dpToPx(0f)
                    bannerPage.setRevealWidth(edgeWidth, contentWidth)
                    bannerPage.setIndicatorStyle(0)
                    bannerPage.setIndicatorView(indicatorView)
                    bannerPage.setIndicatorSlideMode(0)
                    bannerPage.setCanLoop(canLoopBanner)
                    bannerPage.setAutoPlay(canLoopBanner)
                    bannerPage.disallowParentInterceptDownEvent(false)
                    // Autoplay changes page every 5000 ms, and each page change scrolls over 700
                    // ms.
                    bannerPage.setInterval(5000)
                    bannerPage.setScrollDuration(700)
                    bannerPage.setLifecycleRegistry(lifecycle)
                    bannerPage.setAdapter(NBannerAdapter())
                    // position indexes the same list given to refreshData, so each tap maps to the
                    // entity on that page; a banner with a null href does nothing.
                    bannerPage.setOnPageClickListener { _, position ->
                        val bannerEntity: HomeBannerEntity? = data[position]
                        bannerEntity?: return@setOnPageClickListener
                        val uri = bannerEntity.href ?: return@setOnPageClickListener
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                    }
                    // The settings above are applied before create(), and the pages are supplied
                    // after it; each successful result repeats the whole setup.
                    bannerPage.create()
                    bannerPage.refreshData(data)

                }
            }
        }
    }

}
