/*
 * Reacts to three LiveData streams of WithdrawActivity, chosen by cond, each carrying a LoadResult
 * that is ignored unless isSuccess. Withdraw info decides which form goes into flCenterContainer.
 * That is either a WithdrawMwcCoinFragment, switched to a read-only view when a request id exists,
 * or a WithdrawCoinFragment fed the activity's asset, address, tag and chain. Staking info toggles
 * the staking badge and tip, and coin asset data fills the header logo, code and name. Every
 * branch reads and writes the activity's fields and view binding directly, so assetCode, requestId
 * and the other values must be set on the activity before results arrive.
 */
package app.observers

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.datetime.DimenUtils
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import app.image.RoundedCornersTransformation
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.balance.entity.WithdrawInfo
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawMwcCoinFragment
import io.garvotix.exchange.utils.Constants

// cond selects the observed data: 0 = withdraw info, 1 = staking info, otherwise coin asset header
class WithdrawActivityObserver : Observer<Any?> {
    /**
     * Fixed at construction, so one observer instance handles exactly one stream.
     */
    val cond: Int
    val target: WithdrawActivity

    constructor(target: WithdrawActivity, cond: Int) {
        this.target = target
        this.cond = cond
    }

    override fun onChanged(t: Any?) {
        when (cond) {
            0 -> {
                // Every branch casts t to LoadResult, so any other type fails with
                // ClassCastException. A result that is not isSuccess changes nothing.
                val result = t as LoadResult<*>
                if (result.isSuccess) {
                    // withdrawInfo is stored on the activity first because isMwcWithdraw reads it
                    // back from there.
                    target.withdrawInfo = result.data as WithdrawInfo?
                    if (WithdrawActivity.isMwcWithdraw(target.withdrawInfo)) {
                        // Each successful result builds a new fragment and replaces whatever the
                        // container held, repointing the activity's field at the new instance.
                        target.mwcCoinFragment = null
                        val bundle = Bundle()
                        // The MWC form receives only the asset code and request id, under
                        // camelCase keys, while the regular form below uses snake_case keys.
                        bundle.putString("assetCode", target.assetCode)
                        bundle.putString("requestId", target.requestId)
                        val fragment = WithdrawMwcCoinFragment()
                        fragment.arguments = bundle
                        target.mwcCoinFragment = fragment
                        // commitNow runs the replacement synchronously, so the fragment is already
                        // added when resetForm and its binding are used right after.
                        target.supportFragmentManager.beginTransaction()
                            .replace(R.id.flCenterContainer, target.mwcCoinFragment!!).commitNow()
                        target.mwcCoinFragment!!.resetForm(false)

                        if (!TextUtils.isEmpty(target.requestId)) {
                            val mwcFragment = target.mwcCoinFragment!!
                            val requestId = target.requestId
                            // The !! holds because the isEmpty check above has already rejected
                            // null.
                            mwcFragment.requestId = requestId!!
                            // An existing request is shown read-only and reloaded
                            if (!TextUtils.isEmpty(requestId)) {
                                // Base info and the normal withdraw button are hidden, and the
                                // slatepack area and confirm button are shown, with confirm
                                // disabled before loadRequest is issued.
                                mwcFragment.binding.llBaseInfo.visibility = View.GONE
                                mwcFragment.binding.btnWithdraw.visibility = View.GONE
                                mwcFragment.binding.btnWithdraw.isEnabled = false
                                mwcFragment.binding.llSlatepack.visibility = View.VISIBLE
                                mwcFragment.binding.btnConfirmWithdraw.visibility = View.VISIBLE
                                mwcFragment.binding.btnConfirmWithdraw.isEnabled = false
                                mwcFragment.withdrawMwcViewModel.loadRequest(requestId)
                            }
                        }
                    } else {
                        // Withdrawals that are not MWC use the general form, which receives the
                        // address, destination tag and chain name held by the activity.
                        target.coinFragment = null
                        val bundle = Bundle()
                        bundle.putString("asset_code", target.assetCode)
                        bundle.putString("asset_name", target.assetName)
                        bundle.putString("address", target.address)
                        bundle.putString("dest_tag", target.destTag)
                        bundle.putString("chain_name", target.chainName)
                        val fragment = WithdrawCoinFragment()
                        fragment.arguments = bundle
                        target.coinFragment = fragment
                        target.supportFragmentManager.beginTransaction()
                            .replace(R.id.flCenterContainer, target.coinFragment!!).commitNow()
                        target.coinFragment!!.resetWithdrawForm()
                    }
                }
            }
            1 -> {
                val result = t as LoadResult<*>
                if (result.isSuccess) {
                    if (result.data != null) {
                        // Null data leaves the staking views as they were. Otherwise the data must
                        // be a NewCoinAsset.
                        val stakingType: String? = (result.data as NewCoinAsset).stakingType
                        // Only the exact, case-sensitive value "Staked" shows the badge and tip.
                        // Any other value, null included, hides all three views.
                        if (!TextUtils.isEmpty(stakingType) &&
                            TextUtils.equals("Staked", stakingType)
                        ) {
                            target.binding.ivStaking.visibility = View.VISIBLE
                            target.binding.tvStaking.visibility = View.VISIBLE
                            // The tip resource is a format string whose placeholder is filled with
                            // the asset code passed through Constants.showFilter.
                            target.binding.tvStakingTip.text = String.format(
                                target.getString(R.string.app_balance_deposit_staking_tip),
                                Constants.showFilter(target.assetCode)
                            )
                            target.binding.llStakingTip.visibility = View.VISIBLE
                        } else {
                            target.binding.ivStaking.visibility = View.GONE
                            target.binding.tvStaking.visibility = View.GONE
                            target.binding.llStakingTip.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val result = t as LoadResult<*>
                if (result.isSuccess) {
                    // The logo URL is loaded with Glide, with corners rounded by 4dp converted to
                    // pixels for this activity.
                    val builder: RequestBuilder<Drawable> = Glide.with(target).load(
                        (result.data as CoinAsset).logoUrl
                    )
                        .transform(
                            RoundedCornersTransformation(
                                DimenUtils.dp2px(target, 4f)
                            )
                        )

                    (builder
                            ).into( target.binding.ivCoinLogo )
                    // The code shown is the activity's assetCode, not a field of the loaded
                    // CoinAsset.
                    target.binding.tvAssetCode.text = target.assetCode
                    val coinAsset: CoinAsset = result.data as CoinAsset
                    val assetName: String? = coinAsset.assetName
                    // A name is wrapped in parentheses, so Foo becomes (Foo). An empty or null
                    // name clears the text instead of showing ().
                    if (TextUtils.isEmpty(assetName)) {
                        target.binding.tvAssetName.text = ""
                    } else {
                        target.binding.tvAssetName.text = "($assetName)"
                    }
                }
            }
        }
    }
}
