/*
 * Shows a cancelable bottom sheet offering recharge, transfer and an optional quick-buy entry.
 * Each entry gets a DialogCashInClickListener built from its index 0 to 2, this fragment and the
 * login state. The quick-buy row appears only when the SHOW_QUICK_BUY_ENTRY_KEY argument is true.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.FragmentCashInDialogBinding
import app.auth.session.UserSession

class DialogCashInFragment : BaseMaxHeightBottomDialogFragment()
{
    /**
     * Assigned in createContentView, which must run before onViewCreated reads it.
     */
    private lateinit var binding: FragmentCashInDialogBinding

    companion object
    {
        const val SHOW_QUICK_BUY_ENTRY_KEY = "showQuickBuyEntryKey"
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun getTopConfig(): DialogTopConfig? = null

    override fun getBottomConfig(): DialogBottomConfig? = null

    override fun createContentView(inflater: LayoutInflater): View
    {
        //manually inflate
        val view = inflater.inflate(R.layout.fragment_cash_in_dialog, null, false)
        // With a null parent the root's XML layout params are not applied; bind then wraps the
        // view that was just inflated.
        binding = FragmentCashInDialogBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Login state is read once, so the listeners keep this value even if the session changes
        // while the sheet is open.
        val uiAvailable = UserSession.instance.isLoggedIn

        //recharge
        binding.tvRecharge.setOnClickListener(DialogCashInClickListener(0, this, uiAvailable))
        binding.tvTransfer.setOnClickListener(DialogCashInClickListener(1, this, uiAvailable))
        binding.tvQuickBuyCoin.setOnClickListener(DialogCashInClickListener(2, this, uiAvailable))
        binding.tvAddBalanceCancel.setOnClickListener { this.dismiss() }
        // Missing arguments or a missing key give false and hide the entry.
        binding.tvQuickBuyCoin.visibility = if (arguments?.getBoolean(SHOW_QUICK_BUY_ENTRY_KEY) != true) View.GONE else View.VISIBLE
    }
}
