/*
 * Routes clicks on the small-asset conversion screen by kind: 0 opens the conversion history
 * screen, 1 finishes the activity, and any other value starts the confirmation flow. That flow
 * streams the adapter's items through a filter into a kind-0 DalnoZaConvertCallback, which gathers
 * the matching assets, sums their platform token values and shows the dialog when the stream
 * completes.
 */
package app.dalnoza;

import android.content.Intent;
import android.view.View;

import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity;
import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class DalnoZaClickListener implements View.OnClickListener {
    public final int kind;

    public final DalnoZaActivity activity;

    public DalnoZaClickListener(DalnoZaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                openHistory(activity, view);
                break;

            case 1:
                close(activity, view);
                break;

            default:
                confirmConvert(activity, view);
                break;
        }
    }

    private void openHistory(DalnoZaActivity activity, View view) {
        activity.startActivity(new Intent(activity, DalnoZaHistoryListActivity.class));
    }

    private void close(DalnoZaActivity activity, View view) {
        activity.finish();
    }

    private void confirmConvert(DalnoZaActivity activity, View view) {
        ArrayList<SmallAsset> assets = new ArrayList<>();
        // Reset to zero before subscribing because the kind-0 callback adds each emitted asset
        // onto this field; without the reset, a second tap would count the previous selection
        // again.
        activity.platformTokenValue = BigDecimal.valueOf(0);

        Observable.fromIterable(activity.adapter.getData())
                .filter(new a0.CheckedAssetFilter(activity, 17))
                .subscribe(new DalnoZaConvertCallback(activity, assets, 0));
    }
}
