/*
 * A fragment listing five ecology entries, each handled by the single onClick that onCreateView
 * registers on their layouts. The fee discount and leveraged point card entries check the login
 * state first and open the login screen when no one is signed in. The booster and airdrop entries
 * open their screens directly, and the auction entry only shows a toast. onResume logs a named
 * screen view each time the fragment resumes.
 */
package io.garvotix.exchange.home.ui.ecology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.auth.session.UserSession;
import toast.ToastUtils;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.home.ui.card.AirDropActivity;
import io.garvotix.exchange.home.ui.card.BoosterCardActivity;

/**
 * 其他
 */
public class AsdOtherFragment extends BaseFragment implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0x00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ecology_other, container, false);

        // If the layout lacks one of these ids, findViewById returns null and the call throws a
        // NullPointerException while the view is being created.
        view.findViewById(R.id.layout_fee_discount).setOnClickListener(this);
        view.findViewById(R.id.layout_booster_card).setOnClickListener(this);
        view.findViewById(R.id.layout_airdrop_card).setOnClickListener(this);
        view.findViewById(R.id.layout_leveraged_point_card).setOnClickListener(this);
        view.findViewById(R.id.layout_platform_auction).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_fee_discount:

                // Login-gated entry: a signed-out user is sent to login rather than to the rate
                // guide.
                if (UserSession.instance.isLoggedIn()) {
                    WebLinks.openRateGuide(getHostActivity());
                } else {
                    LoginNavigator.start(getHostActivity());
                }

                break;
            case R.id.layout_booster_card:
                BoosterCardActivity.start(getHostActivity());
                break;
            case R.id.layout_airdrop_card: {
                // Unlike the other entries, this one builds its Intent here instead of calling a
                // static start helper.
                Activity activity = getHostActivity();
                activity.startActivity(new Intent(activity, AirDropActivity.class));
                break;
            }
            case R.id.layout_leveraged_point_card:
                if (UserSession.instance.isLoggedIn()) {
                    PurchasePointCardActivity.start(getHostActivity());
                } else {
                    LoginNavigator.start(getHostActivity());
                }
                break;
            case R.id.layout_platform_auction:

                // Auction has no screen to open; the entry only informs the user through a string
                // resource toast.
                ToastUtils.showStringRes(R.string.app_ecology_not_available_auction_app);

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, so returning to this fragment counts as another screen view.
        AnalyticsTracker.logFragmentScreen(this, "ASD生态-其他页");
    }
}
