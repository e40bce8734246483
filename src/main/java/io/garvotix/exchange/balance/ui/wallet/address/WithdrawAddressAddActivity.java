/*
 * Collects a new withdrawal address. onCreate resolves which coin to load and posts its asset
 * info, and AddressActivityObserver, told apart by indexes 0 to 3, handles the add-address result,
 * the withdrawal terms, that asset info and the synthetic coin's data. showWithdrawInfo fills the
 * chain grid, preselects a chain through selectChain, and ties the address, memo and no-memo box
 * to the confirm button; a token pick goes through selectUnderlyingToken into the same path.
 * confirm then opens a code dialog whose listener carries the form values.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.loadstate.LoadResult;
import app.rx.binding.CheckBoxObservables;
import app.rx.binding.TextViewObservables;
import app.withdraw.address.AddAddressVerifyListener;
import app.withdraw.address.AddressActivityObserver;
import app.withdraw.address.AddressFormCallback;
import app.withdraw.address.AddressPermissionConsumer;
import app.withdraw.address.ChainItemClickListener;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawAddressViewModel;
import io.garvotix.exchange.balance.zxing.activity.CaptureFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import app.cache.ConfigCacheRegistry;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressAddBinding;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import rxview.ViewClicks;
import ui.grid.adapter.ChainMenuAdapter;

/**
 * Adds a withdrawal address for a coin ("asset_code"; for a token of a synthetic coin
 * "parent_asset_code" is the coin): the chain, the address (typed or scanned), the memo when the
 * chain uses one, and a label. The address is saved once the user confirms with a code.
 */
public class WithdrawAddressAddActivity extends BaseActivity {
    public ActivityWithdrawAddressAddBinding binding;
    public WithdrawAddressViewModel viewModel;
    /**
     * Raw MutableLiveData carrying a LoadResult of the coin's CoinAsset, which observer index 2
     * handles.
     */
    public final MutableLiveData assetInfoLiveData = new MutableLiveData<>();
    // The coin whose address is added; for a synthetic coin the token picked.
    public String asset;
    /**
     * The code from the intent, kept apart from asset, which a chain or token pick may overwrite.
     */
    public String assetCode;
    /**
     * The chain the caller asked for; showWithdrawInfo preselects the chain with exactly this
     * name.
     */
    public String chainName;
    /**
     * chainData and selectedChain are set together in selectChain, and selectedChain is also set
     * in showWithdrawInfo just before that call.
     */
    public WithdrawInfo.ChainDataBean chainData;
    public WithdrawInfo.ChainDataBean selectedChain;
    /**
     * The current subscription tying the form to the confirm button, kept so that a later call to
     * showWithdrawInfo can end it.
     */
    private Disposable formDisposable;

    public static void start(Activity activity, String parentAssetCode, String assetCode, String chainName) {
        Intent intent = new Intent(activity, WithdrawAddressAddActivity.class);
        intent.putExtra("parent_asset_code", parentAssetCode);
        intent.putExtra("asset_code", assetCode);
        intent.putExtra("chain_name", chainName);
        activity.startActivity(intent);
    }

    /**
     * Same as start, under a second name.
     */
    public static void launch(Activity activity, String parentAssetCode, String assetCode, String chainName) {
        start(activity, parentAssetCode, assetCode, chainName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_address_add_title));
        showBack();
        String parent = getIntent().getStringExtra("parent_asset_code");
        assetCode = getIntent().getStringExtra("asset_code");
        chainName = getIntent().getStringExtra("chain_name");
        // asset starts as the intent's code and may change once a chain or token is picked.
        asset = assetCode;
        // The coin whose info is loaded is the parent when one is given, else the asset code. For
        // example, parent "X" with token "Y" loads X, while no parent loads Y.
        String coin = TextUtils.isEmpty(parent) ? assetCode : parent;

        viewModel = new ViewModelProvider(this).get(WithdrawAddressViewModel.class);
        // The index tells the shared observer class which of the four streams it is handling.
        viewModel.addAddressLiveData.observe(this, new AddressActivityObserver(this, 0));
        viewModel.withdrawInfoLiveData.observe(this, new AddressActivityObserver(this, 1));
        assetInfoLiveData.observe(this, new AddressActivityObserver(this, 2));
        viewModel.syntheticInfoLiveData.observe(this, new AddressActivityObserver(this, 3));

