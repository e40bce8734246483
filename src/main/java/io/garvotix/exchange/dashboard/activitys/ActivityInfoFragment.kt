/*
 * Renders one ActivityInfo read from the "activityInfo" argument: the title, with a font size that
 * steps down as the title grows longer, an optional logo loaded with Glide, and up to two buttons
 * wired to ActivityButtonClickListener. ActivityListFragment's adapter creates it with that
 * argument already set.
 */
package io.garvotix.exchange.dashboard.activitys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.entity.activity.ActivityInfo
import io.garvotix.exchange.databinding.FragmentDashboardActivityInfoBinding
import io.garvotix.exchange.utils.UIUtils

class ActivityInfoFragment : BaseFragment() {

    lateinit var binding: FragmentDashboardActivityInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentDashboardActivityInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The cast throws when arguments are null or hold no "activityInfo" entry, so the fragment
        // must be created with that key, as InfoAdapter does.
        val activityInfo = bundle?.getSerializable("activityInfo") as ActivityInfo
        binding.tvTitle.text = activityInfo.title
        val length = activityInfo.title.length
        var textSize = 13f
        // Lengths 1–30 give 18sp, 31–45 give 16sp and 46–60 give 14sp; an empty title or one over
        // 60 characters, say 75, keeps the 13f default.
        when (length) {
            in 1..30 -> textSize = 18f
            in 31..45 -> textSize = 16f
            in 46..60 -> textSize = 14f
        }
        binding.tvTitle.textSize = textSize
        if (activityInfo.imgUrl.isNullOrEmpty()) {
            UIUtils.makeGone(binding.ivLogo)
        } else {
            Glide.with(this).load(activityInfo.imgUrl)
                .into(binding.ivLogo)
        }
        // Hidden first so that the subtitle appears only when a "subButton" entry exists.
        UIUtils.makeGone(binding.tvSubTitle)
        // Buttons of any other type are ignored; if two share a type, the later one's text and
        // listener overwrite the earlier one's.
        for (button in activityInfo.buttons) {
            if ("mainButton" == button.type) {
                binding.mbt.text = button.text
                binding.mbt.setOnClickListener(
                    ActivityButtonClickListener(
                        button,
                        this,
                        0
                    )
                )
            } else if ("subButton" == button.type) {
                UIUtils.makeVisibility(binding.tvSubTitle)
                binding.tvSubTitle.text = button.text
                binding.tvSubTitle.setOnClickListener(
                    ActivityButtonClickListener(
                        button,
                        this,
                        1
                    )
                )
            }
        }
    }
}
