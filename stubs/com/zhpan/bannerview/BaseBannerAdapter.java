// Stand-in for the BannerViewPager page adapter.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates one page per item from getLayoutId and binds it with bindData. When the banner loops,
 * the adapter reports a very large count and every adapter position maps onto an item by modulo,
 * so the pager can keep going in either direction.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int MAX_VALUE = 500;

    final List<T> items = new ArrayList<>();
    boolean canLoop;
    public PageClickListener pageClickListener;

    /**
     * Reports a tap on the page showing the item at position.
     */
    public interface PageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindData(BaseViewHolder<T> holder, T data, int position);

    public int getListSize() {
        return items.size();
    }

    int getRealPosition(int adapterPosition) {
        int size = items.size();
        return size == 0 ? 0 : adapterPosition % size;
    }

    void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return canLoop && items.size() > 1 ? MAX_VALUE : items.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder<T> holder = new BaseViewHolder<>(view);
        view.setOnClickListener(clicked -> {
            int adapterPosition = holder.getAdapterPosition();
            if (pageClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                pageClickListener.onPageClick(clicked, getRealPosition(adapterPosition));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int realPosition = getRealPosition(position);
        bindData(holder, items.get(realPosition), realPosition);
    }
}
