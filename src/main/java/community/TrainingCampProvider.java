/*
 * Binds and handles taps for training camp rows of a node-based list, reported as view type 4.
 * Each row shows a title and a subtitle. Tapping a row opens its link with an ACTION_VIEW intent.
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

import io.garvotix.exchange.account.ui.mine.community.entity.JoinTrainingCampEntity;

public final class TrainingCampProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_join_training_camp;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        // Assumes only JoinTrainingCampEntity nodes reach view type 4. Any other node throws
        // ClassCastException.
        JoinTrainingCampEntity joinTrainingCampEntity = (JoinTrainingCampEntity) baseNode;
        baseViewHolder.setText(R.id.tv_item_title, (CharSequence) joinTrainingCampEntity.getTitle());
        baseViewHolder.setText(R.id.tv_item_hint, (CharSequence) joinTrainingCampEntity.getSubTitle());
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        String link = ((JoinTrainingCampEntity) baseNode).getLink();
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
