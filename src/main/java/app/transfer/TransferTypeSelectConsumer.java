/*
 * Handles a selection on the transfer-type screen by returning the chosen asset type and closing
 * the screen. The accept argument is ignored. The entry at the stored position in assetList
 * supplies future_type, and the incoming translateType extra is passed back unchanged as
 * future_translate_type, with result code 0.
 */
package app.transfer;

import android.content.Intent;

import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferTypeActivity;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class TransferTypeSelectConsumer implements Consumer
{
    public final TransferTypeActivity activity;
    public final List assetList;
    public final int position;

    public TransferTypeSelectConsumer(TransferTypeActivity activity, List assetList, int position)
    {
        this.activity = activity;
        this.assetList = assetList;
        this.position = position;
    }

    @Override
    public final void accept(Object obj)
    {
        TransferTypeActivity act = this.activity;

        Intent intent = new Intent();
        TransferType transferType = (TransferType) act.getIntent().getSerializableExtra("translateType");
        intent.putExtra("future_translate_type", transferType);
        // position must lie within assetList, or get throws IndexOutOfBoundsException.
        AssetTypeEntity assetTypeEntity = (AssetTypeEntity) TransferTypeSelectConsumer.this.assetList.get(TransferTypeSelectConsumer.this.position);
        intent.putExtra("future_type", assetTypeEntity.getAssetType());
        act.setResult(0, intent);
        act.finish();
    }
}
