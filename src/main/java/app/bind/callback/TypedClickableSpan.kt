/*
 * Routes taps on in-text links from many unrelated screens through one ClickableSpan, where the
 * integer kind decides both how target is cast and what the tap does. onClick casts target to the
 * screen type paired with kind, then opens a web page, a support request, another screen or a
 * tooltip dialog from it. updateDrawState uses the same pairing to pick the link color and
 * underline. The span holds no state beyond its two constructor values, so each call reads what it
 * needs from target at that moment. A kind and target that do not match throw ClassCastException
 * the first time the span is drawn or tapped, and any kind outside 0 to 17 is treated as a
 * DataAnalysisFragment.
 */
package app.bind.callback

import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import app.balance.callback.ActivityResultObserver

import dialog.listeners.TipItem

import com.ascendex.exchange.R

import io.garvotix.exchange.account.ui.bind.fragment.BindTurnOnAndOffFragment
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.balance.ui.TakeoverDialogFragment
import io.garvotix.exchange.balance.ui.TakeoverTransDialogFragment
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.buysell.preview.SwapFaildFragment
import io.garvotix.exchange.dashboard.buysell.preview.buy.BuyFailedFragment
import io.garvotix.exchange.dashboard.earn.ui.passiveincome.PassiveIncomeModalResultActivity
import io.garvotix.exchange.dashboard.earn.ui.convert.result.AllAssetsResultFragment
import io.garvotix.exchange.dashboard.earn.ui.convert.result.CheckoutResultFragment
import io.garvotix.exchange.dashboard.earn.ui.convert.result.MultiAssetsResultFragment
import io.garvotix.exchange.dashboard.earn.ui.convert.result.OneAssetsResultFragment
import io.garvotix.exchange.dashboard.earn.ui.redemption.RedemptionResultActivity
import io.garvotix.exchange.dashboard.p2p.P2PSellOrderDetailsActivity
import io.garvotix.exchange.dashboard.p2p.dialog.P2PProtocolDialogFragment
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.bank.entity.SupplierType
import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity
import io.garvotix.exchange.kline.entity.CurrencyIntroduction
import io.garvotix.exchange.kline.ui.fragment.CurrencyIntroductionFragment
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ralvovo.FollowerAgreementActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.DataAnalysisFragment

import app.loadstate.LoadResult

