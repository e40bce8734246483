/*
 * Parcelable flag wrapper whose nullable Boolean defaults to false when omitted.
 */
package io.garvotix.exchange.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportLocalLang(
    val supportLocalLang: Boolean? = false
) : Parcelable
