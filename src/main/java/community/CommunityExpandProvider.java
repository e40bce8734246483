/*
 * Renders expandable group rows (view type 2) and handles their taps. A group with child nodes
 * expands or collapses in place through the adapter with payload 110. The payload version of
 * convert picks up that 110 and animates the arrow, while a full bind sets the arrow angle
 * directly. A group without children instead opens its link with an ACTION_VIEW intent. The arrow
 * sits at 0 degrees when collapsed and -90 degrees when expanded.
 */
package community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;

import java.util.Iterator;
import java.util.List;

public final class CommunityExpandProvider extends BaseNodeProvider {
    // Rotates the arrow to match the expanded state, animated or at once
    public final void updateArrow(BaseViewHolder baseViewHolder, BaseNode baseNode, boolean animate) {
        // The animated path runs a 200 ms ViewCompat animation to the target angle. The other path
        // jumps there with setRotation.
        JoinCommunityEntity joinCommunityEntity = (JoinCommunityEntity) baseNode;
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_arrow);
        if (!joinCommunityEntity.isExpanded()) {
            if (animate) {
                io.flutter.embedding.android.ScreenHelpers.rotateTo(ViewCompat.animate(imageView).setDuration(200L), 0.0f);
                return;
            } else {
                imageView.setRotation(0.0f);
                return;
            }
        }
        if (animate) {
            io.flutter.embedding.android.ScreenHelpers.rotateTo(ViewCompat.animate(imageView).setDuration(200L), -90.0f);
        } else {
            imageView.setRotation(-90.0f);
        }
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_account;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode baseNode, int position) {
        JoinCommunityEntity joinCommunityEntity = (JoinCommunityEntity) baseNode;
        // A null child list and an empty one are treated the same, so such a group behaves as a
        // plain link row.
        if (joinCommunityEntity.getChildNode() != null && !joinCommunityEntity.getChildNode().isEmpty()) {
            // The 110 passed here must match the value checked in convert(holder, node, payloads).
            // If they differ, the arrow no longer animates on toggle.
            getAdapter().expandOrCollapse(position, true, true, 110);
            return;
        }
        String link = joinCommunityEntity.getLink();
        // The row must be inflated with an Activity context, or this cast fails.
        Activity activity = (Activity) view.getContext();
        // Any failure from parsing or starting the intent is caught and only printed.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode, List<?> list) {
        // Checks every payload. Each Integer equal to 110 triggers an animated arrow update, and
        // all other payloads are ignored.
        Iterator<?> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if ((next instanceof Integer) && ((Integer) next).intValue() == 110) {
                updateArrow(baseViewHolder, baseNode, true);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        JoinCommunityEntity joinCommunityEntity = (JoinCommunityEntity) baseNode;
        ((ImageView) baseViewHolder.getView(R.id.iv_item_ic)).setImageResource(joinCommunityEntity.getIcImage());
        baseViewHolder.setText(R.id.tv_item_title, (CharSequence) joinCommunityEntity.getTitle());
        // INVISIBLE hides the hint but keeps its space in the layout.
        baseViewHolder.getView(R.id.tv_item_hint).setVisibility(View.INVISIBLE);
        // Sets the angle without animation, so a rebound or recycled row shows the correct arrow
        // at once.
        updateArrow(baseViewHolder, baseNode, false);
    }
}
