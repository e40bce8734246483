/*
 * Shows the home view model's announcements as one-line text views inside a flipper, and opens an
 * announcement through a deep link when one is tapped. The view model is taken from the parent
 * fragment's scope, so this fragment reads the same announcements data the parent holds. Once the
 * view is created, the observer is attached to the view lifecycle and a load is requested; each
 * successful non-empty result rebuilds the flipper's children.
 */
package io.garvotix.exchange.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentAnnouncementCenterLayoutBinding
import io.garvotix.exchange.home.ui.viewmodel.HomeViewmodel

class AnnouncementCenterFragment : BaseFragment() {

    companion object {}

    private lateinit var binding: FragmentAnnouncementCenterLayoutBinding
    private lateinit var homeViewModel:HomeViewmodel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAnnouncementCenterLayoutBinding.inflate(inflater,container,false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to requireParentFragment() makes this fragment share one HomeViewmodel instance
        // with the parent rather than creating its own.
        homeViewModel = ViewModelProvider(requireParentFragment()).get(HomeViewmodel::class.java)
        homeViewModel.announcements.observe(viewLifecycleOwner) {

            if (it.isSuccess) {
                val data = it.data
                // A failed result, null data or an empty list leaves the views from the last
                // successful load in place; only a non-empty list clears and rebuilds them.
                if (data != null && data.isNotEmpty()) {

                    binding.flipper.removeAllViews()
                    for (announcementListBean in data) {
                        val tv = TextView(requireContext())
                        tv.text = announcementListBean.name
                        tv.maxLines = 1
                        tv.ellipsize = TextUtils.TruncateAt.END
                        tv.gravity = Gravity.CENTER_VERTICAL
                        tv.setTextColor(requireContext().getColor(R.color.text_icon_2))
                        binding.flipper.addView(tv)
                        tv.setOnClickListener {
                            val uri = "exampleapp://app/announcements?id=" + announcementListBean.id
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                        }
                    }
                }
            }
        }
        homeViewModel.loadAnnouncement()
    }

}
