/*
 * Holds one P2P advertisement listing and lets it cross Android Parcel boundaries through
 * hand-written Parcelable code. writeToParcel writes every field in one fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence, so adding, removing or
 * reordering a field means changing both methods together. Text fields go as strings and the
 * BigDecimal fields go through Java serialization. The optional payment-method list is written as
 * a presence flag, a count and then each element's own parcel record, which PaymethodInfoList's
 * CREATOR reads back.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class P2PAdvListEntity (
        val adNo: String,
        val nickName: String,
        val adType: String,
        val fiatCode: String,           //法币法币代码
        val cryptoCode: String,         //代币名称代码
        val price: String,              //单位价格
        val amount: String,             //数量
        val minLimit: String,           //最小购买数量
        val maxLimit: String,           //最大购买数量
        val payMethodInfoList: MutableList<PaymethodInfoList>?, //支付方式
        val state: String,              //广告状态
        val hideFlag: String,           //是否隐藏当前广告的标志
        val delAdv: String,             //是否可删除
        val customizeState: String,     //自定义广告是否开放状态
        val minCompleteNum: String?,     //最少已完成订单数量
        val maxCompleteNum: String?,     //最大已完成订单数量
        val placeOrderNum: String?,      //下单数
        val thirtyCompleteRate: String?, //已完成率
        val regNum: String?,             //拥有该广告最小注册天数
        val positionNum: String?,        //拥有该广告岗位最小的注册天数
        val version: String,            //版本
        val successOrderCount: BigDecimal, //币的完成订单数
        val transactionRate: BigDecimal,  //交易完成率
        val payTime: BigDecimal,          //付款速度
        val loanTime: BigDecimal,         //放款速度
        val tradeTime: BigDecimal,        //交易平均用时
        val tradeRemark: String,          //备注
        val payDuration: BigDecimal) : Parcelable {           //付款期限

        companion object {
                @JvmField val CREATOR: Parcelable.Creator<P2PAdvListEntity> = object : Parcelable.Creator<P2PAdvListEntity> {
                        override fun createFromParcel(source: Parcel): P2PAdvListEntity {
                                // The !! reads assume the writer stored a non-null string here,
                                // which holds because the matching properties are non-null.
                                val adNo = source.readString()!!
                                val nickName = source.readString()!!
                                val adType = source.readString()!!
                                val fiatCode = source.readString()!!
                                val cryptoCode = source.readString()!!
                                val price = source.readString()!!
                                val amount = source.readString()!!
                                val minLimit = source.readString()!!
                                val maxLimit = source.readString()!!
                                // Stays null unless the flag read next is non-zero, so a list
                                // written as null comes back as null rather than as an empty list.
                                var payMethodInfoList: MutableList<PaymethodInfoList>? = null
                                // Matches the writer's layout: a null list is the single int 0. A
                                // list of two entries is 1, then 2, then two element records. An
                                // empty list is 1 then 0 and comes back as an empty ArrayList.
                                if (source.readInt() != 0) {
                                        val payMethodInfoListSize = source.readInt()
                                        // Uses the written count as the initial capacity.
                                        val readList = ArrayList<PaymethodInfoList>(payMethodInfoListSize)
                                        for (i in 0 until payMethodInfoListSize){
                                                // Each element must consume exactly the bytes its
                                                // own writeToParcel produced, or every read after
                                                // the list is misaligned.
                                                readList.add(PaymethodInfoList.CREATOR.createFromParcel(source))
                                        }
                                        payMethodInfoList = readList
                                }
                                val state = source.readString()!!
                                val hideFlag = source.readString()!!
                                val delAdv = source.readString()!!
                                val customizeState = source.readString()!!
                                // These six strings are nullable, so they are read without !! and
                                // a null that was written comes back as null.
                                val minCompleteNum = source.readString()
                                val maxCompleteNum = source.readString()
                                val placeOrderNum = source.readString()
                                val thirtyCompleteRate = source.readString()
                                val regNum = source.readString()
                                val positionNum = source.readString()
                                val version = source.readString()!!
                                // BigDecimal values travel as Serializable objects and are cast
                                // back. Serialization keeps the scale, so 1.50 returns as 1.50,
                                // not 1.5.
                                val successOrderCount = source.readSerializable() as BigDecimal
                                val transactionRate = source.readSerializable() as BigDecimal
                                val payTime = source.readSerializable() as BigDecimal
                                val loanTime = source.readSerializable() as BigDecimal
                                val tradeTime = source.readSerializable() as BigDecimal
                                val tradeRemark = source.readString()!!
                                val payDuration = source.readSerializable() as BigDecimal
                                return P2PAdvListEntity(adNo, nickName, adType, fiatCode, cryptoCode, price, amount, minLimit, maxLimit, payMethodInfoList, state, hideFlag,
                                        delAdv, customizeState, minCompleteNum, maxCompleteNum, placeOrderNum, thirtyCompleteRate, regNum, positionNum,
                                        version, successOrderCount, transactionRate, payTime, loanTime, tradeTime, tradeRemark, payDuration)
                        }

                        // Lets Android allocate typed arrays of this class, with every slot null
                        // at first.
                        override fun newArray(size: Int): Array<P2PAdvListEntity?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        /**
         * Returns 0, so the class reports no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Any change to the order of the writes below must be mirrored in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(adNo)
                dest.writeString(nickName)
                dest.writeString(adType)
                dest.writeString(fiatCode)
                dest.writeString(cryptoCode)
                dest.writeString(price)
                dest.writeString(amount)
                dest.writeString(minLimit)
                dest.writeString(maxLimit)
                // The 1 or 0 written here is the presence flag that createFromParcel checks before
                // it reads a count.
                if (payMethodInfoList != null) {
                        dest.writeInt(1)
                        dest.writeInt(payMethodInfoList.size)
                        payMethodInfoList.iterator().forEach {
                                // Hands the same flags to each element, so nested records follow
                                // the caller's write mode.
                                it.writeToParcel(dest, flags)
                        }
                }else {
                        dest.writeInt(0)
                }
                dest.writeString(state)
                dest.writeString(hideFlag)
                dest.writeString(delAdv)
                dest.writeString(customizeState)
                // Nullable strings may be written as null; readString in createFromParcel restores
                // them as null.
                dest.writeString(minCompleteNum)
                dest.writeString(maxCompleteNum)
                dest.writeString(placeOrderNum)
                dest.writeString(thirtyCompleteRate)
                dest.writeString(regNum)
                dest.writeString(positionNum)
                dest.writeString(version)
                // Written with writeSerializable so createFromParcel can read it back with
                // readSerializable.
                dest.writeSerializable(successOrderCount)
                dest.writeSerializable(transactionRate)
                dest.writeSerializable(payTime)
                dest.writeSerializable(loanTime)
                dest.writeSerializable(tradeTime)
                dest.writeString(tradeRemark)
                // payDuration comes after tradeRemark, the same order in which createFromParcel
                // reads the last two values.
                dest.writeSerializable(payDuration)
        }
}
