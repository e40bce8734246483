package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcelable
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import kotlinx.parcelize.Parcelize

// Parcelled as: request count, each request as Serializable, then the quote via its own parcelling
@Parcelize
data class ConversionParams(
    val requests: List<RequestParams>,
    val conversion: ConversionQuote,
) : Parcelable
