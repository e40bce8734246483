/*
 * A FunctionObserver typed to RejectHandler that only applies the constructor's corner radius,
 * which is zero unless given.
 */
package com.ixrerex.sdk.views

import android.content.Context
import android.util.AttributeSet
import ixrerex.core.FunctionObserver
import ixrerex.core.RejectHandler

class IxrerexRejectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, cornerRadius: Int = 0
) : FunctionObserver<RejectHandler>(context, attrs, defStyle) {
    init {
        setCornerRadius(cornerRadius)
    }
}
