/*
 * Supplies the short-video detail pages, each bound by ShotVideoDetailViewHolder, and reports item
 * count and playability through the IExoAdapter methods. Tap, seek bar and like events go from
 * each holder to the single ShotVideoListener passed to the constructor.
 */
package com.altetor.client.adapter.shotvideo;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.rv.IExoAdapter;
import com.altetor.client.R;
import com.altetor.client.adapter.holder.ShotVideoDetailViewHolder;
import com.altetor.client.bean.shotvideo.ShotVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ShotVideoDetailAdapter extends RecyclerView.Adapter<ShotVideoDetailViewHolder>
        implements IExoAdapter {

    private AppCompatActivity activity;
    private ShotVideoListener listener;
    private List<ShotVideoBean.DataBean> dataList;
    /**
     * Holds only the most recently created holder, since each onCreateViewHolder call overwrites
     * it.
     */
    private ShotVideoDetailViewHolder viewHolder;

    public interface ShotVideoListener {
        void onItemClick(ShotVideoBean.DataBean dataBean);

        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(SeekBar seekBar, int progress,
                               boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);

        void onLikeClick(ShotVideoBean.DataBean dataBean);
    }

    public ShotVideoDetailAdapter(AppCompatActivity activity,
                                  List<ShotVideoBean.DataBean> topicAll,
                                  ShotVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dataList = topicAll;
        // A null list is replaced by an empty one, so getItemCount and isPlayable report zero
        // items instead of failing. A non-null list is kept by reference.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShotVideoDetailViewHolder holder, int position) {
        // All binding is handed to the holder, which receives the entry at this position.
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ShotVideoDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same listener, so events from any page reach one handler.
        viewHolder = new ShotVideoDetailViewHolder(LayoutInflater.from(
                activity).inflate(R.layout.item_shot_video_detail, parent, false), listener);
        return viewHolder;
    }

    @Override
    public int getItemCount2() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isPlayable(int position) {
        // Valid positions run from 0 to count minus 1. With 3 items, -1 and 3 return false, while
        // 0, 1 and 2 return true.
        return ((position >= 0) && (position < getItemCount2()));
    }
}