// Link span shared by many screens; [kind] selects the click action and the link style for [target].
class TypedClickableSpan(@JvmField val target: Any, @JvmField val kind: Int) : ClickableSpan() {
    /**
     * Each branch first gets an activity from target, either through requireActivity,
     * getHostActivity or the activity itself, and hands it to the page or screen opener.
     */
    override fun onClick(widget: View) {
        when (kind) {
            // Kind 0 takes both the host activity and the request label from the same fragment;
            // reading resources from a fragment that is no longer attached throws
            // IllegalStateException.
            0 -> WebLinks.openSupportTicket(
                (target as BindTurnOnAndOffFragment).getHostActivity(),
                target.resources.getString(R.string.app_submit_request)
            )

            // Kinds 1 and 2 do the same thing but need separate kinds because each casts target to
            // a different dialog fragment type.
            1 -> WebLinks.openMarginLiquidationNotice((target as TakeoverDialogFragment).requireActivity())
            2 -> WebLinks.openMarginLiquidationNotice((target as TakeoverTransDialogFragment).requireActivity())
            3 -> {
                // The observer is not itself the activity; its activity property must hold a
                // DepositCoinActivity here, otherwise this second cast throws.
                val activity = (target as ActivityResultObserver).activity as DepositCoinActivity
                val intent = Intent(activity, SafeCenterActivity::class.java)
                // Passes true under the key bindGa; the safe center screen only sees it if it
                // reads that exact key.
                intent.putExtra("bindGa", true)
                activity.startActivity(intent)
            }

            // Kinds 4 and 5 differ only in the fragment type they cast to.
            4 -> WebLinks.openHelpCenter((target as SwapFaildFragment).requireActivity())
            5 -> WebLinks.openHelpCenter((target as BuyFailedFragment).requireActivity())
            6 -> {
                // Activity-backed kinds 6, 11 and 12 pass the activity directly, while the
                // fragment-backed kinds 7 to 10 go through requireActivity, which throws if the
                // fragment has been detached.
                val allAssetsResultActivity = target as PassiveIncomeModalResultActivity
                WebLinks.openSupportTicket(
                    allAssetsResultActivity,
                    allAssetsResultActivity.getString(R.string.help_submit)
                )
            }

            7 -> {
                val fragment = target as AllAssetsResultFragment
                WebLinks.openSupportTicket(
                    fragment.requireActivity(),
                    fragment.getString(R.string.help_submit)
                )
            }

            8 -> {
                val checkoutResultFragment = target as CheckoutResultFragment
                WebLinks.openSupportTicket(
                    checkoutResultFragment.requireActivity(),
                    checkoutResultFragment.getString(R.string.help_submit)
                )
            }

            9 -> {
                val multiAssetsResultFragment = target as MultiAssetsResultFragment
                WebLinks.openSupportTicket(
                    multiAssetsResultFragment.requireActivity(),
                    multiAssetsResultFragment.getString(R.string.help_submit)
                )
            }

            10 -> {
                val oneAssetsResultFragment = target as OneAssetsResultFragment
                WebLinks.openSupportTicket(
                    oneAssetsResultFragment.requireActivity(),
                    oneAssetsResultFragment.getString(R.string.help_submit)
                )
            }

            11 -> {
                val redemptionResultActivity = target as RedemptionResultActivity
                WebLinks.openSupportTicket(
                    redemptionResultActivity,
                    redemptionResultActivity.getString(R.string.help_submit)
                )
            }

            12 -> {
                val sellOrderDetailsActivity = target as P2PSellOrderDetailsActivity
                WebLinks.openSupportTicket(
                    sellOrderDetailsActivity,
                    sellOrderDetailsActivity.getString(R.string.help_submit)
                )
            }

            13 -> {
                val fragment = target as P2PProtocolDialogFragment
                val title = fragment.getString(R.string.app_agree_p2p_user_protocol)
                val content1 = fragment.getString(R.string.app_agree_p2p_user_protocol_content1)
                val content2 = fragment.getString(R.string.app_agree_p2p_user_protocol_content2)
                val title3 = fragment.getString(R.string.app_agree_p2p_user_protocol_title3)
                val content3 = fragment.getString(R.string.app_agree_p2p_user_protocol_content3)
                val content4 = fragment.getString(R.string.app_agree_p2p_user_protocol_content4)
                val content5 = fragment.getString(R.string.app_agree_p2p_user_protocol_content5)
                val title6 = fragment.getString(R.string.app_agree_p2p_user_protocol_title6)
                val content6 = fragment.getString(R.string.app_agree_p2p_user_protocol_content6)
                val content7 = fragment.getString(R.string.app_agree_p2p_user_protocol_content7)
                val title8 = fragment.getString(R.string.app_agree_p2p_user_protocol_title8)
                val content8 = fragment.getString(R.string.app_agree_p2p_user_protocol_content8)
                // The list keeps the paragraphs in the order of their resource numbers, 1 through
                // 8; entries with an empty title carry only body text, and only the third, sixth
                // and eighth entries have headings.
                val p2PProtocolList = arrayListOf<TipItem>(
                    TipItem("", content1),
                    TipItem("", content2),
                    TipItem(title3, content3),
                    TipItem("", content4),
                    TipItem("", content5),
                    TipItem(title6, content6),
                    TipItem("", content7),
                    TipItem(title8, content8)
                )

                // Shown through the child fragment manager, so the tooltip belongs to the protocol
                // dialog fragment rather than its activity, under the tag order_type.
                ToolTipsDialogFragment(title, p2PProtocolList).show(
                    fragment.getChildFragmentManager(),
                    "order_type"
                )
            }

            14 -> {
                val buyCoinWithBankCardActivity = target as BuyCoinWithBankCardActivity
                // The supplier is read from the activity's current order info at tap time; the
                // checks run in order and the first match picks which supplier's terms page opens.
                if (SupplierType.isSIMPLEX(buyCoinWithBankCardActivity.orderInfo.supplier)) {
                    BridgeWebViewActivity.start(
                        buyCoinWithBankCardActivity,
                        "https://www.simplex.com/terms-of-use",
                        "",
                        false
                    )
                } else if (SupplierType.isBANXA(buyCoinWithBankCardActivity.orderInfo.supplier)) {
                    BridgeWebViewActivity.start(
                        buyCoinWithBankCardActivity,
                        "https://banxa.com/terms-of-use-agreement/",
                        "",
                        false
                    )
                } else if (SupplierType.isMERCURYO(buyCoinWithBankCardActivity.orderInfo.supplier)) {
                    BridgeWebViewActivity.start(
                        buyCoinWithBankCardActivity,
                        "https://mercuryo.io/agreement",
                        "",
                        false
                    )
                } else {
                    // Any supplier the three checks above do not recognise, including an
                    // unexpected value, falls through to this fourth terms page.
                    BridgeWebViewActivity.start(
                        buyCoinWithBankCardActivity,
                        "https://www.moonpay.com/terms_of_use",
                        "",
                        false
                    )
                }
            }

            15 -> MainActivity.openWalletSubPage(
                target as ZalvaraAwardActivity,
                0
            )

            16 -> {
                val currencyIntroductionFragment = target as CurrencyIntroductionFragment
                // The cast throws if the loaded introduction has no data when the link is tapped.
                val zendeskLink =
                    ((currencyIntroductionFragment.introViewModel.introductionData.value as LoadResult<*>).data as CurrencyIntroduction).zendeskLink
                // isEmpty is true for both a null and an empty link, so in either case the tap
                // does nothing.
                if (!TextUtils.isEmpty(zendeskLink)) {
                    // Unlike the terms pages of kind 14, the third argument here is null rather
                    // than an empty string.
                    BridgeWebViewActivity.start(
                        currencyIntroductionFragment.getHostActivity(),
                        zendeskLink,
                        null,
                        false
                    )
                }
            }

            // Kind 17 passes the activity straight to the terms opener with no extra arguments.
            17 -> WebLinks.openTerms(
                target as FollowerAgreementActivity
            )

            else ->
                WebLinks.openHelpCenter((target as DataAnalysisFragment).requireActivity())
        }
    }

