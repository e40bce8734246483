/*
 * Bottom sheet that shows the payment methods of one provider, passed in as a parcelable
 * PaymentMethodListInfo under "paymentMethodList". onCreateView inflates the layout and builds the
 * view binding by hand, throwing if a required view is missing. onViewCreated fills a
 * PaymentMethodAdapter from that info, adds dividers, and routes close and item clicks to their
 * handlers.
 */
package io.garvotix.exchange.home.ui.bank.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.ui.PickListeners;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.bank.PaymentMethodListener;
import rxview.ViewClicks;
import app.dispatch.ActionConsumer;
import app.consumers.ErrorHandlerConsumer;

import com.ascendex.exchange.IdResources;
import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogBankPaymentMetthodListBinding;
import io.garvotix.exchange.home.ui.bank.adapter.PaymentMethodAdapter;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;

import java.util.concurrent.TimeUnit;

public class PaymentMethodListBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public PaymentMethodListInfo paymentMethodList;
    public DialogBankPaymentMetthodListBinding binding;
    public PaymentMethodListener paymentMethodHelper;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The argument must be present, since onViewCreated calls getPaymentMethods on this value
        // without a null check.
        paymentMethodList = (PaymentMethodListInfo) getArguments().getParcelable("paymentMethodList");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bank_payment_metthod_list, container, false);
        // id always holds the view being looked up, so a failed lookup names that view in the
        // exception. For example, if ib_close is found but recyclerView is not, the message names
        // recyclerView.
        int id = IdResources.ib_close;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, IdResources.ib_close);
        if (closeButton != null) {
            id = IdResources.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, IdResources.recyclerView);
            if (recyclerView != null) {
                id = IdResources.tv_title;
                // The title only has to exist; it is not kept in the binding.
                if ((TextView) ViewBindings.findChildViewById(view, IdResources.tv_title) != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new DialogBankPaymentMetthodListBinding(root, closeButton, recyclerView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseQuickAdapter<PaymentMethodListInfo.PaymentMethodsBean, BaseViewHolder> adapter = new PaymentMethodAdapter(paymentMethodList.getPaymentMethods());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getColor with a null theme resolves the plain color resource.
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getActivity().getResources().getColor(R.color.divider_line_color_in_dialog, null), 1));
        binding.recyclerView.setAdapter(adapter);

        // Clicks within 300 ms of a handled one are ignored, and errors in the click stream go to
        // ErrorHandlerConsumer.
        ViewClicks.clicks(binding.closeButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 26), new ErrorHandlerConsumer(8));

        adapter.setOnItemClickListener(new PickListeners(20, this, adapter));
    }
}
