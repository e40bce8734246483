/*
 * Click listener that passes the row's hint TextView and the provider's context to Utils.copyText,
 * then shows a short copy-success toast.
 */
package community;

import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.utils.Utils;

import toast.ToastUtils;

public final class CopyClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final WechatProvider provider;

    public CopyClickListener(WechatProvider wechatProvider, BaseViewHolder baseViewHolder) {
        this.provider = wechatProvider;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Reads the hint view from the holder captured at construction, which is the holder bound
        // when the listener was attached.
        Utils.copyText((TextView) this.holder.getView(R.id.tv_item_hint), this.provider.getContext());
        ToastUtils.showShort(view.getContext().getResources().getString(R.string.app_commot_copy_success));
    }
}
