/*
 * Parcelable result carrying account status, token id, encrypted code and an optional user.
 */
package io.garvotix.exchange.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoSignInVerifyEntity(
    val accountStatus: String,
    val ascendexTokenId: String,
    val encryptedCode: String,
    val userInfo: User?,
) : Parcelable
