package androidx.navigation.ui

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.dashboard.SearchQuery
import app.model.DataBundle
import com.ascendex.exchange.R
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.dashboard.buysell.card.CardAddStepOneFragment
import io.garvotix.exchange.dashboard.overview.adapter.SortMenuAdapter
import io.garvotix.exchange.dashboard.search.SelectCryptoActivity
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.bank.dialog.CurrencyListBottomDialogFragment
import io.garvotix.exchange.home.ui.bank.dialog.PaymentMethodListBottomDialogFragment
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo
import io.garvotix.exchange.widget.sort.ArrowTextView
import io.garvotix.exchange.widget.sort.P2PSortMenuAdapterView
import io.garvotix.exchange.widget.sort.SortMenuAdapterView
import io.garvotix.exchange.widget.sort.adapter.SortCryptoEntity
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One listener class for list picks, a date pick and a clear button. kind picks the action; target and extra
 * are the values that action works on and must have the types it casts them to, or the cast
 * throws ClassCastException. Kind 7 only carries the payment screen (target) and its fee row (extra) for
 * the chain picker, which reads both fields.
 */
class PickListeners(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener, OnItemClickListener, OnItemChildClickListener, OnTimeSelectListener {

    /** Kind 26: the clear icon of a search field empties the field. */
    override fun onClick(view: View?) {
        (target as EditText).setText("")
    }

    /**
     * Kind 14: the card expiry picker. The picked month and year are kept on the form and shown
     * as MM/YY, e.g. March 2027 as 03/27.
     */
    override fun onTimeSelect(date: Date, view: View?) {
        val calendar = target as Calendar
        val fragment = extra as CardAddStepOneFragment
        calendar.time = date
        fragment.year = calendar.get(Calendar.YEAR)
        fragment.month = calendar.get(Calendar.MONTH) + 1
        fragment.binding.etExpiration.setText(
            String.format(Locale.US, "%02d/%02d", fragment.month, fragment.year % 100)
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            19 -> {
                // A fiat currency or a coin was picked in the bank-card buy sheet; the screen's
                // callback applies it and the sheet closes.
                val sheet = target as CurrencyListBottomDialogFragment
                val listener = sheet.contentBinding
                when (val item = adapter.getItem(position)) {
                    is BankCurrencyEntity -> listener?.onCurrencySelected(item)
                    else -> listener?.onSymbolSelected(item as BankCurrencyEntity.Symbol)
                }
                sheet.dismiss()
            }
            20 -> {
                // A payment method was picked: it becomes the only ticked one, the buy screen
                // shows it from the supplier's list, and the sheet closes.
                val sheet = target as PaymentMethodListBottomDialogFragment
                val methods = (extra as BaseQuickAdapter<*, *>).data
                for (index in methods.indices) {
                    (methods[index] as PaymentMethodListInfo.PaymentMethodsBean).isCheck = index == position
                }
                adapter.notifyDataSetChanged()
                (sheet.requireActivity() as BuyCoinWithBankCardActivity).showPaymentMethod(sheet.paymentMethodList)
                sheet.dismiss()
            }
            24 -> {
                // A coin was picked in the P2P order filter: it becomes the only selected row, the
                // coin tab shows it and the order list is filtered by it.
                val menuView = target as P2PSortMenuAdapterView
                val tab = extra as ArrowTextView
                val chosen = adapter.getItem(position) as SortCryptoEntity
                for (entity in menuView.cryptoEntities) {
                    entity.setSelected(entity === chosen)
                }
                adapter.notifyDataSetChanged()
                menuView.cryptoPopup.dismiss()
                if (menuView.itemChoseListener != null) {
                    tab.setTvContent(chosen.getName())
                    menuView.itemChoseListener
                        .onItemChose(-1, menuView.menuKind, chosen.getName(), null, null)
                }
            }
            else -> {
                // Kind 25: an asset or symbol was picked in a record filter. The tab shows the
                // row's value, which the next popup matches to mark the row. "Select all" sends
                // an empty filter. The conversion records' second tab is the "to" asset and goes
                // in the transaction argument; every other tab filters by coin.
                val menuView = target as SortMenuAdapterView
                val tab = extra as ArrowTextView
                val item = adapter.getItem(position) as DataBundle
                menuView.symbolPopup.dismiss()
                tab.getTvContent().text = item.value
                val listener = menuView.itemChoseListener ?: return
                val selectAll = menuView.resources.getString(R.string.app_balance_select_all)
                val filter = if (TextUtils.equals(item.value, selectAll)) "" else item.value
                if (tab === menuView.secondFilter) {
                    listener.onSortSelected(-1L, menuView.menuKind, null, filter, null)
                } else {
                    listener.onSortSelected(-1L, menuView.menuKind, filter, null, null)
                }
            }
        }
    }

    /**
     * Kind 18: a sort tag was picked in the crypto search filter. The row is marked, the search
     * switches to that tag and the popup closes.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as SelectCryptoActivity
        val query = adapter.getItem(position) as SearchQuery
        (adapter as SortMenuAdapter).selectedPosition = position
        adapter.notifyDataSetChanged()
        activity.searchViewModel.searchType.value = query.tag
        activity.popupWindow?.dismiss()
    }
}
