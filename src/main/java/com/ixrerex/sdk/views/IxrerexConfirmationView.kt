/*
 * A FunctionObserver typed to ConfirmationHandler whose only added behavior is applying the
 * constructor's corner radius, which defaults to zero.
 */
package com.ixrerex.sdk.views

import android.content.Context
import android.util.AttributeSet
import ixrerex.core.ConfirmationHandler
import ixrerex.core.FunctionObserver

class IxrerexConfirmationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, cornerRadius: Int = 0
) : FunctionObserver<ConfirmationHandler>(context, attrs, defStyle) {
    init {
        setCornerRadius(cornerRadius)
    }
}
