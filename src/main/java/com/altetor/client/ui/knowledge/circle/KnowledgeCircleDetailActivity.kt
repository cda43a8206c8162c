/*
 * Shows one study group from the "bean" extra: its title, icon and texts fill the header, and its
 * pictures, ordered by orderCode, fill a three-column grid. The join button posts a
 * TextPair("counselor") event on EventBus, then opens the mini program at the "path" extra.
 * Tapping a picture hands the whole URL list and the tapped index to SocialPicDetailActivity.
 */
package com.altetor.client.ui.knowledge.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeCircleGroupsBean
import com.altetor.client.extensions.NavigationUtils
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.ui.social.SocialPicDetailActivity
import com.client.ytkorean.library_base.event.TextPair
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.WxShareUtil
import kotlinx.android.synthetic.main.activity_knowledge_circle_detail.*
import org.greenrobot.eventbus.EventBus

/**
 * One study group of the knowledge circle (extra "bean"): its introduction and pictures; a picture
 * opens the picture viewer, the button opens the consultant's mini program (extra "path").
 */
class KnowledgeCircleDetailActivity : ShellBaseActivity() {

    override fun getLayoutId() = R.layout.activity_knowledge_circle_detail

    override fun initView() {
        // The cast fails if the extra is missing or of another type, so every caller has to put a
        // KnowledgeCircleGroupsBean here.
        val group = intent.getSerializableExtra("bean") as KnowledgeCircleGroupsBean
        val path = intent.getStringExtra("path")
        title_bar.setOnBackListener { finish() }
        title_bar.setTitle(group.title)
        GlideUtils.load(this, group.icon, iv_logo)
        tv_title.text = group.title
        tv_subhead.text = group.subhead
        tv_introduce.text = group.introduce
        bt_join.text = group.btnText
        bt_join.setOnClickListener {
            EventBus.getDefault().post(TextPair("counselor"))
            WxShareUtil.openMiniProgram(path)
        }
        // Sorted ascending by orderCode, so images with codes 3, 1, 2 show as 1, 2, 3. The result
        // is copied into an ArrayList because Bundle.putStringArrayList accepts only that type.
        val urls = ArrayList(group.dataGroupImages.sortedBy { it.orderCode }.map { it.imageUrl })
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_knowledge_circle_image, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The item layout's root view has to be an ImageView for this cast to succeed.
                GlideUtils.load(this@KnowledgeCircleDetailActivity, urls[position], holder.itemView as ImageView)
                holder.itemView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putStringArrayList("list", urls)
                    // The bound index, so the viewer opens on the tapped picture and can page
                    // through the rest.
                    bundle.putInt("selected", position)
                    NavigationUtils.goActivityWithBundle(this@KnowledgeCircleDetailActivity, bundle, SocialPicDetailActivity::class.java)
                }
            }
        }
    }
}
