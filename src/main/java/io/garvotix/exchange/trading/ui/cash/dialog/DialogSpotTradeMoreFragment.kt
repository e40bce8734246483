/*
 * Shows a cancelable bottom sheet of spot-trade actions: recharge, transfer, transaction record,
 * fee rank and a favorite toggle, passed as indices 0 to 4 to DialogSpotTradeMoreClickListener.
 * The favorite icon and label are chosen from the FAVORITE_KEY argument when the view is created.
 * FavoriteSubscribeSuccess and FavoriteSubscribeError each hold this fragment and dismiss it once
 * a favorite result or error arrives.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.FragmentSpotTradeMoreDialogBinding
import app.auth.session.UserSession

class DialogSpotTradeMoreFragment : BaseMaxHeightBottomDialogFragment()
{
    /**
     * Assigned in createContentView, which must run before onViewCreated reads it.
     */
    private lateinit var binding: FragmentSpotTradeMoreDialogBinding

    companion object
    {

        const val FAVORITE_KEY = "isFavorite"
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
        this.binding = FragmentSpotTradeMoreDialogBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so every listener keeps this login state for the life of the view.
        val isLoggedIn = UserSession.instance.isLoggedIn

        this.binding.recharge.setOnClickListener(DialogSpotTradeMoreClickListener(isLoggedIn, this, 0))
        this.binding.transfer.setOnClickListener(DialogSpotTradeMoreClickListener(isLoggedIn, this, 1))
        this.binding.transactionRecord.setOnClickListener(DialogSpotTradeMoreClickListener(isLoggedIn, this, 2))
        this.binding.feeRank.setOnClickListener(DialogSpotTradeMoreClickListener(isLoggedIn, this, 3))
        // the text and the icon share one favorite listener
        val updateFavoriteListener = DialogSpotTradeMoreClickListener(isLoggedIn, this, 4)
        this.binding.favUpdate.setOnClickListener(updateFavoriteListener)
        this.binding.updateFavoriteIcon.setOnClickListener(updateFavoriteListener)
        this.binding.addBalanceCancel.setOnClickListener { this.dismiss() }

        // Without arguments or the key, the item counts as not a favorite and shows the unselected
        // icon and the add label; both lines read the same argument so icon and text stay in step.
        this.binding.updateFavoriteIcon.setImageResource(if (arguments?.getBoolean(FAVORITE_KEY) == true) R.drawable.svg_favorite_sel2 else R.drawable.svg_favorite_nor2)
        this.binding.favUpdate.text = this.resources.getString(if (arguments?.getBoolean(FAVORITE_KEY) == true) R.string.app_market_fav_remove else R.string.app_market_fav_add)
    }
}
