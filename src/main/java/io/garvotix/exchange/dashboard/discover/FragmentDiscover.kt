/*
 * Shows a carousel of discover items loaded from the academy service that advances by itself while
 * the fragment is resumed. onCreateView inflates the binding and obtains a ViewModel scoped to
 * this fragment. onResume starts the page timer and requests data when there is none yet or the
 * last load failed, and onPause stops the timer. onViewCreated observes the shared LiveData and,
 * on success, installs a ContentPager and links the page indicator to it.
 */
package io.garvotix.exchange.dashboard.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.entity.discover.DiscoverInfo
import io.garvotix.exchange.dashboard.entity.discover.PageData
import io.garvotix.exchange.databinding.FmDiscoverLayoutBinding
import io.garvotix.exchange.utils.RetryWithDelay
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.datetime.ScreenUtils
import java.util.concurrent.TimeUnit

class FragmentDiscover : BaseFragment() {
    /**
     * Scoped to this fragment, so an already loaded result survives configuration changes and is
     * not fetched again.
     */
    lateinit var discoverViewModel: DiscoverViewModel
    /**
     * Timer subscription created in each onResume and disposed in onPause, so pages only advance
     * while visible.
     */
    private var intervalDisposable: Disposable? = null
    private lateinit var mBinding : FmDiscoverLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FmDiscoverLayoutBinding.inflate(inflater, container, false)
        discoverViewModel = ViewModelProvider(this)[DiscoverViewModel::class.java]
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        intervalDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // First tick after 2 seconds, then every 3 seconds, delivered on the main thread because
        // it changes the ViewPager2.
        intervalDisposable = Observable.interval(2,3,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Ticks that arrive before any successful load find no adapter and do nothing.
            val adapter = mBinding.viewPage2.adapter ?: return@subscribe

            if(adapter.itemCount > 0) {
                val index = mBinding.viewPage2.currentItem
                var nextIndex = index+1
                // Wraps around: with 4 pages, index 3 goes to 0, and that jump back is made
                // without smooth scrolling.
                if(nextIndex >= adapter.itemCount){
                    nextIndex = 0
                }
                mBinding.viewPage2.setCurrentItem(nextIndex,nextIndex != 0)
            }
        }

        discoverViewModel.apply {
            // A result that is present and not an error is left alone; otherwise it is replaced
            // with a new LoadResult before the request.
            if(discoverData.value == null || discoverData.value!!.isError){
                discoverData.value = LoadResult()
                // createObserver receives the LiveData to publish into, which triggers the
                // observer set up in onViewCreated.
                RetrofitFactory.createAcademyService(false).getDiscoverPage().retryWhen(RetryWithDelay(2,3000)).compose(RxSchedulersHelper.ObsResultWithMain()).subscribe(createObserver(discoverData))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        discoverViewModel.run {
            // Tied to the view lifecycle, so the observer is removed with the view and added again
            // for the next one.
            discoverData.observe(viewLifecycleOwner,Observer{
                if(it.isSuccess()){
                    // A successful result must carry data, or the non-null assertion throws.
                    val page : PageData = it.data!!

                    // Each successful result replaces the adapter with a new one built from its
                    // list.
                    mBinding.viewPage2.adapter = ContentPager(page.list, this@FragmentDiscover)

                    mBinding.ind.setIndicatorDrawable(R.drawable.ic_x_ind_normal_dot,R.drawable.ic_x_ind_dot)
                    mBinding.ind.setIndicatorSize(24, 24, 24, 24)
                    val radius = ScreenUtils.dp2px(context,16)
                    mBinding.ind.setIndicatorGap(radius)
                    mBinding.ind.setupWithViewPager(mBinding.viewPage2)
                }
            })
        }

        mBinding.tvViewAll.setOnClickListener(DiscoverClickListener(this,0))

        mBinding.mbtGetAnswer.setOnClickListener(DiscoverClickListener(this, 1))
    }

    /**
     * Makes one FragmentDiscoverContent per item, passing the item as a parcelable under
     * "discoverInfo", the key FragmentDiscoverContent reads back.
     */
    class ContentPager(private val discoverInfos : List<DiscoverInfo>, fragment: FragmentDiscover) : FragmentStateAdapter(fragment){
        override fun getItemCount(): Int {
            return discoverInfos.size
        }

        override fun createFragment(index: Int): Fragment {
            val fragment = FragmentDiscoverContent()

            val info = discoverInfos[index]

            val bundle = Bundle()
            bundle.putParcelable("discoverInfo", info)
            // Passing the item through arguments lets the page fragment be recreated with the same
            // item after state restoration.
            fragment.arguments = bundle

            return fragment
        }


    }
}
