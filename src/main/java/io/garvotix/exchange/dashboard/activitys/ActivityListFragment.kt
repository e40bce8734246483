/*
 * Loads the activity list through AssetOverviewApi into the view model's announcementList
 * LiveData, then pages the items in a ViewPager2 with one ActivityInfoFragment per item. The root
 * view stays hidden until a successful, non-empty result arrives. A page indicator shows
 * "current/total" and is kept in step both by the arrow buttons' PageNavClickListener and by the
 * pager's page change callback, with the total stored in the indicator's minPage. Leaving the view
 * resets the LiveData to an EMPTY result.
 */
package io.garvotix.exchange.dashboard.activitys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import app.api.AssetOverviewApi
import app.loadstate.LoadResult
import androidx.room.AppHelpers
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.dashboard.DashBoardViewModel
import io.garvotix.exchange.dashboard.entity.activity.ActivityInfo
import io.garvotix.exchange.databinding.FragmentDashboardActivityListBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.PageNavClickListener
import io.garvotix.exchange.widget.PageListener
import java.util.HashSet

class ActivityListFragment : BaseFragment(), PageListener {

    lateinit var binding: FragmentDashboardActivityListBinding
    lateinit var dashBoardViewModel: DashBoardViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentDashboardActivityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so without this reset an observer on a recreated view
        // would at once receive the old list; it gets the EMPTY result instead.
        dashBoardViewModel.announcementList.value = LoadResult(DataStatus.EMPTY, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIUtils.makeGone(binding.root)
        // Scoped to this fragment, so the model and its announcementList persist across view
        // recreation but are not shared with other fragments.
        dashBoardViewModel = ViewModelProvider(this).get(DashBoardViewModel::class.java)
        val announcementList = dashBoardViewModel.announcementList
        // Obtains the API bound to announcementList and loads the activity list into it
        val api = AppHelpers.serviceWithLoading(
            announcementList,
            AssetOverviewApi::class.java
        ) as AssetOverviewApi
        // Runs on every onViewCreated, so each new view issues a fresh request.
        api.getActivityList().compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(dashBoardViewModel.createObserver(announcementList))
        announcementList.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            // Failed or empty results leave the root hidden.
            if (it.isSuccess && !it.data!!.isEmpty()) {
                UIUtils.makeVisibility(binding.root)
                it.data.toString() + ""
                val infoAdapter = InfoAdapter(it.data!!, this)
                binding.viewPage2.adapter = infoAdapter
                val size = it.data!!.size
                // minPage holds the item count and is read back as the total in the page callback;
                // with 3 items the indicator starts at "1/3".
                binding.pageView.minPage = size
                binding.pageView.currentPage = 1
                binding.pageView.findViewById<TextView>(R.id.tv_current_page)!!
                    .setText(binding.pageView.currentPage.toString() + "/" + size)
                binding.pageView.findViewById<ImageView>(R.id.iv_left)!!
                    .setOnClickListener(
                        PageNavClickListener(
                            binding.pageView,
                            size,
                            this,
                            0
                        )
                    )
                binding.pageView.findViewById<ImageView>(R.id.iv_right)!!
                    .setOnClickListener(
                        PageNavClickListener(
                            binding.pageView,
                            size,
                            this,
                            1
                        )
                    )
            }
        }
        // position is zero-based, so selecting position 2 of 3 items shows "3/3".
        binding.viewPage2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val page = position + 1
                binding.pageView.currentPage = page
                binding.pageView.findViewById<TextView>(R.id.tv_current_page)!!
                    .setText(page.toString() + "/" + binding.pageView.minPage)
            }
        })
    }

    /**
     * A new adapter is built for each non-empty result, so its itemIds set starts empty for every
     * list.
     */
    class InfoAdapter(private val items: List<ActivityInfo>, fragment: ActivityListFragment) :
        FragmentStateAdapter(fragment) {
        private val itemIds = HashSet<Long>()
        override fun createFragment(position: Int): Fragment {
            val activityInfo = items[position]
            val fragment: Fragment = ActivityInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("activityInfo", activityInfo)
            fragment.arguments = bundle
            return fragment
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Ids come from each item's hashCode, so items that compare equal share an id; every id
         * handed out is recorded so containsItem can confirm it when FragmentStateAdapter checks
         * whether a saved fragment still belongs to the list.
         */
        override fun getItemId(position: Int): Long {
            val id = items[position]?.hashCode()?.toLong() ?: return 0
            itemIds.add(id)
            return id
        }

        override fun containsItem(itemId: Long): Boolean {
            return itemId in itemIds
        }
    }
}
