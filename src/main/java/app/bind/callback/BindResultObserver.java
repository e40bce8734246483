/*
 * Reacts to LiveData changes on the bind screen: type 0 handles the result of the bind request and
 * any other type handles a loaded country. On a successful bind it posts two events, switches the
 * host activity to the matching success screen and closes the verification dialogs. On an error it
 * shows the message. The country branch applies the country to the fragment unless registration is
 * disabled for it.
 */
package app.bind.callback;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindSuccessFragment;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

import event.ChainDreamMiningEvent;
import event.AccountChangedEvent;

public final class BindResultObserver implements Observer {
    // 0: 绑定结果, 其他: 国家信息
    public final int type;
    public final BindFragment fragment;

    public BindResultObserver(BindFragment fragment, int requestType) {
        this.type = requestType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                LoadStatus loadResult = (LoadResult) o;
                // The host activity must be a BindActivity or the cast fails. The success fragment
                // is added over fm_content and put on the back stack, so going back shows the bind
                // form again. Whether it is the email or phone success screen follows
                // fragment.bindType.isEmail().
                if (loadResult.isSuccess()) {
                    EventBus.getDefault().post(new ChainDreamMiningEvent());
                    EventBus.getDefault().post(new AccountChangedEvent());

                    BindActivity bindActivity = ((BindActivity) fragment.getHostActivity());
                    // start bindSuccessFragment
                    BindType bindType = fragment.bindType.isEmail() ? BindType.EMAIL_BIND_SUCCESS : BindType.PHONE_BIND_SUCCESS;
                    bindActivity.binding.toolbar.setNavigationIcon(R.drawable.ic_back);
                    bindActivity.updateBindType(bindType);
                    FragmentTransaction transaction = bindActivity.getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bindType", bindType);
                    BindSuccessFragment bindSuccessFragment = new BindSuccessFragment();
                    bindSuccessFragment.setArguments(bundle);
                    transaction.add(R.id.fm_content, bindSuccessFragment).addToBackStack("BindSuccessFragment").commit();
                    fragment.dismissVerifyDialogs();
                    return;
                }
                // A result that is neither success nor error, such as a loading state, leaves the
                // screen unchanged.
                if (loadResult.isError()) {
                    ToastUtils.showShort(loadResult.errorMessage);
                }
                break;
            default:
                LoadResult loadResult2 = (LoadResult) o;
                // A null or unsuccessful result is ignored, so the fragment keeps its current
                // country.
                if (loadResult2 != null && loadResult2.isSuccess()) {
                    Country country = (Country) loadResult2.data;
                    if (country.isDisableRegistration()) {
                        return;
                    }
                    fragment.updateCountry(country);
                    return;
                }
                return;
        }
    }
}