    /**
     * ClickableSpan's own version sets the paint color to linkColor and turns underlining on, so
     * branches that call super first and then override end with their own settings. Branches that
     * skip super keep whatever color and underline the paint already has unless they set them.
     * Colors are read from target on every call, so target must still be attached whenever the
     * text is redrawn.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            // Kind 0 skips super, so the theme color is set directly and underlining is forced
            // off.
            0 -> {
                ds.color =
                    (target as BindTurnOnAndOffFragment).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }

            1 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // The color comes from the dialog's binding root context, so the binding must
                // already exist when the span is drawn.
                ds.color =
                    (target as TakeoverDialogFragment).binding.root.context.resources.getColor(R.color.theme_color)
            }

            2 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    (target as TakeoverTransDialogFragment).binding.root.context.resources.getColor(R.color.theme_color)
            }

            3 -> {
                super.updateDrawState(ds)
                // The same activity cast as in onClick is repeated here, so a wrong observer
                // activity fails at draw time before any tap.
                ds.color =
                    ((target as ActivityResultObserver).activity as DepositCoinActivity).resources.getColor(
                        R.color.theme_color
                    )
                ds.isUnderlineText = false
            }

            4 -> {
                super.updateDrawState(ds)
                ds.color =
                    (target as SwapFaildFragment).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }

            5 -> {
                super.updateDrawState(ds)
                ds.color =
                    (target as BuyFailedFragment).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }

            // Kinds 6 to 11 keep the linkColor that super copied in as the text color and only
            // drop the underline, so their color follows the text view's link color rather than
            // theme_color.
            6 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            7 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            8 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            9 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            10 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            11 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            12 -> {
                // Kind 12 neither calls super nor sets a color, so the link is drawn in the
                // surrounding text color without underline.
                ds.isUnderlineText = false
            }

            13 -> {
                super.updateDrawState(ds)
                val p2pProtocolDialogFragment = target as P2PProtocolDialogFragment
                // Uses requireContext, which throws if the protocol dialog fragment has been
                // detached when the text is redrawn.
                ds.color = p2pProtocolDialogFragment.requireContext().getColor(R.color.theme_color)
                ds.isUnderlineText = true
                // Sets the paint background to the transparent color resource for the link's
                // range.
                ds.bgColor = p2pProtocolDialogFragment.requireContext().getColor(R.color.transparent)
            }

            14 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    (target as BuyCoinWithBankCardActivity).resources.getColor(R.color.theme_color)
            }

            15 -> {
                // linkColor is set before super, which then copies it into the paint color and
                // underlines the link; swapping these two steps would leave the previous link
                // color in place for this draw.
                ds.linkColor = ResourcesCompat.getColor(
                    (target as ZalvaraAwardActivity).resources,
                    R.color.theme_color,
                    null
                )

                super.updateDrawState(ds)
            }

            16 -> {
                // Kind 16 keeps the underline from super but replaces its color with the theme
                // color.
                super.updateDrawState(ds)
                ds.color =
                    (target as CurrencyIntroductionFragment).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = true
            }

            17 -> {
                // Like kind 0, kind 17 skips super and sets both color and underline itself.
                ds.color =
                    (target as FollowerAgreementActivity).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }

            else -> {
                // Reached for every kind other than 0 to 17, which is why target must be a
                // DataAnalysisFragment whenever kind is out of that range.
                ds.color =
                    (target as DataAnalysisFragment).resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
        }
    }
}
