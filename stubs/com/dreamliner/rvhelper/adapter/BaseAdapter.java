// Stands in for Dreamliner RvHelper's BaseAdapter: a RecyclerView adapter over a list of items with
// an optional footer block after them. Subclasses make their holders (createCustomViewHolder, with
// inflateItemView and getItemClickListener to hand on) and bind rows (bindView); the app's call
// sites name these members by obfuscated letters.
package com.dreamliner.rvhelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int FOOTER_VIEW = 0x00000333;

    private final ItemClickListener itemClickListener;
    private final List<T> data = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private LinearLayout footerLayout;
    private Context context;

    public BaseAdapter(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public abstract VH createCustomViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindView(VH holder, int position);

    protected View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /** The context of the list the rows are shown in (set once the first row is made). */
    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    /** Shows these items instead of the current ones. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer.getParent() instanceof ViewGroup) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        footers.add(footer);
        if (footerLayout != null) {
            footerLayout.addView(footer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + (footers.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= data.size() ? FOOTER_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            return new BaseViewHolder(footerLayout(parent), null);
        }
        return createCustomViewHolder(parent, viewType);
    }

    private LinearLayout footerLayout(ViewGroup parent) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(parent.getContext());
            boolean horizontal = parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof LinearLayoutManager
                    && ((LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
            footerLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(horizontal
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (View footer : footers) {
                footerLayout.addView(footer);
            }
        } else if (footerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerLayout.getParent()).removeView(footerLayout);
        }
        return footerLayout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != FOOTER_VIEW) {
            bindView((VH) holder, position);
        }
    }
}
