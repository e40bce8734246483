/*
 * Binds view type 1 rows that show an icon, a title and content text. Each row gets a
 * CopyClickListener on its linear container, so tapping the row copies the text it shows.
 */
package community;

import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;

public final class WechatProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_join_wechat;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        JoinCommunityEntity joinCommunityEntity = (JoinCommunityEntity) baseNode;
        ((ImageView) baseViewHolder.getView(R.id.iv_item_ic)).setImageResource(joinCommunityEntity.getIcImage());
        baseViewHolder.setText(R.id.tv_item_title, (CharSequence) joinCommunityEntity.getTitle());
        // The content goes into tv_item_hint, which is the view CopyClickListener reads when
        // copying.
        baseViewHolder.setText(R.id.tv_item_hint, (CharSequence) joinCommunityEntity.getContent());
        // A new listener is set on every bind. It replaces the old one and captures the current
        // holder, so a recycled row copies its current text.
        baseViewHolder.getView(com.ixrerex.core.R.id.linear).setOnClickListener(new CopyClickListener(this, baseViewHolder));
    }
}
