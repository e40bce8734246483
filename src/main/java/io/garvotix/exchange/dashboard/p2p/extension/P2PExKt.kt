/*
 * Two P2P helpers. The first runs an action only after the P2P protocol is accepted: it checks a
 * per-user MMKV flag first and asks the server only when that flag is unset. The second places a
 * bubble popup that names a payment method just above an image view.
 */
package io.garvotix.exchange.dashboard.p2p.extension

import android.graphics.RectF
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.api.P2pApi
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.dashboard.p2p.dialog.P2PProtocolDialogFragment
import io.garvotix.exchange.dashboard.p2p.dialog.P2pBubbleTipsPopup
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.http.RetrofitFactory
import app.auth.session.UserSession
import app.datetime.DensityUtils2
import app.datetime.ScreenUtils

/**
 * 是否同意协议
 * @param onContinue 是否同意协议后的回调
 */
fun continueAfterP2PProtocol(
    onContinue: ((Boolean) -> Unit)?,
    fragmentManager: FragmentManager
) {
    // The flag is kept per user. With no session or no user, the key is just the bare prefix.
    val agreeP2PProtocolKey =
        "agreeP2PProtocolKey" + UserSession.instance?.user?.userId.orEmpty()
    if (MMKV.defaultMMKV().decodeBool(agreeP2PProtocolKey, false)) {
        onContinue?.invoke(true)
    } else {
        RetrofitFactory.createService(P2pApi::class.java)
            .verifyUser()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe({
                // Only the accepted path continues, and always with true. The dialog path and any
                // request error leave onContinue uncalled.
                if (it.acceptTerm) {
                    onContinue?.invoke(true)
                } else {
                    P2PProtocolDialogFragment().show(fragmentManager, "P2PProtocolDialogFragment")
                }
            }, {
            })
    }
}

/**
 * 显示气泡提示
 * 气泡指向接收者视图
 * @param payMethodName 气泡中显示的支付方式名称
 * @return 显示的气泡
 */
fun ShapeableImageView.showPayMethodTip(
    basePopupView: ViewGroup,
    payMethodName: String
): P2pBubbleTipsPopup {
    val clickView = this
    val drawableWidth = clickView.drawable.intrinsicWidth

    val appImg = clickView

    var rectF: RectF = ScreenUtils.getViewRect(appImg)
    var popup = P2pBubbleTipsPopup(clickView.context, basePopupView)

    popup.getTipsText()?.setText(payMethodName)

    // 测量文字宽度与内边距（结果未参与定位）
    val textWidth: Float = popup.getTipsText()?.paint?.measureText(payMethodName) ?: 0f
    val paddingStart: Int? = popup.getTipsText()?.paddingStart
    val paddingEnd: Int? = popup.getTipsText()?.paddingEnd

    // Example: with rect left 100 and 13dp at density 3 giving 39, x is 61. With a 60px drawable
    // the popup shows at 91. With top 500 and content height 80, y is 410, so the bubble sits
    // above the view.
    val x = rectF.left.toInt() - DensityUtils2.dpToPx(13f)
    val y = rectF.top.toInt() - popup.getContentHeight() - 10
    popup.showAtLocation(clickView, x + drawableWidth / 2, y)
    return popup
}
