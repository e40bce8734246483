package io.garvotix.exchange.balance.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter whose rows are view bindings: each row's binding is created once with the
 * row view and kept in the view's tag, and convert hands it to bind together with the item.
 */
public abstract class BindingQuickAdapter<T, B extends ViewBinding> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BindingQuickAdapter(List<T> data) {
        super(0, data);
    }

    /** Inflates one row, not attached to the parent. */
    protected abstract B inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /** Shows the item in the row. */
    protected abstract void bind(@NonNull BaseViewHolder holder, @NonNull B binding, T item);

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = inflate(LayoutInflater.from(parent.getContext()), parent);
        binding.getRoot().setTag(binding);
        return createBaseViewHolder(binding.getRoot());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        bind(holder, (B) holder.itemView.getTag(), item);
    }
}
