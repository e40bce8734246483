/*
 * Turns the outcome of one paged request into a PagedResult and posts it to the LiveData of the
 * ViewModel that the type code selects. onSubscribe, onSuccess and onFailure each switch on the
 * same type, so the viewModel, the LiveData that is written and the cast applied to the response
 * must all agree. isRefresh and page are fixed at construction and copied into every posted
 * result, so they describe the request this observer was built for. Subscriptions and failures
 * pass through the base class first; successes do not.
 */
package app.balance.observer

import app.http.observer.BaseObserver
import app.loadstate.PagedResult
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult
import io.garvotix.exchange.balance.entity.TransactionPage
import io.garvotix.exchange.balance.ui.borrow.BorrowDetailViewModel
import io.garvotix.exchange.balance.ui.margin.viewmodel.PointCardRecordListViewModel
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaHistoryViewModel
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsListViewModel
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferFundsRecordEntity
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.entity.DPage
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderRecordsInfo
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.garvotix.exchange.home.ui.conversion.ConversionViewModel
import io.garvotix.exchange.home.ui.conversion.entity.ConversionHistoryResult
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel
import io.garvotix.exchange.kline.entity.BorrowEntity
import io.garvotix.exchange.kline.entity.PointCardHistoryResponse
import io.reactivex.disposables.Disposable

/**
 * type picks the ViewModel: 0 BorrowDetail, 1 PointCardRecordList, 2 DalnoZaHistory, 3
 * BalanceHistory, 4 TransferFundsList, 5 Checkout, 6 Conversion, any other value Zalvara.
 * viewModel must be that class, or the casts throw ClassCastException.
 */
class ViewModelObserver(private val viewModel: AutoDisposViewModel, private val isRefresh: Boolean, private val page: Int, private val type:Int) : BaseObserver() {
    /**
     * Each branch runs the base handling and then passes the Disposable to the selected
     * ViewModel's addDispos. The branches differ only in the cast.
     */
    override fun onSubscribe(d: Disposable) {
        when(type){
            0->{
                super.onSubscribe(d)
                val vm = viewModel as BorrowDetailViewModel
                vm.addDispos(d)
            }
            1->{
                super.onSubscribe(d)
                val vm = viewModel as PointCardRecordListViewModel
                vm.addDispos(d)
            }
            2 -> {
                super.onSubscribe(d)
                val vm = viewModel as DalnoZaHistoryViewModel
                vm.addDispos(d)
            }
            3->{
                super.onSubscribe(d)
                val vm = viewModel as BalanceHistoryViewModel
                vm.addDispos(d)
            }
            4->{
                super.onSubscribe(d)
                val vm = viewModel as TransferFundsListViewModel
                vm.addDispos(d)
            }
            5->{
                super.onSubscribe(d)
                val vm = viewModel as CheckoutViewModel
                vm.addDispos(d)
            }
            6->{
                super.onSubscribe(d)
                val vm = viewModel as ConversionViewModel
                vm.addDispos(d)
            }
            else ->{
                super.onSubscribe(d)
                val vm = viewModel as ZalvaraViewModel
                vm.addDispos(d)
            }
        }
    }

