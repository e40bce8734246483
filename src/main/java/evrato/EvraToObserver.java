/*
 * Reacts to LoadResult emissions for EvraToFragment, reading each one by the type code given at
 * construction. Type 0 passes a successful User to updateUserInfo. Any other type reads
 * pendingRelease from a successful BmxAssetResponse and writes it to tvPendingRelease.
 * Unsuccessful results change nothing.
 */
package evrato;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment;
import io.garvotix.exchange.utils.DecimalUtil;

public final class EvraToObserver implements Observer {
    public EvraToObserver(EvraToFragment context, int type){
        this.type = type;
        this.mContext = context;
    }
    public final int type;
    public final EvraToFragment mContext;
    @Override
    public void onChanged(Object t) {
        switch (type){
            case 0:
                LoadResult<User> resultUser = (LoadResult<User>) t;
                if (resultUser.isSuccess()) {
                    mContext.updateUserInfo(resultUser.data);
                }
                break;
            default:
                LoadResult<BmxAssetResponse> result = (LoadResult<BmxAssetResponse>) t;
                if (result.isSuccess()) {
                    BmxAssetResponse bmxAsset = (BmxAssetResponse) result.data;
                    // A missing asset or cash section leaves the label as it was.
                    if(bmxAsset==null || bmxAsset.cash==null) return;
                    if (UserSession.instance.isLoggedIn()) {
                        // The placeholder is set first, so an empty pendingRelease still shows "--
                        // " while logged in; when logged out, the label keeps its earlier text.
                        mContext.binding.tvPendingRelease.setText("-- ");
                        if(!TextUtils.isEmpty(bmxAsset.cash.pendingRelease)){
                            // The value is formatted by DecimalUtil and, like the placeholder,
                            // ends with a space.
                            String text = DecimalUtil.formatValue(bmxAsset.cash.pendingRelease, 2) + " ";
                            mContext.binding.tvPendingRelease.setText(text);
                        }
                    }
                }
                break;
        }
    }
}
