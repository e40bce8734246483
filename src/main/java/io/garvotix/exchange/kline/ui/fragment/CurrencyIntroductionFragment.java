/*
 * Shows the active currency's introduction by observing a load result from an activity-scoped
 * view-model and switching between the content and the empty state. Each symbol emitted by the
 * shared K-line view-model triggers a reload, and one extra load is started at once with the
 * current symbol. The binding created in onCreateView must exist before onActivityCreated
 * registers the observers, because every branch of the result observer writes through it. The
 * "more" text is wrapped in a clickable span, and copy actions go through a LinkCopyAction bound
 * to this fragment.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBinding;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.viewmodel.CurrencyIntroductionViewModel;
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel;
import app.bind.callback.TypedClickableSpan;

/**
 * Tab fragment that shows the introduction of the active currency. Reloads the introduction whenever the shell's
 * symbol changes and shows either the loaded content or the empty state.
 */
public class CurrencyIntroductionFragment extends BaseFragment {

    /**
     * Binding of the introduction layout.
     */
    public FragmentCurrencyIntroductionBinding binding;

    /**
     * Loads the introduction for a symbol and publishes the load result.
     */
    public CurrencyIntroductionViewModel introViewModel;

    /**
     * Renders the introduction result (content with copy handler and "more" link, or the empty state), reloads it on
     * symbol changes, then kicks off the initial fetch.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the host activity, so the load result is shared with the activity's other
        // fragments and outlives this fragment's view.
        introViewModel = new ViewModelProvider(getHostActivity()).get(CurrencyIntroductionViewModel.class);

        // A success with non-null data shows the content, while a success with null data and an
        // error both show the empty state. Any other state only resets the bound introduction and
        // leaves visibility unchanged.
        introViewModel.introductionData.observe(getViewLifecycleOwner(), currencyIntroductionResult -> {
            if (currencyIntroductionResult.isSuccess()) {
                CurrencyIntroduction introduction = (CurrencyIntroduction) currencyIntroductionResult.data;
                if (introduction != null) {
                    binding.setIntroduction(introduction);
                    binding.setHandler(new LinkCopyAction(this));
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(introduction.getZendeskLink())) {
                        binding.moreText.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the link's space in the layout when
                        // there is no link to open.
                        binding.moreText.setVisibility(View.INVISIBLE);
                    }
                    // The span runs from 0 to the text's length, so a tap anywhere on the text
                    // reaches TypedClickableSpan with this fragment and the argument 16.
                    SpannableStringBuilder spanString = new SpannableStringBuilder(binding.moreText.getText());
                    spanString.setSpan(new TypedClickableSpan(this, 16), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.moreText.setClickable(false);
                    binding.moreText.setText(spanString);
                    // LinkMovementMethod is what routes taps on the text to the span.
                    binding.moreText.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight keeps the tapped span from showing a coloured
                    // background.
                    binding.moreText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
                } else {
                    binding.emptyLayout.showEmpty();
                    binding.rootLayout.setVisibility(View.GONE);
                }
            } else if (currencyIntroductionResult.isError()) {
                binding.emptyLayout.showEmpty();
                binding.rootLayout.setVisibility(View.GONE);
            } else {
                // Clears the previous symbol's content from the bound fields while a result is
                // neither success nor error.
                binding.setIntroduction(new CurrencyIntroduction());
            }
        });

        KLineFuturesTradeViewModel klineViewModel = new ViewModelProvider(getHostActivity()).get(KLineFuturesTradeViewModel.class);

        klineViewModel.symbolData.observe(getViewLifecycleOwner(), symbol -> {
            introViewModel.loadIntroduction(symbol);
        });

        // Passes the symbol's current value, which is null when no symbol has been set yet.
        introViewModel.loadIntroduction(klineViewModel.symbolData.getValue());
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_currency_introduction, container, false);
        // Gives the layout's binding expressions an empty object to read before the first result
        // arrives.
        binding.setIntroduction(new CurrencyIntroduction());
        return binding.getRoot();
    }
}
