/*
 * Drives the coin picker shown by TransactionCoinListActivity, reading and writing that activity's
 * adapter, coinList and binding directly. A tap marks the row as selected and returns it as the
 * "coin" extra with RESULT_OK. It then passes the activity to an ActionConsumer with code 12 after
 * a 200 ms RxJava timer. Search rebuilds the adapter's data from coinList by asset code.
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

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionCoinListActivity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.reactivex.Observable;
import searching.SearchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TransactionCoinListListener implements OnItemClickListener, SearchListener {

    private final TransactionCoinListActivity activity;

    public TransactionCoinListListener(TransactionCoinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Storing the code before notifyDataSetChanged means every row is redrawn against the new
        // selection.
        activity.adapter.selectedAssetCode = activity.adapter.getData().get(position).getAssetCode();
        activity.adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("coin", (Parcelable) activity.adapter.getData().get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        // Observable.timer emits on RxJava's computation scheduler by default, so the
        // ActionConsumer is called off the main thread, 200 ms after setResult has already stored
        // the result.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new ActionConsumer(activity, 12));
    }

    @Override
    public void onSearchChanged(String text) {
        TransactionCoinListActivity activity = this.activity;

        // An empty coinList makes the search do nothing, leaving adapter data and the status view
        // as they were.
        if(!activity.coinList.isEmpty()){
            List<TransferEntity> searchItems = new ArrayList<>();

            for(TransferEntity item : activity.coinList){
                // Both sides are lowercased with Locale.ROOT, so "bt" matches "BTC" and "wbtc". An
                // empty query matches every item because contains("") is true.
                if (item.getAssetCode().toLowerCase(java.util.Locale.ROOT).contains(text.toLowerCase(java.util.Locale.ROOT))){
                    searchItems.add(item);
                }
            }

            activity. adapter.getData().clear();
            if(TextUtils.isEmpty(text) && searchItems.isEmpty()){
                activity.adapter.getData().addAll(activity.coinList);
            }else{
                activity.adapter.getData().addAll(searchItems);
            }
            if(activity.adapter.getData().isEmpty()) {
                activity.binding.statusView.showSearchEmpty();
            }else{
                activity.binding.statusView.showContent();
            }

            activity.adapter.notifyDataSetChanged();
        }
    }
}
