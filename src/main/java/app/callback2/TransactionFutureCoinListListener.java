/*
 * Drives the coin picker shown by TransactionFutureCoinListActivity, working on that activity's
 * adapter, coinList and binding fields. A tap highlights the row's asset code and sets the tapped
 * entity as the "coin" result extra with RESULT_OK. After a 200 ms RxJava timer it hands the
 * activity to an ActionConsumer with code 13. Typing filters coinList into the adapter and picks
 * the content or search-empty status view.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import app.dispatch.ActionConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.reactivex.Observable;
import searching.SearchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TransactionFutureCoinListListener implements OnItemClickListener, SearchListener {

    private final TransactionFutureCoinListActivity activity;

    public TransactionFutureCoinListListener(TransactionFutureCoinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before notifyDataSetChanged so the redraw of all rows reflects the new selection.
        activity.adapter.selectedAssetCode = activity.adapter.getData().get(position).getAssetCode();
        activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("coin", (Parcelable) activity.adapter.getData().get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        // The timer emits on RxJava's computation scheduler by default, so ActionConsumer code 13
        // is called off the main thread, 200 ms after the result was stored.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new ActionConsumer(activity, 13));
    }

    @Override
    public void onSearchChanged(String text) {
        final TransactionFutureCoinListActivity activity = this.activity;

        // With nothing in coinList the search is skipped entirely and the current list and status
        // view stay.
        if(!activity.coinList.isEmpty()){
            List<TransferEntity> searchItems = new ArrayList<>();

            for(TransferEntity item : activity.coinList){
                // The match is a case-insensitive substring test under Locale.ROOT: "eth" keeps
                // "ETH" and "SETH", and an empty query keeps every item since contains("") is
                // true.
                if (item.getAssetCode().toLowerCase(java.util.Locale.ROOT).contains(text.toLowerCase(java.util.Locale.ROOT)))
                    searchItems.add(item);
            }

            activity. adapter.getData().clear();
            if(TextUtils.isEmpty(text) && searchItems.isEmpty())
                activity.adapter.getData().addAll(activity.coinList);
            else
                activity.adapter.getData().addAll(searchItems);

            if(activity.adapter.getData().isEmpty())
                activity.binding.statusView.showSearchEmpty();
            else
                activity.binding.statusView.showContent();

            activity.adapter.notifyDataSetChanged();
        }
    }
}
