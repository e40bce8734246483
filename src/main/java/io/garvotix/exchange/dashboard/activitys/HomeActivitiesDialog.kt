/*
 * Builds the campaign pop-up from its argument and tells the window manager when it closes.
 * onCreateView inflates the binding that onViewCreated then fills, so binding must not be touched
 * before then. onViewCreated reads the entity, hides both buttons and shows again only those the
 * campaign lists. The close icon and each button's listener end in dismiss.
 */
package io.garvotix.exchange.dashboard.activitys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alert.WindowDialogManager
import com.bumptech.glide.Glide
import io.garvotix.exchange.dashboard.entity.activity.HomeDialogEntity
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType
import io.garvotix.exchange.databinding.DialogHomeActivitiesBinding
import io.garvotix.exchange.utils.UIUtils

/**
 * The home pop-up advertising a campaign (argument "params", a HomeDialogEntity): its image,
 * title and buttons. The buttons open their links; the close icon dismisses it.
 */
class HomeActivitiesDialog : BaseHomeDialogFragment() {

    lateinit var binding: DialogHomeActivitiesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogHomeActivitiesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // Without an argument, or without a campaign in it, both buttons stay hidden and the title
        // and image keep the layout's own content.
        val info = (arguments?.getSerializable("params") as HomeDialogEntity?)?.activity
        if (info == null) {
            UIUtils.makeGone(binding.mbt)
            UIUtils.makeGone(binding.tvSubTitle)
            return
        }
        binding.tvTitle.text = info.title
        if (info.imgUrl.isNullOrEmpty()) {
            UIUtils.makeGone(binding.ivLogo)
        } else {
            Glide.with(this).load(info.imgUrl).into(binding.ivLogo)
        }
        // Each button shows only when the campaign has one of its type.
        UIUtils.makeGone(binding.mbt)
        UIUtils.makeGone(binding.tvSubTitle)
        // When two buttons share a type, the later one's text and link win.
        for (button in info.buttons) {
            if ("mainButton" == button.type) {
                UIUtils.makeVisibility(binding.mbt)
                binding.mbt.text = button.text
                binding.mbt.setOnClickListener(ActivityButtonClickListener(button, this, 0))
            } else if ("subButton" == button.type) {
                UIUtils.makeVisibility(binding.tvSubTitle)
                binding.tvSubTitle.text = button.text
                binding.tvSubTitle.setOnClickListener(ActivityButtonClickListener(button, this, 1))
            }
        }
    }

    override fun dismiss() {
        // Both the close icon and the button links end here, so the manager drops the HomeDialog
        // window either way.
        super.dismiss()
        WindowDialogManager.instance.removeWindow(WindowType.HomeDialog)
    }
}
