/*
 * Parcelable.Creator for FinanceBalanceAssetListEntity: createFromParcel delegates to the entity's
 * Parcel constructor, and newArray allocates an empty array of the requested size.
 */
package finance.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;

public final class FinanceBalanceAssetCreator implements Parcelable.Creator<FinanceBalanceAssetListEntity> {

    @Override
    public final FinanceBalanceAssetListEntity createFromParcel(Parcel parcel) {
        return new FinanceBalanceAssetListEntity(parcel);
    }

    @Override
    public final FinanceBalanceAssetListEntity[] newArray(int size) {
        return new FinanceBalanceAssetListEntity[size];
    }
}
