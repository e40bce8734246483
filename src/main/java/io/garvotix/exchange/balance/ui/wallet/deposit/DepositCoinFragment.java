/*
 * Shows a coin's deposit address screen. onCreateView looks up every required view and builds the
 * binding. onViewCreated connects throttled click streams to DepositActionConsumer.
 * onActivityCreated observes four LiveData streams of an activity-scoped DepositCoinViewModel
 * through DepositCoinObserver instances with modes 0 to 3, and requests the deposit/withdraw tips
 * into that view model. showDepositInfo selects the first chain address and fills the tag,
 * reminder and minimum-size texts. It then calls showChainTips and showAddressQrCode, which for a
 * greyed chain hands the suspension notice to showWithdrawTip.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentDepositCoinBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.GridViewMeasureHeight;
import io.garvotix.library.core.language.LanguageUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.grid.adapter.ChainMenuAdapter;
import app.api.WalletApi;
import rxview.ViewClicks;
import app.consumers.ErrorHandlerConsumer;
import app.withdraw.address.TokenItemClickListener;
import app.loadstate.LoadResult;

import app.datetime.DensityUtils;
import app.datetime.DimenUtils;
import app.datetime.Md5Utils;

public class DepositCoinFragment extends BaseFragment {

    /**
     * DepositActionConsumer's error branch uses this as its initial action value.
     */
    public static final int NO_ACTION = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; of the show methods, only showWithdrawTip
     * checks it for null before use.
     */
    public FragmentDepositCoinBinding binding;

    /**
     * Obtained from the host activity's ViewModelProvider, so the same instance is shared by
     * anything that asks that activity for a DepositCoinViewModel.
     */
    public DepositCoinViewModel viewModel;

    /**
     * The chain address currently shown. showDepositInfo sets it to the first entry, and
     * showWithdrawTip matches tips against its chain name and check flag.
     */
    public DepositInfo.AddressBean selectedAddress;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_deposit_coin, container, false);
        // 逐个查找绑定所需的控件，缺失时抛出异常
        int id;
        // Each lookup breaks out of this block on the first null, with id still holding the
        // failing view's id, so the code after the block can name the missing view. A complete
        // pass returns from inside the block and never reaches the throw.
        missingId:
        {
            id = R.id.btn_code_copy;
            ImageButton btnCodeCopy = ViewBindings.findChildViewById(view, id);
            if (btnCodeCopy == null) {
                break missingId;
            }
            id = R.id.btn_tag_copy;
            ImageButton btnTagCopy = ViewBindings.findChildViewById(view, id);
            if (btnTagCopy == null) {
                break missingId;
            }
            id = R.id.grid_view;
            GridViewMeasureHeight gridView = ViewBindings.findChildViewById(view, id);
            if (gridView == null) {
                break missingId;
            }
            id = R.id.grid_view_select_deposit_currency;
            GridViewMeasureHeight gridViewSelectDepositCurrency = ViewBindings.findChildViewById(view, id);
            if (gridViewSelectDepositCurrency == null) {
                break missingId;
            }
            id = R.id.iv_address_qrc;
            ImageView ivAddressQrc = ViewBindings.findChildViewById(view, id);
            if (ivAddressQrc == null) {
                break missingId;
            }
            id = R.id.linear_tag;
            RelativeLayout linearTag = ViewBindings.findChildViewById(view, id);
            if (linearTag == null) {
                break missingId;
            }
            id = R.id.linear_tip;
            // linear_tip, tv_chain_name, tv_select_deposit_currency and view_address are only
            // checked for presence; the binding does not keep them.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.rl_address;
            RelativeLayout rlAddress = ViewBindings.findChildViewById(view, id);
            if (rlAddress == null) {
                break missingId;
            }
            id = R.id.rl_chain;
            RelativeLayout rlChain = ViewBindings.findChildViewById(view, id);
            if (rlChain == null) {
                break missingId;
            }
            id = R.id.rl_deposit_withdraw_tips;
            RelativeLayout rlDepositWithdrawTips = ViewBindings.findChildViewById(view, id);
            if (rlDepositWithdrawTips == null) {
                break missingId;
            }
            id = R.id.rl_select_deposit_currency;
            RelativeLayout rlSelectDepositCurrency = ViewBindings.findChildViewById(view, id);
            if (rlSelectDepositCurrency == null) {
                break missingId;
            }
            id = R.id.tv_address;
            AppCompatTextView tvAddress = ViewBindings.findChildViewById(view, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_chain_name;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            AppCompatTextView tvCoinName = ViewBindings.findChildViewById(view, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tv_deposit_tag;
            AppCompatTextView tvDepositTag = ViewBindings.findChildViewById(view, id);
            if (tvDepositTag == null) {
                break missingId;
            }
            id = R.id.tv_deposit_tag_tips;
            AppCompatTextView tvDepositTagTips = ViewBindings.findChildViewById(view, id);
            if (tvDepositTagTips == null) {
                break missingId;
            }
            id = R.id.tv_deposit_withdraw_tips_reason;
            TextView tvDepositWithdrawTipsReason = ViewBindings.findChildViewById(view, id);
            if (tvDepositWithdrawTipsReason == null) {
                break missingId;
            }
            id = R.id.tv_deposit_withdraw_tips_time;
            TextView tvDepositWithdrawTipsTime = ViewBindings.findChildViewById(view, id);
            if (tvDepositWithdrawTipsTime == null) {
                break missingId;
            }
            id = R.id.tv_select_deposit_currency;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_tag_code;
            TextView tvTagCode = ViewBindings.findChildViewById(view, id);
            if (tvTagCode == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(view, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_tips_chain;
            AppCompatTextView tvTipsChain = ViewBindings.findChildViewById(view, id);
            if (tvTipsChain == null) {
                break missingId;
            }
            id = R.id.view_address;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.view_tag_tips;
            LinearLayout viewTagTips = ViewBindings.findChildViewById(view, id);
            if (viewTagTips == null) {
                break missingId;
            }
            id = R.id.view_tips;
            LinearLayout viewTips = ViewBindings.findChildViewById(view, id);
            if (viewTips == null) {
                break missingId;
            }
            // The root is cast to NestedScrollView, so the layout's root element must be of that
            // type or this cast fails.
            binding = new FragmentDepositCoinBinding((NestedScrollView) view,
                    btnCodeCopy, btnTagCopy, gridView, gridViewSelectDepositCurrency, ivAddressQrc,
                    linearTag, rlAddress, rlChain, rlDepositWithdrawTips,
                    rlSelectDepositCurrency, tvAddress, tvCoinName, tvDepositTag, tvDepositTagTips,
                    tvDepositWithdrawTipsReason, tvDepositWithdrawTipsTime, tvTagCode, tvTips, tvTipsChain,
                    viewTagTips, viewTips);
            return view;
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // shows which view the layout lacks.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be released; showWithdrawTip returns
        // early while it is null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 复制按钮
        ViewClicks.clicks(binding.btnCodeCopy)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositActionConsumer(this, 0), new ErrorHandlerConsumer(27));
        // Tag复制按钮
        ViewClicks.clicks(binding.btnTagCopy)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositActionConsumer(this, 1), new ErrorHandlerConsumer(28));
        // 二维码
        ViewClicks.clicks(binding.ivAddressQrc)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositActionConsumer(this, 2), new DepositActionConsumer(this, 3));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the host activity, not to this fragment, so its data
        // outlives this fragment's view.
        viewModel = new ViewModelProvider(getHostActivity()).get(DepositCoinViewModel.class);
        // The observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed and the binding is cleared.
        viewModel.depositInfoLiveData.observe(getViewLifecycleOwner(), new DepositCoinObserver(this, 0));
        viewModel.depositWithdrawTipsLiveData.observe(getViewLifecycleOwner(), new DepositCoinObserver(this, 1));
        viewModel.coinAssetData.observe(getViewLifecycleOwner(), new DepositCoinObserver(this, 2));
        viewModel.syntheticInfoLiveData.observe(getViewLifecycleOwner(), new DepositCoinObserver(this, 3));
        DepositCoinViewModel model = viewModel;
        // 请求接口，结果交给 ViewModel 处理
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(model.depositWithdrawTipsLiveData, WalletApi.class)).getDepositWithdrawTips()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(model.createObserver(model.depositWithdrawTipsLiveData));
    }

    /**
     * 链信息提示
     */
    public final void showChainTips(String[] tips, String assetCode, String chainName, boolean isGreyDepositButton) {
        // The loop runs backwards so that removing a child does not shift the indices still to be
        // visited. It removes only the views tagged "chainTip" by an earlier call and keeps the
        // layout's own children.
        for (int i = binding.viewTips.getChildCount() - 1; i >= 0; i--) {
            if ("chainTip".equals(binding.viewTips.getChildAt(i).getTag())) {
                binding.viewTips.removeViewAt(i);
            }
        }
        // A greyed chain hides the chain reminder and adds no tip views, so after the removal
        // above no chain tips remain.
        if (isGreyDepositButton) {
            binding.tvTipsChain.setVisibility(View.GONE);
            return;
        }
        binding.tvTipsChain.setVisibility(View.VISIBLE);
        // The reminder string takes five arguments. The Chinese and omitsTrailingChainName
        // branches below re-format it with an empty fifth argument.
        String temp = String.format(getString(R.string.app_balance_deposit_remind_chain), chainName, assetCode, assetCode, assetCode, chainName);
        String chainNameAssetCode;
        if (LanguageUtil.isSimplifiedChinese()) {
            temp = String.format(getString(R.string.app_balance_deposit_remind_chain), chainName, assetCode, assetCode, assetCode, "");
            // This is the phrase to highlight. For assetCode DAI and chainName MATIC, the
            // Simplified Chinese form is "DAI [MATIC]链".
            chainNameAssetCode = "" + assetCode + " [" + chainName + "]链"; // MATIC DAI
        } else if (LanguageUtil.isTraditionalChinese()) {
            temp = String.format(getString(R.string.app_balance_deposit_remind_chain), chainName, assetCode, assetCode, assetCode, "");
            chainNameAssetCode = "" + assetCode + " [" + chainName + "]鏈"; // MATIC DAI
        } else if (LanguageUtil.omitsTrailingChainName()) {
            temp = String.format(getString(R.string.app_balance_deposit_remind_chain), chainName, assetCode, assetCode, assetCode, "");
            chainNameAssetCode = "" + chainName + " " + assetCode; // MATIC DAI
            // "MATIC DAI" is tried first. If the formatted text does not contain it, "DAI MATIC"
            // is used instead, to match the word order of the translated string.
            if (!temp.contains(chainNameAssetCode)) {
                chainNameAssetCode = "" + assetCode + " " + chainName; // DAI MATIC
            }
        } else {
            chainNameAssetCode = "" + chainName + " " + assetCode; // MATIC DAI
            if (!temp.contains(chainNameAssetCode)) {
                chainNameAssetCode = "" + assetCode + " " + chainName; // DAI MATIC
            }
        }

        String text = temp;
        String boldText = chainNameAssetCode;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The orange span is applied only when the phrase actually appears; otherwise the reminder
        // is shown without highlighting.
        if (text.contains(boldText)) {
            int start = text.indexOf(boldText);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), start, start + boldText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvTipsChain.setText(style);

        // Each non-empty tip becomes an orange TextView with a warning icon. An empty entry adds
        // no view, but it still advances i, which the top padding uses.
        if (tips != null && tips.length != 0) {
            for (int i = 0; i < tips.length; i++) {
                if (!TextUtils.isEmpty(tips[i])) {
                    TextView tv = new TextView(getHostActivity());
                    tv.setTag("chainTip");
                    tv.setText(tips[i]);
                    // The top padding grows with the index: 3 dp times i, so i = 0 gets 0 and i =
                    // 2 gets 6 dp. The left padding is a fixed 16 dp.
                    tv.setPadding(DimenUtils.dpToPx(requireActivity(), 16.0F), DimenUtils.dpToPx(requireActivity(), 3.0F) * i, 0, 0);
                    int color = getResources().getColor(R.color.theme_orange);
                    tv.setTextColor(color);
                    Drawable leftDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.svg_warning_big, null);
                    // setCompoundDrawables draws a drawable using its existing bounds, so the icon
                    // is given a 12 dp square here before it is attached.
                    leftDrawable.setBounds(0, 0, DimenUtils.dpToPx(requireActivity(), 12.0F), DimenUtils.dpToPx(requireActivity(), 12.0F));
                    tv.setCompoundDrawables(leftDrawable, null, null, null);
                    // setTextSize without a unit treats 12 as scaled pixels.
                    tv.setTextSize(12);
                    tv.setCompoundDrawablePadding(DimenUtils.dpToPx(getHostActivity(), 5.0F));
                    binding.viewTips.addView(tv);
                }
            }
        }
    }

    /**
     * Wraps the underlying token's asset, name and address list in a new DepositInfo so that
     * showDepositInfo does all the display work. The coin label is then overwritten as the asset
     * followed by the deposit address text.
     */
    public final void showUnderlyingToken(DepositSyntheticInfo.UnderlyingToken underlyingToken) {
        DepositInfo depositInfo = new DepositInfo();
        depositInfo.setAsset(underlyingToken.getAsset());
        depositInfo.setAssetName(underlyingToken.getAssetName());
        depositInfo.setAddress(underlyingToken.getAddress());
        showDepositInfo(depositInfo);

        binding.tvCoinName.setText(underlyingToken.getAsset() + " " + getResources().getString(R.string.app_balance_deposit_address));
    }

    /**
     * Hides the suspension panel first. Only a greyed selected address shows it again, so for a
     * normal chain the panel stays hidden whatever tips arrive.
     */
    public final void showWithdrawTip(List<DepositWithdrawTip> tips) {
        // Tips can arrive from the LiveData or from showAddressQrCode; once the view is gone,
        // nothing is updated.
        if (binding == null) return;
        binding.rlDepositWithdrawTips.setVisibility(View.GONE);
        boolean checkNull = null != selectedAddress && selectedAddress.isGreyDepositButton();
        if (checkNull) {
            binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE); // 链下架提示
            binding.rlAddress.setVisibility(View.GONE); // 地址信息模块
            // This default suspended notice, with no time, remains when there are no tips or none
            // of them matches.
            binding.tvDepositWithdrawTipsReason.setText(getString(R.string.app_coin_list_deposit_suspended));
            binding.tvDepositWithdrawTipsTime.setText("");

            if (tips == null || tips.isEmpty()) {
                return;
            }
            // The first tip whose asset code equals the view model's and whose chain equals the
            // checked selected address's replaces the default reason and time. break stops at that
            // tip, so later matches are ignored.
            for (DepositWithdrawTip tip : tips) {
                if (TextUtils.equals(tip.assetCode, viewModel.assetCode)) {
                    if (null != selectedAddress) {
                        if (selectedAddress.isCheck() && TextUtils.equals(selectedAddress.getChainName(), tip.blockChain)) {
                            binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE);
                            binding.rlAddress.setVisibility(View.GONE);
                            binding.linearTag.setVisibility(View.GONE);
                            binding.tvDepositWithdrawTipsReason.setText("" + tip.tip);
                            // The expected-availability line is shown only when the tip carries a
                            // time; otherwise it is hidden.
                            if (!TextUtils.isEmpty(tip.expectAvailableTime)) {
                                binding.tvDepositWithdrawTipsTime.setVisibility(View.VISIBLE);
                                binding.tvDepositWithdrawTipsTime.setText("" + tip.expectAvailableTime);
                            } else {
                                binding.tvDepositWithdrawTipsTime.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
            }
            return;
        }

    }

    /**
     * With a null or empty address list, only the chain row is hidden and the other views keep
     * their previous state. Otherwise every address is unchecked, the first is checked and becomes
     * selectedAddress, and the grid lists all the addresses.
     */
    public final void showDepositInfo(DepositInfo depositInfo) {
        if (depositInfo.getAddress() != null && depositInfo.getAddress().size() > 0) {
            binding.viewTips.setVisibility(View.VISIBLE);
            for (DepositInfo.AddressBean addressBean : depositInfo.getAddress()) {
                addressBean.setCheck(false);
            }
            selectedAddress = depositInfo.getAddress().get(0);
            selectedAddress.setCheck(true);
            binding.rlChain.setVisibility(View.VISIBLE);
            binding.rlDepositWithdrawTips.setVisibility(View.GONE);

            ChainMenuAdapter chainMenuAdapter = new ChainMenuAdapter(getHostActivity(), binding.gridView, depositInfo.getAddress());
            binding.gridView.setAdapter(chainMenuAdapter);
            // Taps on the chain grid go to a TokenItemClickListener built with this fragment, the
            // same DepositInfo and the adapter.
            binding.gridView.setOnItemClickListener(new TokenItemClickListener(this, depositInfo, chainMenuAdapter, 2));

            DepositInfo.AddressBean address = selectedAddress;

            String onlyMainNet = depositInfo.getNotes();       // 是否只支持主网 MainNetOnly
            String currency = depositInfo.getAsset();          // 币种名称

            String remindChain;

            // There are three cases. A non-empty tag type shows the tag row and the tag warning.
            // Otherwise, notes equal to MainNetOnly (in any letter case) show the main-net notice.
            // Otherwise, the tag row and tag tips are hidden, and the reminder uses only the
            // confirmation count.
            if (null != address && !TextUtils.isEmpty(address.getTagType())) {
                binding.linearTag.setVisibility(View.VISIBLE);           // 标签显示
                binding.tvDepositTag.setVisibility(View.VISIBLE);           // 标签ID
                binding.tvDepositTag.setText(String.format(getResources().getString(R.string.app_tag), currency, address.getTagType()));

                String tip = String.format(getString(R.string.app_balance_deposit_tag_tips), address.getTagType(), currency);
                binding.tvDepositTagTips.setText(tip); // 提示
                binding.tvDepositTagTips.setVisibility(View.VISIBLE);
                // The tag reminder takes the currency, the confirmation count and the tag type,
                // with the currency and tag type each used twice.
                remindChain = String.format(getString(R.string.app_balance_deposit_remind_tag),
                        currency, address.getNumConfirmations(), address.getTagType(), currency, address.getTagType());
            } else if (!TextUtils.isEmpty(onlyMainNet) && "MainNetOnly".equalsIgnoreCase(onlyMainNet)) {
                String tip = String.format(getString(R.string.app_balance_deposit_notes), currency, currency, currency);
                binding.tvDepositTagTips.setText(tip); // 提示
                binding.tvDepositTagTips.setVisibility(View.VISIBLE);
                remindChain = String.format(getString(R.string.app_balance_deposit_remind_tag),
                        currency, address.getNumConfirmations(), address.getTagType(), currency, address.getTagType());
            } else {
                binding.linearTag.setVisibility(View.GONE);           // 标签显示
                binding.viewTagTips.setVisibility(View.GONE);
                remindChain = String.format(getString(R.string.app_balance_deposit_remind), address.getNumConfirmations());
            }

            // A minimum size that parses above zero appends a minimum-size sentence to the
            // reminder. For example, min "10" and currency "USDT" give minSizeTips "10USDT", which
            // is coloured orange from its first position in the text.
            if (DecimalUtil.getSafeDouble(address.getDepositMinSize()) > 0) {
                String minSizeTips = address.getDepositMinSize() + currency;
                String s = remindChain + String.format(getString(R.string.app_balance_deposit_deposit_min_size), minSizeTips);
                SpannableString spannableString = new SpannableString(s);
                int start = spannableString.toString().indexOf(minSizeTips);
                spannableString.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)),
                        start, start + minSizeTips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
                binding.tvTips.setText(spannableString); // 提示
            } else {
                binding.tvTips.setText(remindChain); // 提示
            }

            // 显示链路提示
            showChainTips(selectedAddress.getTips(), depositInfo.getAsset(), selectedAddress.getChainName(), selectedAddress.isGreyDepositButton());

            showAddressQrCode(selectedAddress.getAddress(), selectedAddress.getDestTag(), selectedAddress.isGreyDepositButton());
        } else {
            binding.rlChain.setVisibility(View.GONE);
        }
    }

    /**
     * For a greyed chain, this hides the address and tag, shows the suspended notice, and then
     * refines it from any tips already loaded. Otherwise it shows the address, shows the tag only
     * when it is non-empty, and writes the QR image, then blanks the address while deposits are
     * unavailable.
     */
    public final void showAddressQrCode(String address, String destTag, boolean isGreyDepositButton) {
        if (isGreyDepositButton) {
            binding.rlAddress.setVisibility(View.GONE); // 地址信息模块
            binding.linearTag.setVisibility(View.GONE);
            binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE); // 链下架提示
            binding.tvDepositWithdrawTipsReason.setText(getString(R.string.app_coin_list_deposit_suspended));
            binding.tvDepositWithdrawTipsTime.setText("");

            // The withdraw tips are used only if the tips LiveData already has a value. That
            // value's data is passed on as the list of DepositWithdrawTip.
            if (null != viewModel.depositWithdrawTipsLiveData.getValue()) {
                showWithdrawTip((List) ((LoadResult) viewModel.depositWithdrawTipsLiveData.getValue()).data);
            }
            return;
        }

        binding.rlDepositWithdrawTips.setVisibility(View.GONE); // 链下架提示
        binding.rlAddress.setVisibility(View.VISIBLE); // 地址信息模块
        // The tag row is shown and its copy button enabled only for a non-empty destTag; otherwise
        // the whole row is hidden.
        if (null != destTag && !destTag.isEmpty()) {
            binding.linearTag.setVisibility(View.VISIBLE);
            binding.tvDepositTag.setVisibility(View.VISIBLE);
            binding.tvTagCode.setText(destTag);
            //设置为可以点击
            binding.btnTagCopy.setEnabled(true);
            binding.btnTagCopy.setClickable(true);
        } else {
            binding.linearTag.setVisibility(View.GONE);
        }

        binding.tvAddress.setText(address);
        binding.btnCodeCopy.setEnabled(true);
        binding.btnCodeCopy.setClickable(true);
        //获取保存地址目录
        File file = new File(getHostActivity().getCacheDir(), "/temp/" + Md5Utils.md5HexOfString(binding.tvAddress.getText().toString()) + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        //生成二维码
        if (null != binding.tvAddress.getText().toString() && !TextUtils.isEmpty(binding.tvAddress.getText().toString())) {
            QRCodeUtil.createQRImage(binding.tvAddress.getText().toString(), DensityUtils.dpToPx(130.0F), DensityUtils.dpToPx(130.0F), null, file.getAbsolutePath());
            // Glide reads the image from the file path only after createQRImage has written it, so
            // the image shown is the one just written.
            Glide.with(getHostActivity()).load(file.getAbsolutePath()).into(binding.ivAddressQrc);

        }
        // When the view model says deposits are unavailable, this runs after the QR file is
        // written. It clears the address, hides the QR image, and disables the address copy button
        // with the non-clickable background.
        if (!viewModel.canDeposit) {
            // 当充币有异常时，地址显示为空，复制和二维码不可点击。
            binding.tvAddress.setText("");
            binding.btnCodeCopy.setEnabled(false);
            binding.btnCodeCopy.setClickable(false);
            binding.ivAddressQrc.setVisibility(View.GONE);
            binding.btnCodeCopy.setBackgroundResource(R.drawable.cant_click_btn);
        }
    }
}
