package creators

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue
import io.garvotix.exchange.dashboard.p2p.models.AddPaymentRequest
import io.garvotix.exchange.dashboard.p2p.models.P2PProtocolAcceptResponse
import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse

/**
 * Reads a payment field list as the P2P models write it: 0 for none, or 1, the size and the
 * entries.
 */
private fun Parcel.readPaymentValues(): List<PaymentInfoValue>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    return List(size) { PaymentInfoValue.CREATOR.createFromParcel(this) }
}

/**
 * Rebuilds an AddPaymentRequest in the order its writeToParcel wrote it.
 */
class AddPaymentRequestCreator : Parcelable.Creator<AddPaymentRequest> {
    override fun createFromParcel(parcel: Parcel): AddPaymentRequest = AddPaymentRequest(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readPaymentValues(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun newArray(size: Int): Array<AddPaymentRequest?> = arrayOfNulls(size)
}

/**
 * Rebuilds a P2PProtocolAcceptResponse; the flag travels as 1 or 0.
 */
class P2PProtocolAcceptResponseCreator : Parcelable.Creator<P2PProtocolAcceptResponse> {
    override fun createFromParcel(parcel: Parcel): P2PProtocolAcceptResponse =
        P2PProtocolAcceptResponse(parcel.readInt() != 0)

    override fun newArray(size: Int): Array<P2PProtocolAcceptResponse?> = arrayOfNulls(size)
}

/**
 * Rebuilds a UserPaymentResponse in the order its writeToParcel wrote it.
 */
class UserPaymentResponseCreator : Parcelable.Creator<UserPaymentResponse> {
    override fun createFromParcel(parcel: Parcel): UserPaymentResponse = UserPaymentResponse(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readPaymentValues(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong()
    )

    override fun newArray(size: Int): Array<UserPaymentResponse?> = arrayOfNulls(size)
}
