/*
 * Binds listen-list entries into rows that show a 1-based sequence number, the entry title and a
 * video icon. Taps on one row view are passed to an ItemClickListener along with the entry's id
 * and title.
 */
package com.altetor.client.adapter.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetor.client.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altetor.client.bean.save.GetListenList;

import java.util.List;

public class VideoListenDetailAdapter1 extends BaseQuickAdapter<GetListenList, BaseViewHolder> {

    /**
     * Receives row taps and is set through setListener; the click lambda calls it directly, so it
     * must be set before any row is tapped.
     */
    private ItemClickListener listener;

    public VideoListenDetailAdapter1(@Nullable List<GetListenList> data) {
        super(R.layout.item_video_listen_detail, data);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GetListenList bean) {
        // Adapter position is zero-based, so the first row shows "1"; addition runs left to right,
        // so position 1 becomes 1 + 1 = 2 and then the trailing "" turns it into "2".
        helper.setText(R.id.tv_title, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.text2, bean.getTitle());
        // Only a yesVideo value of exactly 1 shows the icon; any other value hides it with GONE,
        // so the icon takes no space.
        if (bean.getYesVideo() == 1) {
            helper.setVisible(R.id.iv_icon, true);
        } else {
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.view_id_04ba);
        helper.getView(R.id.view_id_04ba).setOnClickListener(v -> listener.onItemClick(bean.getId(), bean.getTitle()));
    }

    public interface ItemClickListener {
        void onItemClick(int id, String name);
    }
}
