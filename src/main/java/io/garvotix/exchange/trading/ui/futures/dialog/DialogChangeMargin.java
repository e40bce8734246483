/*
 * A bottom-sheet dialog that lets the user add or remove isolated margin on one futures position
 * and previews the resulting liquidation price. newInstance packs the contract and flags into
 * arguments, and onAttach unpacks them. onCreateView builds the binding and fetches
 * activity-scoped view models, and onViewCreated wires the controls. Each edit of the amount runs
 * through ChangeMarginMapper to refresh the liquidation-price text through ChangeMarginConsumer,
 * and separately toggles the OK button; ChangeMarginClickListener handles OK and Cancel. Those
 * helpers read binding, contracts, isRalvoVo, traderId and the view models straight from this
 * dialog's public fields, so those fields must be set before the controls are used.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogChangeMarginBinding;
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel;
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.invite2.RadioCheckDispatcher;
import app.callback.ResultMapper;
import app.rx.binding.TextViewObservables;

public class DialogChangeMargin extends BaseBottomSheetDialogFragment {

    /**
     * Zero is passed as the action or kind that means the OK-button submit, the amount-sign mapper
     * and the liquidation-text consumer.
     */
    public static final int DEFAULT_ACTION;

    /**
     * Both view models come from the host activity in onCreateView, so they are shared with other
     * fragments of that activity; they are null before that call.
     */
    public FuturesViewModel futuresViewModel;
    public RalvoVoViewModel ralvoVoViewModel;
    /**
     * Assigned in onCreateView. The helper classes dereference it, so none of them may run before
     * the view exists.
     */
    public DialogChangeMarginBinding binding;
    /**
     * The position being edited, set in onAttach. The mapper reads its margin, PnL, mark price,
     * notional and MMR; the click listener reads its symbol, side and position id.
     */
    public Contracts contracts;
    public String displaySymbol;

    /**
     * These boxed flags start FALSE and are overwritten in onAttach. Bundle.getBoolean gives false
     * for an absent key, so they hold a value after attach.
     */
    public Boolean isRalvoVo = Boolean.FALSE;

    public Boolean isFollower = Boolean.FALSE;
    /**
     * Overwritten in onAttach from the "toRalvoVoWithTraderId" argument, which is null if the
     * caller passed null.
     */
    public String traderId = "";

    /**
     * When true, onViewCreated hides the liquidation-price row; the price stream is still wired
     * and computed.
     */
    public Boolean hideLiquidationPrice = Boolean.FALSE;

    static {
        DEFAULT_ACTION = 0;
    }

    /**
     * The keys written here must match the keys read in onAttach. traderId is stored under
     * "toRalvoVoWithTraderId", not "traderId".
     */
    public static DialogChangeMargin newInstance(Contracts contracts, boolean isRalvoVo, boolean hideLiquidationPrice, boolean isFollower, String traderId) {

        // The whole Contracts object is stored with putSerializable, so it must be Serializable,
        // and it is restored from the arguments whenever the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable("contracts", contracts);
        bundle.putBoolean("isRalvoVo", isRalvoVo);
        bundle.putBoolean("hideLiquidationPrice", hideLiquidationPrice);
        bundle.putBoolean("isFollower", isFollower);
        bundle.putString("toRalvoVoWithTraderId", traderId);

        DialogChangeMargin changeMargin = new DialogChangeMargin();
        changeMargin.setArguments(bundle);
        return changeMargin;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // contracts must be present here, because the display-name lookup below calls
        // contracts.getSymbol() and a null contract throws at that call.
        contracts = (Contracts) getArguments().getSerializable("contracts");
        isRalvoVo = getArguments().getBoolean("isRalvoVo");
        hideLiquidationPrice = getArguments().getBoolean("hideLiquidationPrice");
        isFollower = getArguments().getBoolean("isFollower");
        traderId = getArguments().getString("toRalvoVoWithTraderId");
        // The config's display name for the symbol; the title and all four subtitle formats use
        // it.
        displaySymbol = androidx.room.AppHelpers.getFuturesConfig().getDisplayName(contracts.getSymbol());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_change_margin, container, false);

        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.cl_button;
        // id always holds the view currently being looked up. When a check fails, the exception
        // below therefore names the first absent view, e.g. mbt_ok if only that button is gone
        // from the layout.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_button) != null) {
            id = R.id.et_amount;
            EditText etAmount = (EditText) ViewBindings.findChildViewById(view, R.id.et_amount);
            if (etAmount != null) {
                id = R.id.ll_can_add;
                LinearLayout llCanAdd = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_can_add);
                if (llCanAdd != null) {
                    id = R.id.ll_can_remove;
                    LinearLayout llCanRemove = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_can_remove);
                    if (llCanRemove != null) {
                        id = R.id.ll_liquidation_price;
                        LinearLayout llLiquidationPrice = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.ll_liquidation_price);
                        if (llLiquidationPrice != null) {
                            id = R.id.mbt_cancel;
                            MaterialButton mbtCancel = (MaterialButton) ViewBindings.findChildViewById(view,
                                    R.id.mbt_cancel);
                            if (mbtCancel != null) {
                                id = R.id.mbt_ok;
                                MaterialButton mbtOk = (MaterialButton) ViewBindings.findChildViewById(view,
                                        R.id.mbt_ok);
                                if (mbtOk != null) {
                                    id = R.id.rb_add;
                                    RadioButton rbAdd = (RadioButton) ViewBindings.findChildViewById(view,
                                            R.id.rb_add);
                                    if (rbAdd != null) {
                                        id = R.id.rb_remove;
                                        RadioButton rbRemove = (RadioButton) ViewBindings.findChildViewById(view,
                                                R.id.rb_remove);
                                        if (rbRemove != null) {
                                            id = R.id.rg_type;
                                            RadioGroup rgType = (RadioGroup) ViewBindings.findChildViewById(view,
                                                    R.id.rg_type);
                                            if (rgType != null) {
                                                id = R.id.tv_can_add_collateral;
                                                TextView tvCanAddCollateral = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_can_add_collateral);
                                                if (tvCanAddCollateral != null) {
                                                    id = R.id.tv_can_remove_collateral;
                                                    TextView tvCanRemoveCollateral = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_can_remove_collateral);
                                                    if (tvCanRemoveCollateral != null) {
                                                        id = R.id.tv_liquidation_price;
                                                        TextView tvLiquidationPrice = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_liquidation_price);
                                                        if (tvLiquidationPrice != null) {
                                                            id = R.id.tv_margin_sub_title;
                                                            TextView tvMarginSubTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_margin_sub_title);
                                                            if (tvMarginSubTitle != null) {
                                                                id = R.id.tv_margin_title;
                                                                TextView tvMarginTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_margin_title);
                                                                if (tvMarginTitle != null) {
                                                                    id = R.id.tv_now_collateral;
                                                                    TextView tvNowCollateral = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tv_now_collateral);
                                                                    if (tvNowCollateral != null) {
                                                                        id = R.id.tv_tips_20x;
                                                                        // tv_tips_20x, tv_tips_collateral_low,
                                                                        // v_divider_title and cl_button must exist for the
                                                                        // dialog to build, although the binding keeps no
                                                                        // reference to them.
                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tv_tips_20x) != null) {
                                                                            id = R.id.tv_tips_collateral_low;
                                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tv_tips_collateral_low) != null) {
                                                                                id = R.id.v_divider_title;
                                                                                if (ViewBindings.findChildViewById(view,
                                                                                        R.id.v_divider_title) != null) {
                                                                                    // The root view is cast to LinearLayout, so the
                                                                                    // layout's root element must be one.
                                                                                    binding = new DialogChangeMarginBinding((LinearLayout) view,
                                                                                            etAmount, llCanAdd, llCanRemove, llLiquidationPrice,
                                                                                            mbtCancel, mbtOk, rbAdd, rbRemove, rgType,
                                                                                            tvCanAddCollateral, tvCanRemoveCollateral,
                                                                                            tvLiquidationPrice, tvMarginSubTitle, tvMarginTitle,
                                                                                            tvNowCollateral);

                                                                                    // Activity scoping means submitOrder results and
                                                                                    // position data live in the same instances that
                                                                                    // other fragments of this activity obtain.
                                                                                    futuresViewModel = new ViewModelProvider(requireActivity()).get(FuturesViewModel.class);
                                                                                    ralvoVoViewModel = new ViewModelProvider(requireActivity()).get(RalvoVoViewModel.class);

                                                                                    return binding.getRoot();
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; the message carries the
        // resource name of that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is torn down, the submit-order LiveData is handed to
        // ScreenHelpers.postLoading.
        io.flutter.embedding.android.ScreenHelpers.postLoading(futuresViewModel.getSubmitOrderResult());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both branches set the visibility explicitly, so the row depends only on the argument and
        // not on the layout default.
        if (hideLiquidationPrice) {
            binding.llLiquidationPrice.setVisibility(View.GONE);
        } else {
            binding.llLiquidationPrice.setVisibility(View.VISIBLE);
        }

        // When there is nothing to show, the dialog dismisses without wiring the inputs. The
        // LiveData observers and the followTrader call below still run in that case.
        if (futuresViewModel.getPosition() == null) {
            dismiss();
        } else {
            binding.tvMarginTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin),
                    displaySymbol));
            // The initial bold styling and subtitle assume add mode is the selected direction.
            updateMarginTypeUi(true);
            binding.rgType.setOnCheckedChangeListener(new RadioCheckDispatcher(this, 9));

            binding.mbtOk.setOnClickListener(new ChangeMarginClickListener(this, DEFAULT_ACTION));
            binding.etAmount.addTextChangedListener(new DecimalInputWatcher(2));
            binding.mbtCancel.setOnClickListener(new ChangeMarginClickListener(this, 1));
            // 根据输入金额计算预估强平价格
            TextViewObservables.textChanges(binding.etAmount)
                    .map(new ResultMapper(8))
                    .map(new ChangeMarginMapper(this, DEFAULT_ACTION))
                    .map(new ChangeMarginMapper(this, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChangeMarginConsumer(this, DEFAULT_ACTION));
            // The chain above needs the sign mapper (kind 0) to run before the liquidation mapper
            // (kind 1), because the liquidation mapper adds its input to the isolated margin;
            // observeOn moves the text update to the main thread. This second, independent
            // subscription on the same text maps each value with ResultMapper(9) and feeds the
            // Boolean to ChangeMarginConsumer kind 1, which enables or disables OK.
            TextViewObservables.textChanges(binding.etAmount)
                    .map(new ResultMapper(9))
                    .subscribe(new ChangeMarginConsumer(this, 1));
        }
        // The observers are bound to the view lifecycle owner. MarginChangeObserver kinds 0 to 3
        // handle the submit result, the position result, the follow result and the follower orders
        // in turn.
        futuresViewModel.getSubmitOrderResult().observe(this.getViewLifecycleOwner(), new MarginChangeObserver(this, DEFAULT_ACTION));
        futuresViewModel.getPositionResult().observe(this.getViewLifecycleOwner(), new MarginChangeObserver(this, 1));
        ralvoVoViewModel.getFollowResult().observe(this.getViewLifecycleOwner(), new MarginChangeObserver(this, 2));
        ralvoVoViewModel.getFollowerOrdersByTrader().observe(this.getViewLifecycleOwner(), new MarginChangeObserver(this, 3));

        // followTrader is requested on every view creation with the traderId from the arguments,
        // whatever its value.
        ralvoVoViewModel.followTrader(traderId);
    }

    /**
     * Makes the selected radio bold and the other normal, then picks one of four subtitles by
     * direction and contract side, each formatted with displaySymbol. For example, a short
     * position in remove mode shows app_futures_change_margin_short_remove.
     */
    public final void updateMarginTypeUi(boolean isAddSelected) {
        if (isAddSelected) {
            binding.rbAdd.setTypeface(null, Typeface.BOLD);
            binding.rbRemove.setTypeface(null, Typeface.NORMAL);
        } else {
            binding.rbRemove.setTypeface(null, Typeface.BOLD);
            binding.rbAdd.setTypeface(null, Typeface.NORMAL);
        }

        // Side comes from contracts.isShort(); any position that is not short gets the long texts.
        boolean isShort = contracts.isShort();

        if (isAddSelected) {
            if (isShort) {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_short_add),
                        displaySymbol));
            } else {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_long_add),
                        displaySymbol));
            }

        } else {

            if (isShort) {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_short_remove),
                        displaySymbol));
            } else {
                binding.tvMarginSubTitle.setText(String.format(getResources().getString(R.string.app_futures_change_margin_long_remove),
                        displaySymbol));
            }

        }
    }

}
