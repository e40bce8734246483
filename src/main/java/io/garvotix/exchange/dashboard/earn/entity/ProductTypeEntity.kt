/*
 * Holds one earn product's asset code, APY, product type, name and minimum deposit, and lets it
 * travel in an Android Parcel or through Java serialization. writeToParcel writes the five fields
 * in a fixed order and CREATOR reads them back in that same order, so the two must be changed
 * together.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcel
import android.os.Parcelable

data class ProductTypeEntity(
    var assetCode: String, // Asset Code
    var apy: Double, // APY
    var productType: String, // Product Type
    var defiProductName: String, // DeFi Product Name
    var minDeposit: Double // Minimum deposit amount
) : Parcelable, java.io.Serializable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings and doubles alternate here; reading them back in any other order would assign bytes
     * to the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.assetCode)
        dest.writeDouble(this.apy)
        dest.writeString(this.productType)
        dest.writeString(this.defiProductName)
        dest.writeDouble(this.minDeposit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTypeEntity> =
            object : Parcelable.Creator<ProductTypeEntity> {
                override fun createFromParcel(source: Parcel): ProductTypeEntity {
                    // The !! throws if a null string comes back; writes never produce one because
                    // every string property is non-null.
                    val assetCode: String = source.readString()!!
                    val apy: Double = source.readDouble()
                    val productType: String = source.readString()!!
                    val defiProductName: String = source.readString()!!
                    val minDeposit: Double = source.readDouble()
                    return ProductTypeEntity(
                        assetCode,
                        apy,
                        productType,
                        defiProductName,
                        minDeposit
                    )
                }

                override fun newArray(size: Int): Array<ProductTypeEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
