/*
 * Shows a bottom-sheet menu of margin-trading actions (deposit, transfer, order history, fee
 * schedule and favorite toggle), and the user can dismiss it. When the view is created it reads
 * the login state once and gives each row its own TradeMoreClickListener with that state and an
 * action code from 0 to 4. The favorite icon and label are both set from the "isFavorite"
 * argument, and the cancel button gets a ClickRouter with code 2.
 */
package io.garvotix.exchange.trading.ui.leverage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.FragmentSpotTradeMoreDialogBinding
import app.popup2.ClickRouter
import app.auth.session.UserSession

class DialogMarginTradeMoreFragment : BaseMaxHeightBottomDialogFragment() {

    /**
     * Assigned in createContentView; reading it before the content view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSpotTradeMoreDialogBinding
    override fun getBottomConfig(): BaseMaxHeightBottomDialogFragment.DialogBottomConfig? {
        return null
    }

    override fun createContentView(inflater: LayoutInflater): View {
        binding = FragmentSpotTradeMoreDialogBinding.inflate(inflater)
        return binding.root
    }

    public override fun getTopConfig(): BaseMaxHeightBottomDialogFragment.DialogTopConfig? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the back button and a tap outside the sheet close the dialog.
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login state is read only here, so logging in while the sheet is open does not change
        // what the listeners see.
        val loggedIn = UserSession.instance.isLoggedIn()
        binding.recharge.setOnClickListener(TradeMoreClickListener(loggedIn, this, 0))
        binding.transfer.setOnClickListener(TradeMoreClickListener(loggedIn, this, 1))
        binding.transactionRecord.setOnClickListener(TradeMoreClickListener(loggedIn, this, 2))
        binding.feeRank.setOnClickListener(TradeMoreClickListener(loggedIn, this, 3))
        // The icon and its label share one listener, so tapping either one toggles the favorite.
        val favoriteClickListener = TradeMoreClickListener(loggedIn, this, 4)
        binding.updateFavoriteIcon.setOnClickListener(favoriteClickListener)
        binding.favUpdate.setOnClickListener(favoriteClickListener)
        val cancelListener = ClickRouter(this, 2)
        binding.addBalanceCancel.setOnClickListener(cancelListener)
        // With no arguments the symbol counts as not a favorite, which shows the empty icon and
        // the "add" label.
        val isfavorite = if (arguments != null) {
            requireArguments().getBoolean("isFavorite")
        } else {
            false
        }
        binding.updateFavoriteIcon.setImageResource(if (isfavorite) R.drawable.svg_favorite_sel2 else R.drawable.svg_favorite_nor2)
        // This reads the same "isFavorite" argument again with the same default, so the label
        // always agrees with the icon.
        binding.favUpdate.setText(resources.getString(if (if (arguments != null) requireArguments().getBoolean("isFavorite") else false) R.string.app_market_fav_remove else R.string.app_market_fav_add))
    }

    companion object
}
