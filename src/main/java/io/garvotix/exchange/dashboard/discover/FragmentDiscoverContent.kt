/*
 * Renders one discover card from the DiscoverInfo in its arguments: the cover image loaded with
 * Glide, the category, the title, the publish date and the reading time. Taps on the category open
 * that category's page, while taps on the title or image open the item's detail page through
 * DiscoverContentClickListener.
 */
package io.garvotix.exchange.dashboard.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.entity.discover.DiscoverInfo
import io.garvotix.exchange.databinding.FragmentDiscoverContentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FragmentDiscoverContent : BaseFragment() {
    private lateinit var mBinding : FragmentDiscoverContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDiscoverContentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the parcelable are missing, the card stays empty and gets no click
        // listeners.
        arguments?.let { bundle->
            bundle.getParcelable<DiscoverInfo>("discoverInfo")?.let {
                Glide.with(this).load(it.cover).into(mBinding.ivImage)
                mBinding.tvCategory.text = it.category.name
                mBinding.tvTitle.text = it.title

                val calendar: Calendar = Calendar.getInstance().apply {
                    // publishTime is read as epoch milliseconds in the device's default time zone.
                    timeInMillis = it.publishTime
                }

                // "LLLL" gives the full standalone month name, always in English because of
                // Locale.US, followed by the day and the year with no comma.
                val monthName = SimpleDateFormat("LLLL", Locale.US).format(it.publishTime)
                mBinding.tvTime.text = "$monthName ${calendar[Calendar.DAY_OF_MONTH]} ${calendar[Calendar.YEAR]}"
                // The string resource is a format pattern, filled with the value returned by
                // formatReadMin.
                mBinding.tvReadMin.text = getString(R.string.discover_read_min).format(it.formatReadMin())

                mBinding.tvCategory.setOnClickListener(DiscoverContentClickListener(this, it, 0))
                mBinding.tvTitle.setOnClickListener(DiscoverContentClickListener(this, it, 1))
                mBinding.ivImage.setOnClickListener(DiscoverContentClickListener(this, it, 1))
            }

        }
    }

    companion object DiscoverContentCompanion
}
