/*
 * A FrameLayout that inflates the picture-detail layout into itself when it is built and then
 * shows a fixed drawable in its image view. A host can set an OnKnowledgeJudgeLayoutListener,
 * which has reference-video and collect callbacks that each take a KnowledgeFedBean.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import kotlinx.android.synthetic.main.layout_knowledgad_picturedetail.view.*

class KnowledgeadpictureLayout@JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), View.OnClickListener {

    interface OnKnowledgeJudgeLayoutListener {
        fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean)

        fun onKnowledgeCollect(bean: KnowledgeFedBean)
    }

    var listener: OnKnowledgeJudgeLayoutListener? = null

    init {
        // Passing this as the root adds the inflated children directly to this view, so
        // image_adpicture can be found on it.
        View.inflate(context, R.layout.layout_knowledgad_picturedetail, this)
    }

    private var mKnowledgeFedBean: KnowledgeFedBean? = null


    fun populate(bean: KnowledgeFedBean) {


    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // By this point init has already inflated the layout, so image_adpicture exists.
        image_adpicture.setImageResource(R.drawable.ad_picture)

    }

    override fun onClick(v: View?) {
    }
}
