package com.client.ytkorean.user_welfare.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.image.ImageLoader2;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.ArrayList;

/**
 * A row of round user avatars, each overlapping the one before it by a third.
 */
public class DiscussionAvatarView extends LinearLayout {

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows one avatar for each picture address, in order. */
    public void setIcons(ArrayList<String> urls) {
        removeAllViews();
        int size = DensityUtil.dip2px(getContext(), 30);
        for (int i = 0; i < urls.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) params.leftMargin = -size / 3;
            addView(avatar, params);
            ImageLoader2.getInstance().displayCircle(avatar, urls.get(i));
        }
    }
}
