/*
 * Gives the banner view its item layout and loads each HomeBannerEntity's image URL into that
 * layout's image view with Glide. The same placeholder image shows while an image loads and when
 * loading fails.
 */
package io.garvotix.exchange.home.adapter;

import android.widget.ImageView;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.garvotix.exchange.home.entity.HomeBannerEntity;

public class NBannerAdapter extends BaseBannerAdapter<HomeBannerEntity> {

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.layout_banner_item;
    }

    @Override
    public final void bindData(BaseViewHolder<HomeBannerEntity> holder, HomeBannerEntity data, int position) {
        ImageView im = holder.findViewById(R.id.iv_roll_img);
        Glide.with(holder.itemView.getContext()).load(data.getImgUrl()).placeholder(R.mipmap.ic_home_banner_placeholder).error(R.mipmap.ic_home_banner_placeholder).into(im);
    }
}
