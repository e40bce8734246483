/*
 * Inflates the pop-up's binding and routes its close button and its go button through
 * OldUserAlertClickListener, with kinds 0 and 1. The go button first opens the reward center.
 * Every dismissal removes the OldUserFirstLogin window from WindowDialogManager's queue, whatever
 * caused it.
 */
package io.garvotix.exchange.home.ui.nup.alert

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.alert.WindowDialogManager
import app.alert.listeners.OldUserAlertClickListener
import io.garvotix.exchange.databinding.DialogOldUserAlertBinding
import io.garvotix.exchange.home.ui.nup.RewardCenterActivity
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * Welcome-back pop-up for a returning user's first login, pointing to the reward center.
 * Closing goes through OldUserAlertClickListener; dismissing removes the window from the queue.
 */
class OldUserAlertDialog : BaseAlertDialog() {

    lateinit var binding: DialogOldUserAlertBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOldUserAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kind 0 handles the close icon; the go button below uses kind 1 of the same listener.
        binding.ivClose.setOnClickListener(OldUserAlertClickListener(this, 0))
        binding.btnGo.setOnClickListener {
            // The reward center is started before the listener runs, so it opens even if the
            // listener closes this dialog.
            startActivity(Intent(requireContext(), RewardCenterActivity::class.java))
            OldUserAlertClickListener(this, 1).onClick(it)
        }
    }

    /**
     * Runs on every dismissal, whether from close, go or back, so the queue never keeps this
     * window after it has been shown.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        WindowDialogManager.instance.removeWindow(WindowType.OldUserFirstLogin)
    }
}
