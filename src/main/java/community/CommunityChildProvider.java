/*
 * Binds and handles taps for child rows of a node-based list, reported as view type 3. Each row
 * shows a title and a link. Tapping a row opens its link with an ACTION_VIEW intent.
 */
package community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;

public final class CommunityChildProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_child_account;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // Assumes only JoinCommunityChildEntity nodes reach view type 3. Any other node throws
        // ClassCastException.
        JoinCommunityChildEntity joinCommunityChildEntity = (JoinCommunityChildEntity) baseNode;
        baseViewHolder.setText(R.id.tv_title, (CharSequence) joinCommunityChildEntity.getTitle());
        baseViewHolder.setText(R.id.tv_link, (CharSequence) joinCommunityChildEntity.getLink());
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        String link = ((JoinCommunityChildEntity) baseNode).getLink();
        // The row must be inflated with an Activity context, or this cast fails.
        Activity activity = (Activity) view.getContext();
        // Any failure from parsing or starting the intent, such as no app able to handle the URI,
        // is caught and only printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