    /**
     * The third PagedResult argument, page > 1, marks a page after the first: page 1 gives false
     * and page 3 gives true.
     */
    override fun onSuccess(o: Any?) {
        when(type){
            0->{
                val vm = viewModel as BorrowDetailViewModel
                // The nullable cast lets a null response through as a PagedResult holding null
                // data rather than failing; the same holds for types 1 to 4 and 6.
                vm.loadingState.value = PagedResult(o as BorrowEntity?, isRefresh, page > 1)
            }
            1->{
                val vm = viewModel as PointCardRecordListViewModel
                vm.pointCardRecords.value = PagedResult(o as PointCardHistoryResponse?, isRefresh, page > 1)
            }
            2 -> {
                val vm = viewModel as DalnoZaHistoryViewModel
                vm.dalnoZaHistory.value = PagedResult(o as DalnoZaHistoryResult?, isRefresh, page > 1)
            }
            3->{
                val vm = viewModel as BalanceHistoryViewModel
                vm.transactionHistory.value = PagedResult(o as TransactionPage?, isRefresh, page > 1)
            }
            4->{
                val vm = viewModel as TransferFundsListViewModel
                vm.transferRecords.value = PagedResult(o as TransferFundsRecordEntity?, isRefresh, page > 1)
            }
            // Type 5 receives the whole BaseHttpResult envelope, not just its data, so an
            // unsuccessful but delivered response is turned into an error result here rather than
            // in onFailure.
            5->{
                val vm = viewModel as   CheckoutViewModel
                val result = o as BaseHttpResult<CheckoutOrderRecordsInfo>?
                if (result != null) {
                    // hasNext is null when data, pagination or the flag itself is null.
                    val hasNext = result.data?.pagination?.hasNext
                    if (result.isSuccess) {
                        // isRefresh.let only renames isRefresh to it; when hasNext is null the
                        // inner let yields null, so the LiveData is set to null instead of to a
                        // result.
                        vm.cardDetailLiveData.value =
                            isRefresh.let {
                                hasNext?.let { next ->
                                    PagedResult(result.data,
                                        it,
                                        page > 1,
                                        next
                                    )
                                }
                            }
                    } else {
                        // An unsuccessful response is posted as an error result with its own
                        // message and code, the same shape that onFailure posts.
                        vm.cardDetailLiveData.value = PagedResult<Any>(result.message, result.code, isRefresh, page > 1)
                    }
                }
            }
            6->{
                val vm = viewModel as    ConversionViewModel
                vm.conversionHistory.value = PagedResult(o as ConversionHistoryResult?, isRefresh, page > 1)
            }
            else ->{
                val vm = viewModel as ZalvaraViewModel
                // This cast is non-nullable, so o must be a DPage; only its items list and
                // hasNext() reach the ViewModel, the latter as the fourth PagedResult argument, as
                // in type 5.
                val rulesPage = o as DPage<*>
                vm.rules.value = PagedResult(rulesPage.items, isRefresh, page > 1, rulesPage.hasNext())
            }
        }
    }

    /**
     * Every branch calls the base handling and then posts an error PagedResult built from message
     * and code, with the same isRefresh and page > 1 flags. The UI can therefore tell a failed
     * refresh from a failed load of a later page.
     */
    override fun onFailure(code: Int, message: String?) {
        when(type){
            0->{
                super.onFailure(code, message)
                val vm = viewModel as BorrowDetailViewModel
                vm.loadingState.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            1->{
                super.onFailure(code, message)
                val vm = viewModel as PointCardRecordListViewModel
                vm.pointCardRecords.value = PagedResult<PointCardHistoryResponse>(message, code, isRefresh, page > 1)
            }
            2 -> {
                super.onFailure(code, message)
                val vm = viewModel as DalnoZaHistoryViewModel
                vm.dalnoZaHistory.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            3->{
                super.onFailure(code, message)
                val vm = viewModel as BalanceHistoryViewModel
                vm.transactionHistory.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            4->{
                super.onFailure(code, message)
                val vm = viewModel as TransferFundsListViewModel
                vm.transferRecords.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            5->{
                super.onFailure(code, message)
                val vm = viewModel as CheckoutViewModel
                vm.cardDetailLiveData.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            6 ->{
                super.onFailure(code, message)
                val vm = viewModel as ConversionViewModel
                vm.conversionHistory.value = PagedResult<Any>(message, code, isRefresh, page > 1)
            }
            else ->{
                super.onFailure(code, message)
                val vm = viewModel as ZalvaraViewModel
                vm.rules.value = PagedResult<Any>(message, code, isRefresh, page > 1)

            }
        }
    }
}
