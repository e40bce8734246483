package earn.sort

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.KavaUsdxAmountEntity

class KavaUsdxAmountEntityCreator : Parcelable.Creator<KavaUsdxAmountEntity?> {
    override fun createFromParcel(parcel: Parcel): KavaUsdxAmountEntity {
        // Parcel reads must follow the write order: four strings in constructor order. A null
        // string reads as the entity's default "0".
        return KavaUsdxAmountEntity(
            parcel.readString() ?: "0",
            parcel.readString() ?: "0",
            parcel.readString() ?: "0",
            parcel.readString() ?: "0"
        )
    }

    override fun newArray(size: Int): Array<KavaUsdxAmountEntity?> {
        return arrayOfNulls(size)
    }
}
