/*
 * Routes callbacks from several UI and media interfaces to one target object, picked by an integer
 * code, and also works as a growable byte buffer with bit reads and as an iterator over a list.
 * Each instance holds just two fields, target and kind, and the constructor used decides which
 * role they play. In the callback role every override casts target to the screen type that matches
 * kind and calls that screen's loader, view model or API request. In the buffer role kind counts
 * written bytes, so writeByte or writeBytes must run before byteAt, getBit, readBits or getBytes
 * can read those bytes. In the list role kind is the next index for hasNext and next. Calling a
 * method meant for another role fails with ClassCastException at the first cast.
 */
package dispatch2

import listwheel.ListWheelAdapter
import android.os.Parcel
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.ItemCallback as f_2
import android.support.v4.media.MediaItemParcelReceiver
import androidx.room.AppHelpers
import app.api.AccountApi
import app.api.P2pApi
import verification.CodeSendCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.http.RetrofitFactory
import io.garvotix.exchange.account.ui.invite.fragment.BaseInviteHistroyFragment
import io.garvotix.exchange.account.ui.mine.fish.AntiPhishingViewModel
import io.garvotix.exchange.account.ui.mine.fish.FishCodeActivity
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel
import io.garvotix.exchange.balance.ui.farming.fragment.ElectricityBillRecordFragment
import io.garvotix.exchange.balance.ui.farming.fragment.MiningRecordsFragment
import io.garvotix.exchange.balance.ui.farming.fragment.PaymentRecordFragment
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentRewardHistoryFragment
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel
import io.garvotix.exchange.base.ui.verify.AuthSendType
import io.garvotix.exchange.dashboard.p2p.dialog.AddCollectWayDialogFragment
import io.garvotix.exchange.dashboard.p2p.fragment.P2pBuyFragment
import io.garvotix.exchange.dashboard.p2p.fragment.P2pSellFragment
import io.garvotix.exchange.home.ui.checkout.fragment.CheckoutOrderRecordsFragment
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.exchange.trading.base.BaseExchangeFm
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowTraderOrderFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowerOrderFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowerTradeInfoFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowTraderFragment
import io.garvotix.exchange.trading.ralvovo.trader.detail.HistoryPositionFragment
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogMarginInfo
import io.garvotix.exchange.trading.ui.futures.dialog.MarginItem
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.input.TPSLView
import refresh.listeners.OnRefreshLayoutListener
import lunar.LunarFormat
import app.viewmodel.callback.UpdatePwdCallback
import timewheel.TimeWheelSet
import app.popup2.DisplayNameProvider
import app.popup2.SelectionListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.contrarywind.listener.OnItemSelectedListener
import app.datetime.JsonRequestBody
import app.auth.session.UserSession
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Locale
import okhttp3.Route as z1_2

