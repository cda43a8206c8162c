/*
 * Renders answer options as tappable cells and holds the selection state that QuestionActivity
 * reads on submit. In multi-select mode (isMult 1), selectArray keeps one 0/1 flag per option.
 * Otherwise selectIndex holds the single chosen position. QuestionActivity's click listener
 * updates that state and asks for a redraw, and convert picks the highlighted or normal look from
 * it.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Allocated only when isMult is 1 and sized to the option list; otherwise it stays null.
     */
    public int[] selectArray;
    public int isMult;
    /**
     * A value of -1 means no option has been chosen yet.
     */
    public int selectIndex=-1;


    public OptionAdapter( List<String> data,int isMult) {
        super(R.layout.item_option_type, data);
        this.isMult=isMult;

        if(isMult==1) {
            selectArray=new int[data.size()];
        }
    }

    public void setSelectIndex(int selectIndex){
        this.selectIndex=selectIndex;
        // Redraws every row so the old choice loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {



        if(isMult==1){
            if(selectArray[holder.getAdapterPosition()]==1){
                holder.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                holder.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            }else{
                holder.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                holder.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }else{
            if(holder.getAdapterPosition()==selectIndex){
                holder.setTextColor(R.id.mContent, Color.parseColor("#ffffff"));
                holder.setBackgroundRes(R.id.mContent, R.drawable.bg_option_select);
            }else{
                holder.setTextColor(R.id.mContent, Color.parseColor("#1a1a1a"));
                holder.setBackgroundRes(R.id.mContent, R.drawable.bg_option_normal);
            }
        }

        holder.setText(R.id.mContent,item);
        holder.addOnClickListener(R.id.mContent);

    }
}
