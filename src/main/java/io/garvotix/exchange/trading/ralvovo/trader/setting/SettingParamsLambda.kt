/*
 * Applies incoming setting params to the activity first. It then sets the margin control's mode
 * from the params' action and passes the action along too.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

internal class SettingParamsLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<FollowerOrderSettingActivity.FollowSettingParams, Unit> {
    override operator fun invoke(params: FollowerOrderSettingActivity.FollowSettingParams) {
        activity.applySettingParams(params)
        // Mode 1 for an empty or "follow" action, mode 2 for any other action
        val marginMode = if (params.action().isNullOrEmpty() || "follow".equals(
                params.action(),
                ignoreCase = true
            )
        ) 1 else 2
        // The match ignores case, so "Follow" also gives mode 1. A null action gives mode 1 and is
        // passed on as null.
        activity.binding.scMarginModel.applyMargin(marginMode, params.action())
    }
}
