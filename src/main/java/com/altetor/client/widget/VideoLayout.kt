/*
 * A home-feed card that inflates the video layout, sizes its container to 16:9 and forwards taps
 * to an OnVideoLayoutListener. populate fills the cover, the count text and the collect state from
 * a HomeVideoFedBean.DataBean. The populatemerge variants call populate, hide the ad image, and
 * show it again only when a banner is present. Taps on the card, the video container, the collect
 * area, the perform button and the ad image each map to one listener method.
 */
package com.altetor.client.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.client.ytkorean.library_base.av.cover.ExoCoverLayout
import com.client.ytkorean.library_base.utils.GlideUtils
import com.altetor.client.R
import com.altetor.client.bean.RecommendFedBean
import com.altetor.client.bean.home.HomeVideoFedBean
import com.altetor.client.utils.CountUtils
import kotlinx.android.synthetic.main.layout_home_video.view.*

class VideoLayout : ConstraintLayout, View.OnClickListener {

    interface OnVideoLayoutListener {
        fun onVideoCollect()
        fun onVideoGoPerform()
        fun postWebActivity()
        fun postListenActivity()
        fun goPlayDetail()
    }

    // Set by the host. While it is null, onClick returns early and the card-level taps do nothing.
    var onVideoLayoutListener: OnVideoLayoutListener? = null

    // The layout is inflated inside the constructor, so its children exist before onFinishInflate
    // wires them up.
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0) {
        View.inflate(context, R.layout.layout_home_video, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onVideoLayoutListener?.goPlayDetail()
            }
        })
        // fl_container exists only after inflation, so its height is adjusted here.
        changeHeight()
        ll_collect.setOnClickListener(this)
        bt_go_perform.setOnClickListener(this)
        adpicture_image.setOnClickListener(this)


    }

    @SuppressLint("SetTextI18n")
    fun populate(bean: HomeVideoFedBean.DataBean) {
        ecl.setCoverUrl(bean.coverImageUrl)
        // This listener is replaced on every populate call and, like the card itself, leads to
        // goPlayDetail.
        exo_container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onVideoLayoutListener?.goPlayDetail()
            }

        })
        // Both counts are formatted by CountUtils.getSimpleCount before they go into the
        // knowledge-points and learners text.
        tv_knowledge.text = "${CountUtils.getSimpleCount(bean.pointNum)}个知识点 · ${CountUtils.getSimpleCount(bean.lookNum)}人已学习"

        // An isCollect of 0 shows the not-collected icon and text; any other value shows the
        // collected state.
        if (bean?.isCollect == 0) {
            iv_collect.setImageResource(R.drawable.lable_bt_collection)
            tv_collect.text = "收藏"
        } else {
            iv_collect.setImageResource(R.drawable.icon_collected)
            tv_collect.text = "已收藏"
        }

    }

    fun populatemerge(bean: HomeVideoFedBean.DataBean, data: RecommendFedBean) {
        populate(bean = bean)
        // The ad image is hidden first, so a card that showed a banner earlier is hidden again
        // when the new data has none.
        adpicture_image.visibility =  View.GONE
        // Both banners must be non-null, but the image shown comes from data.banner.
        if (bean?.banner != null && data.banner != null) {
            populateAdpicture(data!!.banner!!)



        }
    }

    fun populatemerge(bean: HomeVideoFedBean.DataBean) {
        populate(bean = bean)
        adpicture_image.visibility = View.GONE
        if (bean.banner != null) {
            populateAdpicture(bean.banner!!)
        }
    }

    private fun changeHeight() {
        // 高度按 16:9 跟随去掉两侧边距后的宽度
        val displayMetrics = context.resources.displayMetrics
        val VIEW_PADDING = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics)
        // Example: on a 1080 px wide screen at density 3, the padding is 48 px, so (1080 - 96) * 9
        // / 16 = 553.5, which toInt truncates to 553.
        val mViewDetailHeight = 1.0f * 9 * (displayMetrics.widthPixels - 2 * VIEW_PADDING) / 16
        val containerParams = fl_container.layoutParams as ConstraintLayout.LayoutParams
        containerParams.height = mViewDetailHeight.toInt()
        fl_container.layoutParams = containerParams
    }


    override fun onClick(v: View?) {
        if (onVideoLayoutListener == null) {
            return
        }
        when (v?.id) {
            R.id.ll_collect -> {
                onVideoLayoutListener?.onVideoCollect()
            }

            R.id.bt_go_perform -> {
                onVideoLayoutListener?.onVideoGoPerform()
            }
            R.id.ivShare -> {
            }
            R.id.adpicture_image -> {
                onVideoLayoutListener?.postWebActivity()
            }
        }
    }


    private fun populateAdpicture(banner: HomeVideoFedBean.DataBean.Banner) {
       // The view is made visible before GlideUtils loads the banner image into it.
       adpicture_image.visibility = View.VISIBLE
        GlideUtils.load(context, banner.imgUrl, adpicture_image)

    }

    fun rudioimage(view: ImageView, url: String) {
        // RoundedCorners takes its radius in pixels, so the corners are 25 px whatever the screen
        // density.
        val options = RequestOptions.bitmapTransform(RoundedCorners(25))

        Glide.with(context).load(url).apply(options).into(view)
    }

}