/** Shared listener whose behaviour is chosen by [kind]. */
class DispatchingListener :
    MediaItemParcelReceiver,
    SelectionListener,
    OnItemSelectedListener,
    CodeSendCallback,
    OnRefreshLayoutListener
{
    // Untyped on purpose of the casts below: each method casts it to the one type its role or kind
    // expects, and a mismatch throws ClassCastException at that call.
    var target: Any // what to target
    // Writes increase it and reads never change it in the buffer role; next advances it in the
    // list role; the callback overrides only read it.
    var kind: Int = 0 // selects the behaviour; also the byte count or list position

    // Callback role: the caller pairs a screen with the code the overrides switch on, e.g. kind 2
    // makes onLoadMore call MiningRecordsFragment.loadRecords(false) and onLayout call
    // loadRecords(true).
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    // Buffer role with zero bytes written; capacity 0 works because the first writeByte sees 0 < 1
    // and grows to 1024, while a negative capacity makes ByteBuffer.allocate throw
    // IllegalArgumentException.
    constructor(capacity: Int) :
            this(ByteBuffer.allocate(capacity), 0);

    /**
     * Create a wrapper around a list, referencing the list that
     * is given as a parameter.
     *
     * @param list the list to iterate over
     */
    constructor(list: ArrayList<*>) {
        // Because hasNext reads the list size on every call, elements added to the list after
        // construction are still returned.
        this.target = list
        this.kind = 0 // index of the next element
    }

    /** Reallocate internal ByteBuffer with a bigger capacity. */
    fun reallocate(newSize: Int) {
        // newSize must be at least the old capacity, because the put below copies every byte up to
        // the old buffer's limit, and a smaller buffer throws BufferOverflowException.
        val newBuffer = ByteBuffer.allocate(newSize)
        // The write position is saved so that later puts keep appending after the bytes already
        // written rather than after the copied block.
        val pos: Int = (this.target as ByteBuffer).position()
        (this.target as ByteBuffer).position(0)    // set position for get
        // This copies from index 0 to the old limit, which here is the whole old capacity, so
        // unwritten zero bytes are copied too.
        newBuffer.put(this.target as ByteBuffer)   // copy contents of other into this
        // The put leaves the new buffer's position at the end of the copied block, so it is moved
        // back to the saved write point.
        newBuffer.position(pos)      // reset position
        // From here on array() and get read the new buffer, so getBytes and byteAt see the copied
        // bytes at the same indices.
        this.target = newBuffer              // new reallocated buffer
    }

    fun byteAt(index: Int): Byte {
        // Valid indices run from 0 to kind - 1, the count of bytes written, not the capacity;
        // after three writes byteAt(3) throws even if the capacity is 1024.
        if (index < 0 || this.kind <= index) {
            throw IndexOutOfBoundsException(String.format("Bad index: index=%d, length=%d", index, this.kind))
        }
        // This absolute get leaves the buffer position alone, so reading between writes does not
        // move the append point.
        return (this.target as ByteBuffer).get(index)
    }

        /**
         * Get a single bit, at the specified bit index. Bit 0 is the lowest bit
         * of the first byte.
         *
         * @param bitIndex a position
         * @return true if the bit at bitIndex is true, else false
         */
    fun getBit(bitIndex: Int): Boolean {
        // Example: bitIndex 13 gives byte 1 and bit 5, so the mask is 1 shl 5 = 32.
        val byteIndex = bitIndex / 8 // byte of bit is located at 8 bits per byte
        val bitInByte = bitIndex % 8 // bit position within byte
        // using masks
        val mask = 1 shl bitInByte
        // byteAt does the range check, so a bit beyond the written bytes throws
        // IndexOutOfBoundsException.
        val thebyte = byteAt(byteIndex)
        // Infix and binds tighter than !=, so the byte is masked before the comparison; sign
        // extension from toInt does not matter because the mask only covers bits 0 to 7.
        return mask and thebyte.toInt() != 0
    }

        /** Write a byte to the internal stream. */
    fun writeByte(byte: Int) {
        // check capacity and reallocate if necessary
        val theSize: Int = (this.target as ByteBuffer).capacity()
        // Growth happens only when the buffer is full, since the position always equals kind; e.g.
        // capacity 16 with 16 bytes written grows to 16 + 1024 = 1040.
        if (theSize < this.kind + 1) {
            reallocate(this.kind + 1024) // grow by 1024 bytes
        }
        (this.target as ByteBuffer).put(byte.toByte())
        // Counting the byte here is what lets byteAt and getBytes read it.
        this.kind++
    }

    /** Return true if the iteration has more elements. */
    operator fun hasNext(): Boolean {
        return this.kind < (this.target as List<*>).size
    }

    /** Return the next element in the iteration. */
    operator fun next(): z1_2 {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return (this.target as List<*>)[this.kind++] as z1_2
    }

    /** Reads the item from the parcel; the item callback does nothing with it. */
    override fun onParcel(parcel: Parcel?) {
        // Both branches cast target to the item callback, so a target of any other type throws
        // ClassCastException even when the parcel is null; neither branch calls a method on it.
        val callback = this.target
        if (parcel == null) {
            callback as f_2
        } else {
            // The read position is rewound so the item is read from the start of the parcel,
            // whatever position the sender left.
            parcel.setDataPosition(0)
            MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            // The parcel is recycled after the read, so the caller must not use it after this
            // call.
            parcel.recycle()
            callback as f_2
        }
    }

        /** Write bytes directly to the internal stream. */
        fun writeBytes(bytes: ByteArray) {
            // reallocate the internal buffer to hold the additional bytes
            val theSize: Int = (this.target as ByteBuffer).capacity()
            // Example: with 1000 bytes written and capacity 1024, writing 100 bytes gives 1100 >
            // 1024, so the buffer grows to 1000 + 100 + 1024 = 2124; an empty array never triggers
            // growth and leaves kind unchanged.
            if (theSize < this.kind + bytes.size) {
                reallocate(this.kind + bytes.size + 1024) // grow by 1024 bytes
            }
            (this.target as ByteBuffer).put(bytes)
            kind += bytes.size
        }

    /**
     * Get a range of bytes. The result starts reading at beginIndex (which is
     * inclusive) and ends reading at endIndex (which is exclusive. If the supplied
     * parameters are not valid, an IllegalArgumentException is thrown. If the length of the
     * resulting range is zero, a zero-length byte array is returned.
     *
     * @param beginIndex the starting position, inclusive, of the first byte
     * @param endIndex   the ending position, exclusive, of the last byte
     * @return an array of bytes, possibly of length zero
     */
    fun getBytes(beginIndex: Int, endIndex: Int): ByteArray {
        // The bound is kind, the written length, so bytes that were reserved but not written
        // cannot be read; e.g. with kind 10, getBytes(2, 5) returns the bytes at 2, 3 and 4.
        val length = endIndex - beginIndex
        if (length < 0 || beginIndex < 0
            || this.kind < endIndex
        ) {
            throw java.lang.IllegalArgumentException(
                String.format(
                    "Bad range: beginIndex=%d, endIndex=%d, length=%d",
                    beginIndex, endIndex, this.kind
                )
            )
        }
        val buffer = ByteArray(length)
        // beginIndex == endIndex gives an empty array here without touching the backing store.
        if (buffer.size == 0) {
            return buffer
        }
        // The copy reads the heap array behind the ByteBuffer directly, so it ignores the buffer
        // position and relies on ByteBuffer.allocate having created an array-backed buffer.
        System.arraycopy((this.target as ByteBuffer).array(), beginIndex, buffer, 0, length)
        return buffer
    }

        /**
         * Read bits and return them as an integer, advancing the bit position held in the array.
         *
         * @param index    an array whose first element holds the current bit position
         * @param bitCount the number of bits to read
         * @return integer representing the bits
         */
        fun readBits(index: IntArray, bitCount: Int): Int {
            // Bits are read least significant first: the first bit read has weight 1, the next
            // weight 2, and so on.
            var ret = 0
            var weight = 1
            val startBit = index[0] // start here
            // Example: byte 0 = 0b00000110 with index[0] = 1 and bitCount 3 reads bits 1, 2 and 3
            // as 1, 1 and 0, giving 1 + 2 = 3 and leaving index[0] at 4.
            for (i in 0..<bitCount) {
                if (getBit(startBit + i)) {
                    ret += weight
                }
                // Weight is an Int, so with 32 bits the last bit counts as Int.MIN_VALUE, and past
                // 32 the weight wraps to 0 and further bits add nothing.
                weight *= 2
            }
            // The position advances only after every bit has been read, so if getBit throws
            // partway through, index[0] keeps its old value.
            index[0] += bitCount
            return ret
        }

    // Dismissal needs no action for any kind.
    override fun onDismiss() {
    }

    /** Forwards the refresh layout callback with `false` to the target screen. */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Codes 0 to 14 each pick one screen; every other value, negatives included, falls through
        // to HistoryPositionFragment, and onLayout must use the same code table because one kind
        // serves both callbacks.
        when (this.kind) {
            0 -> (this.target as BaseInviteHistroyFragment<*>).loadData(false)

            1 -> (this.target as ElectricityBillRecordFragment).loadRecords(false)

            2 -> (this.target as MiningRecordsFragment).loadRecords(false)

            3 -> (this.target as PaymentRecordFragment).loadRecords(false)

            4 -> (this.target as InvestmentHistoryFragment).loadHistory(false)

            5 -> (this.target as InvestmentRewardHistoryFragment).loadHistory(false)

            6 -> (this.target as P2pBuyFragment).onRefreshEnabledChanged(false)

            7 -> (this.target as P2pSellFragment).onRefreshEnabledChanged(false)

            8 -> (this.target as CheckoutOrderRecordsFragment).loadRecords(false)

            9 -> (this.target as ZalvaraActivity).loadData(false)

            // Loads messages after the id of the last loaded message, passing true. An empty
            // messages list starts from id 0.
            10 -> ((this.target as MsgCenterActivity)).msgViewModel.loadMessages(
                (this.target as MsgCenterActivity).messages.lastOrNull()?.let { message -> (
                    message as MessageInfo).id
                } ?: 0L,
                true
            )

            // Kinds 11 to 15 cover the copy-trading history screens in the same pattern as the
            // earlier kinds.
            11 -> ((this.target as HistoryFollowTraderOrderFragment)).loadOrders(false)

            12 -> ((this.target as HistoryFollowerOrderFragment)).loadFollowerHistory(false)

            13 -> ((this.target as HistoryFollowerTradeInfoFragment)).onRefreshEnabledChanged(false)

            14 -> ((this.target as MyFollowTraderFragment)).onRefreshEnabledChanged(false)
            else -> (this.target as io.garvotix.exchange.trading.ralvovo.trader.detail.HistoryPositionFragment).loadData(false)
        }
    }

    /** Forwards the refresh layout callback with `true` to the target screen. */
    override fun onLayout(refreshLayout: SmartRefreshLayout) {
        // Uses the same code table as onLoadMore; most kinds pass true here where onLoadMore
        // passes false.
        when (this.kind) {
            0 -> (this.target as BaseInviteHistroyFragment<*>).loadData(true)

            1 -> (this.target as ElectricityBillRecordFragment).loadRecords(true)

            2 -> (this.target as MiningRecordsFragment).loadRecords(true)

            3 -> (this.target as PaymentRecordFragment).loadRecords(true)

            4 -> (this.target as InvestmentHistoryFragment).loadHistory(true)

            5 -> (this.target as InvestmentRewardHistoryFragment).loadHistory(true)

            6 -> (this.target as P2pBuyFragment).onRefreshEnabledChanged(true)

            7 -> (this.target as P2pSellFragment).onRefreshEnabledChanged(true)

            8 -> (this.target as CheckoutOrderRecordsFragment).loadRecords(true)

            9 -> (this.target as ZalvaraActivity).loadData(true)

            // Unlike the other kinds, this passes false and always starts from id 0, reloading the
            // message list from the beginning, while the load-more branch passes true with the
            // last loaded id.
            10 -> (this.target as MsgCenterActivity).msgViewModel.loadMessages(0L, false)

            11 -> ((this.target as HistoryFollowTraderOrderFragment)).loadOrders(true)

            12 -> ((this.target as HistoryFollowerOrderFragment)).loadFollowerHistory(true)

            13 -> ((this.target as HistoryFollowerTradeInfoFragment)).onRefreshEnabledChanged(true)

            14 -> ((this.target as MyFollowTraderFragment)).onRefreshEnabledChanged(true)

            else -> (this.target as io.garvotix.exchange.trading.ralvovo.trader.detail.HistoryPositionFragment).loadData(true)
        }
    }

    /** Updates the lunar month and day wheels after a wheel selection. */
    override fun onItemSelected(index: Int) {
        // Kind 0 means the callback sits on the year wheel and kind 1 on the month wheel; in both
        // the day wheel is rebuilt to fit the new month length.
        when (this.kind) {
            0 -> { // year wheel changed
                with (this.target as TimeWheelSet) {
                    // The year wheel index is an offset from startYear, e.g. startYear 1900 with
                    // index 24 gives year 1924.
                    val year = startYear + index
                    // The month list is rebuilt because its entries depend on the year, so its
                    // length can change between years.
                    monthWheel.setAdapter(ListWheelAdapter(LunarFormat.monthNames(year), 4))
                    // When the year has a leap month and the current item lies past leapMonth - 1,
                    // the item moves up by one; e.g. with leapMonth 4, item 4 becomes 5 and item 3
                    // stays 3.
                    monthWheel.setCurrentItem(
                        if (LunarFormat.leapMonth(year) != 0 && monthWheel.currentItem > LunarFormat.leapMonth(
                                year
                            ) - 1
                        ) monthWheel.currentItem + 1
                        else monthWheel.currentItem
                    )
                    val curDay: Int = dayWheel.getCurrentItem()
                    // Example with leapMonth 4: item 2 uses monthDays(year, 3), item 5 (leapMonth
                    // + 1) uses leapDays(year), and item 6 uses monthDays(year, 6); without a leap
                    // month item n uses monthDays(year, n + 1).
                    val maxDay =
                        if (LunarFormat.leapMonth(year) != 0 && monthWheel.currentItem > LunarFormat.leapMonth(
                                year
                            ) - 1
                        ) {
                            if (monthWheel.currentItem == LunarFormat.leapMonth(year) + 1) {
                                dayWheel.setAdapter(ListWheelAdapter(LunarFormat.dayNames(LunarFormat.leapDays(year)), 4))
                                LunarFormat.leapDays(year)
                            } else {
                                dayWheel.setAdapter(
                                    ListWheelAdapter(
                                        LunarFormat.dayNames(
                                            LunarFormat.monthDays(year, monthWheel.currentItem)
                                        ), 4
                                    )
                                )
                                LunarFormat.monthDays(year, monthWheel.currentItem)
                            }
                        } else {
                            dayWheel.setAdapter(
                                ListWheelAdapter(
                                    LunarFormat.dayNames(
                                        LunarFormat.monthDays(year, monthWheel.currentItem + 1)
                                    ), 4
                                )
                            )
                            LunarFormat.monthDays(year, monthWheel.currentItem + 1)
                        }
                    // The day index is clamped to the last day of the new month; e.g. index 29 in
                    // a 29-day month becomes 28.
                    if (curDay > maxDay - 1) {
                        dayWheel.setCurrentItem(maxDay - 1)
                    }
                }
            }
            1 -> { // month wheel changed
                with (this.target as TimeWheelSet) {
                    // Here the year comes from the year wheel, since this callback fires for the
                    // month wheel and the month list itself does not change.
                    val year = yearWheel.currentItem + startYear
                    val curDay: Int = dayWheel.getCurrentItem()
                    // index is the newly selected month, and it picks the range test and the month
                    // number in the same way as the year case above.
                    val maxDay = if (LunarFormat.leapMonth(year) != 0 && index > LunarFormat.leapMonth(year) - 1) {
                        if (monthWheel.currentItem == LunarFormat.leapMonth(year) + 1) {
                            dayWheel.setAdapter(
                                ListWheelAdapter(
                                    LunarFormat.dayNames(
                                        LunarFormat.leapDays(year)
                                    ), 4
                                )
                            )
                            LunarFormat.leapDays(year)
                        } else {
                            dayWheel.setAdapter(
                                ListWheelAdapter(
                                    LunarFormat.dayNames(
                                        LunarFormat.monthDays(year, index)
                                    ), 4
                                )
                            )
                            LunarFormat.monthDays(year, index)
                        }
                    } else {
                        dayWheel.setAdapter(
                            ListWheelAdapter(
                                LunarFormat.dayNames(
                                    LunarFormat.monthDays(year, index + 1)
                                ), 4
                            )
                        )
                        LunarFormat.monthDays(year, index + 1)
                    }
                    // Same clamp as in the year case, so the day index stays valid for the shorter
                    // month.
                    if (curDay > maxDay - 1) {
                        dayWheel.setCurrentItem(maxDay - 1)
                    }
                }
            }
            else -> { // no handling for this kind
                // Only kinds 0 and 1 are handled; any other kind casts target and then throws
                // NullPointerException.
                this.target as TimeWheelSet
                throw NullPointerException()
            }
        }
    }

    override fun onSelect(item: DisplayNameProvider) {
        when (this.kind) {
            0 -> {
                // A selected item of any other type throws ClassCastException here, and the same
                // holds for the margin and stop-price branches.
                val newOrderType = item as TradingOrderType
                with (this.target as BaseExchangeFm) {
                    // The title is computed before the check, so it is worked out even when the
                    // selection has not changed.
                    val title: String =
                        newOrderType.getDisplayName(requireContext())
                    // This is a reference comparison, so choosing the order type that is already
                    // active does nothing.
                    if (tradingOrderType !== newOrderType) {
                        tradingOrderType =
                            newOrderType
                        // The field is set before the callback, so onOrderTypeChanged sees the new
                        // type if it reads it.
                        onOrderTypeChanged(newOrderType, title)
                    }
                }
            }
            1 -> {
                val newMarginItem = item as MarginItem
                with (this.target as DialogMarginInfo) {
                    // The selection is stored before the label and margin info are updated, so
                    // both reflect the new item.
                    selItem = newMarginItem
                    binding.tvCrossIsolated.setText(newMarginItem.getDisplayName(requireContext()))
                    updateMarginInfo(newMarginItem)
                }
            }
            else -> {
                // Every kind other than 0 and 1 treats the item as a stop price type for a
                // TPSLView.
                val newPriceType = item as ConditionalOrderStopPriceType
                // Sets the field, tells the optional listener and updates the label.
                (this.target as TPSLView).setPriceType(newPriceType)
            }
        }
    }

    /** Submits the entered verification code for the target screen. */
    override fun onVerifyCode(type: AuthSendType, code: String) {
        when (this.kind) {
            0 -> {
                val activity = this.target as FishCodeActivity
                val viewModel: AntiPhishingViewModel = activity.viewModel
                val antiPhishingCode = activity.binding.etAntiPhishingCode.text
                val map = HashMap<String, Any>()
                // If any rsaEncrypt call throws, the exception is printed and the map lacks that
                // entry and all later ones, yet the request below is still sent.
                try {
                    map["antiPhishingCode"] = EncryptionUtil.rsaEncrypt(antiPhishingCode)
                    // The code is trimmed of characters up to a space and lowercased in the
                    // default locale before the account's emailOrPhone is appended; e.g. " AB12 "
                    // becomes "ab12" followed by the account.
                    map["encryptedCode"] = EncryptionUtil.rsaEncrypt(
                        code.trim { it <= ' ' }.lowercase(Locale.getDefault()) +
                                UserSession.instance.getUser().emailOrPhone
                    )
                    map["verifiedBy"] = type.authValue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The same result object goes to the service helper and to the observer created
                // from the view model.
                val result = viewModel.antiPhishingResult
                (AppHelpers.serviceWithLoading(result, AccountApi::class.java) as AccountApi)
                    .verifyAntiPhishingCode(JsonRequestBody.createRequestBodyMap(map))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createObserver(result))
            }
            1 -> {
                val fragment = this.target as UpdatePwdFragment
                val viewModel: UpdatePwdViewModel = fragment.viewModel
                val oldPwd = fragment.binding.etOldPwd.text
                val newPwd = fragment.binding.etNewPwd.edContent.text.toString()
                val map = HashMap<String, Any>()
                // The strength value is the fixed string "3" and does not depend on the new
                // password.
                map["strength"] = "3"
                val emailOrPhone = UserSession.instance.getUser().emailOrPhone
                // getHashedPwd sits outside any try, so an exception from it leaves the method and
                // no request is sent.
                map["hashedPwd"] = EncryptionUtil.getHashedPwd(emailOrPhone, oldPwd)
                // Each rsaEncrypt has its own try, so a failure drops only that one key while the
                // rest of the map is still filled.
                try {
                    map["encryptedPwd"] = EncryptionUtil.rsaEncrypt(oldPwd)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                map["hashedPwdNew"] = EncryptionUtil.getHashedPwd(emailOrPhone, newPwd)
                try {
                    map["encryptedPwdNew"] = EncryptionUtil.rsaEncrypt(newPwd)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The signature combines the new password, the account's emailOrPhone and the raw
                // code.
                map["signature"] = EncryptionUtil.getSignature(newPwd, emailOrPhone, code)
                try {
                    // Unlike kind 0, the code is neither trimmed nor lowercased before the account
                    // is appended.
                    map["encryptedCode"] = EncryptionUtil.rsaEncrypt(code + emailOrPhone)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                map["verifiedBy"] = type.authValue
                (AppHelpers.serviceWithLoading(viewModel.updatePwdResult, AccountApi::class.java) as AccountApi)
                    .resetPassword(JsonRequestBody.createRequestBodyMap(map))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(UpdatePwdCallback(viewModel, 0))
            }
            else -> {}
        }
    }

    /** Receives the Google, email and phone verification codes. */
    override fun onVerifyCodes(
        googleCode: String,
        emailCode: String,
        phoneCode: String
    ) {
        // Kinds 0 and 1 ignore the three codes; every other kind hands them to the payment
        // dialog's addPayment.
        when (this.kind) {
            0 -> {}
            1 -> {}

            else -> {
                AddCollectWayDialogFragment.addPayment(
                    this.target as AddCollectWayDialogFragment,
                    googleCode, emailCode, phoneCode
                )
            }
        }
    }

    /** Requests a verification code to be sent. */
    override fun onSendCode(sendType: AuthSendType) {
        // Each kind calls its own send endpoint and subscribes the view model's send observer for
        // sendType.
        when (this.kind) {
            0 -> {
                // Kinds 0 and 1 put the request body together the same way and differ only in the
                // AccountApi endpoint.
                val viewModel: AuthCountDownTimerViewModel = (this.target as FishCodeActivity).viewModel
                (RetrofitFactory.create(AccountApi::class.java) as AccountApi)
                    .sendAntiPhishingCode(JsonRequestBody.createRequestBody(sendType.authValue, "sendBy"))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createSendRequest(sendType))
            }
            1 -> {
                val viewModel: AuthCountDownTimerViewModel = (this.target as UpdatePwdFragment).viewModel
                (RetrofitFactory.create(AccountApi::class.java) as AccountApi)
                    .sendPasswordCode(JsonRequestBody.createRequestBody(sendType.authValue, "sendBy"))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createSendRequest(sendType))
            }
            else -> {
                val fragment = this.target as AddCollectWayDialogFragment
                // Reading value creates the lazy view model if it does not exist yet.
                val viewModel: AuthCountDownTimerViewModel = fragment.viewModelLazy.value
                val api = RetrofitFactory.create(P2pApi::class.java) as P2pApi
                val authValue = sendType.authValue
                // Here the body is built from a one-entry map with the key "sendBy", not through
                // createRequestBody, and it goes to P2pApi instead of AccountApi.
                val body = JsonRequestBody.createRequestBodyMap(mapOf(Pair("sendBy", authValue)))
                api.sendCode(body)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createSendRequest(sendType))
            }
        }
    }

}
