/*
 * Merges a loaded history detail back into the history screen: for a successful, non-null result,
 * it replaces the matching entry in activity.historyList and refreshes the adapter.
 */
package app.dalnoza;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity;

import java.util.ArrayList;

public final class HistoryResultObserver implements Observer {
    public final DalnoZaHistoryListActivity activity;

    public HistoryResultObserver(DalnoZaHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        LoadResult<DalnoZaHistoryResult.DataBean> result =
                (LoadResult<DalnoZaHistoryResult.DataBean>) o;

        if (result.isSuccess() && result.data != null) {
            DalnoZaHistoryResult.DataBean dataBean = result.data;
            DalnoZaHistoryListActivity activity = this.activity;

            // Matching relies on the bean's equals method, so the fetched detail replaces the
            // first stored entry that compares equal to it; a result with no match is dropped
            // without any change.
            if (activity.historyList.contains(dataBean)) {
                ArrayList<DalnoZaHistoryResult.DataBean> list = activity.historyList;
                int position = list.indexOf(dataBean);

                if (-1 != position) {
                    list.set(position, dataBean);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
