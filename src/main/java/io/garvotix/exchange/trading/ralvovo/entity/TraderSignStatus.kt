/*
 * Holds a trader's review status, declaration and nickname, each text having a Chinese and an
 * English variant, and picks the variant by the current language through LanguageUtil;
 * writeToParcel and CREATOR read and write the five fields in the same order.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.core.BMApplication
import io.garvotix.library.core.language.LanguageUtil

data class TraderSignStatus(
        //交易员审核状态
        var status: Int,
        var declaration: String,
        // 英文声明
        var declarationEn: String?,
        var nickName: String,
        //英文昵称，为 null 时使用中文昵称
        var nickNameEn: String?
) : Parcelable {

    fun getNowNickName(): String {
        return if (LanguageUtil.isChinese()) {
            nickName
        } else {
            nickNameEn ?: nickName
        }
    }

    /**
     * Never returns null or empty: in Chinese an empty declaration becomes the default sign;
     * otherwise a null declarationEn yields the default from context, and an empty one is replaced
     * by the application's default string below.
     */
    fun getSign(context: Context): String? {
        var sign = if (LanguageUtil.isChinese()) {
            declaration
        } else {
            if (TextUtils.isEmpty(declarationEn)) declarationEn ?: context.getString(R.string.cp_trader_def_sign) else declarationEn
        }
        if (TextUtils.isEmpty(sign)) {
            sign = BMApplication.getApplication().getString(R.string.cp_trader_def_sign)
        }
        return sign
    }

    override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(status)
            parcel.writeString(declaration)
            parcel.writeString(declarationEn)
            parcel.writeString(nickName)
            parcel.writeString(nickNameEn)
        }

        companion object CREATOR : Parcelable.Creator<TraderSignStatus> {
            /**
             * Reads in write order; the casts to String fail if declaration or nickName was
             * written as null, while the two English fields may be null.
             */
            override fun createFromParcel(parcel: Parcel): TraderSignStatus {
                return TraderSignStatus(
                    parcel.readInt(),
                    parcel.readString() as String,
                    parcel.readString(),
                    parcel.readString() as String,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TraderSignStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