        // The scanner needs the camera: the scan icon asks for it first and the consumer gets the answer.
        addDisposable(ViewClicks.clicks(binding.ivScan).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(new PermissionTransformer(new PermissionRequester(this), new String[]{"android.permission.CAMERA"}))
                .subscribe(new AddressPermissionConsumer(this, 0)));
        // The coin selector needs no permission, so its clicks go straight to the consumer; the
        // 500 ms throttle drops repeat taps, as it does for the scan icon.
        addDisposable(ViewClicks.clicks(binding.llSelectCoin).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new AddressPermissionConsumer(this, 1)));
        // The click only opens the code dialog; the address is saved after the code is given.
        binding.btnConfirm.setOnClickListener(v -> confirm());

        if (TextUtils.isEmpty(coin)) {
            // Without a coin the user picks one first.
            binding.tvAsset.setText("--");
            return;
        }
        // The cached asset is used when present; otherwise a CoinAsset holding only the code is
        // posted, so observer 2 gets a value for every non-empty coin.
        CoinAsset coinAsset = ConfigCacheRegistry.getInstance().getAssetCache().getAsset(coin);
        if (coinAsset == null) {
            coinAsset = new CoinAsset();
            coinAsset.setAssetCode(coin);
        }
        assetInfoLiveData.setValue(new LoadResult(coinAsset));
    }

    /**
     * Shows the chains of info, preselecting the one asked for, else the first.
     */
    public final void showWithdrawInfo(WithdrawInfo info) {
        // A null chain list is treated as empty, which leaves the grid empty and nothing
        // preselected, so selectedChain keeps any earlier value.
        List<WithdrawInfo.ChainDataBean> chains = info.getChainData() == null ? new ArrayList<>() : info.getChainData();
        WithdrawInfo.ChainDataBean preferred = null;
        for (WithdrawInfo.ChainDataBean chain : chains) {
            // Every check mark is cleared first, so only the chosen chain ends up checked even
            // when the same list is shown again. The name match is exact and case-sensitive, and
            // if several chains share the name, the last one wins.
            chain.setCheck(false);
            if (!TextUtils.isEmpty(chainName) && TextUtils.equals(chainName, chain.getChainName())) {
                preferred = chain;
            }
        }
        // Falls back to the first chain. For example, chains [A, B] with chainName "B" preselect
        // B, while chainName null or "C" preselects A.
        if (preferred == null && !chains.isEmpty()) {
            preferred = chains.get(0);
        }
        ChainMenuAdapter adapter = new ChainMenuAdapter(this, binding.gridChain, chains);
        binding.gridChain.setAdapter(adapter);
        binding.gridChain.setOnItemClickListener(new ChainItemClickListener(this, chains, adapter, info));
        if (preferred != null) {
            preferred.setCheck(true);
            selectedChain = preferred;
            // Runs after the grid is set, so the memo row matches the preselected chain from the
            // start.
            selectChain(preferred, info.getAsset());
        }
        // The confirm button follows the address, the memo and the no-memo box.
        if (formDisposable != null) {
            // Ends the previous form subscription, so a second call, such as after a token pick,
            // does not leave two subscriptions driving the button.
            formDisposable.dispose();
        }
        formDisposable = Observable.combineLatest(
                        TextViewObservables.textChanges(binding.etAddress),
                        TextViewObservables.textChanges(binding.etMemo),
                        CheckBoxObservables.checkedChanges(binding.cbNoTag),
                        new AddressFormCallback(this))
                .subscribe(new AddressPermissionConsumer(this, 2));
        addDisposable(formDisposable);
    }

    /**
     * A chain was chosen: the memo fields show only when the chain uses a memo.
     */
    public final void selectChain(WithdrawInfo.ChainDataBean chain, String chainAsset) {
        chainData = chain;
        selectedChain = chain;
        // A non-empty chain asset, such as a token's own code, replaces asset; an empty one leaves
        // asset as it was.
        if (!TextUtils.isEmpty(chainAsset)) {
            asset = chainAsset;
        }
        // A chain uses a memo when it names a tag type, and that name becomes the memo hint. With
        // no tag type the memo row is hidden, but text already typed in it stays.
        boolean hasTag = !TextUtils.isEmpty(chain.getTagType());
        binding.layoutMemo.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        if (hasTag) {
            binding.etMemo.setHint(chain.getTagType());
        }
    }

    /**
     * A token of a synthetic coin was chosen: its chains are offered.
     */
    public final void selectUnderlyingToken(WithdrawSyntheticInfo info, WithdrawSyntheticInfo.UnderlyingToken token) {
        // A WithdrawInfo is built from the token alone and shown, so the grid, the preselection
        // and the form binding are all redone for the token's chains.
        asset = token.getAsset();
        WithdrawInfo tokenInfo = new WithdrawInfo();
        tokenInfo.setAsset(token.getAsset());
        tokenInfo.setAssetName(token.getAssetName());
        tokenInfo.setChainData(token.getChainData());
        showWithdrawInfo(tokenInfo);
    }

    private void confirm() {
        String address = binding.etAddress.getText().toString().trim();
        String label = binding.etRemark.getText().toString().trim();
        // When the no-memo box is checked, the memo is sent as an empty string whatever was typed.
        // Address and label are trimmed, so spaces around a pasted or scanned address are dropped.
        String destTag = binding.cbNoTag.isChecked() ? "" : binding.etMemo.getText().toString().trim();
        AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
        // One code (email, else SMS): AddAddressVerifyListener answers the single-code confirm.
        dialog.isHighVerify = false;
        dialog.hasHelpInput = false;
        dialog.isLoggedIn = false;
        // The listener holds the values read at this moment; edits made while the dialog is open
        // are not sent.
        dialog.sendPresenter = new AddAddressVerifyListener(this, address, label, destTag);
        dialog.extraArguments = new Bundle();
        dialog.hasExtras = false;
        dialog.show(getSupportFragmentManager(), "AuthVerifyDialogFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999: the QR scanner returns the scanned address.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null) {
            String scanned = data.getStringExtra(CaptureFragment.RESULT_STRING);
            if (!TextUtils.isEmpty(scanned)) {
                binding.etAddress.setText(scanned);
            }
        }
    }
}
