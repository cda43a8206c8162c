package com.altetor.client.ui.social

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.a.b
import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity

/**
 * Shows the picture URLs passed as "list", starting at "selected". Tapping any page closes the
 * screen.
 */
class SocialPicDetailActivity : ShellBaseActivity(), BaseSliderView.d {

    override fun getLayoutId(): Int {
        return R.layout.activity_social_pic_detail
    }
    private lateinit var mSlider: SliderLayout
    private lateinit var mCustomIndicator: PagerIndicator
    private var picUrls: ArrayList<String> = ArrayList()
    /**
     * Stays -1 when no extras arrive. It is only applied when there is more than one page.
     */
    private var selectedPosition = -1

    override fun initView() {
        val bundle = intent.extras
        if (bundle != null){
            picUrls = bundle.getStringArrayList("list") as ArrayList<String>
            selectedPosition = bundle.getInt("selected")
        }

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })

        setupSlider()
    }

    private fun setupSlider() {
        mSlider = findViewById<SliderLayout>(R.id.slider)
        mCustomIndicator = findViewById<PagerIndicator>(R.id.custom_indicator)
        mSlider.a()

        // an empty list shows a single placeholder page, so it counts as single
        var isSingle = true
        // Shared by every page so a tap anywhere dismisses the viewer.
        val onClickListener = View.OnClickListener {
            finish()
        }
        if (picUrls.isNotEmpty()) {
            // Exactly one URL is also single, so the indicator does not suggest paging.
            isSingle = picUrls.size == 1
            for (url in picUrls){
                val sliderView = com.daimajia.slider.library.SliderTypes.a(this, onClickListener)
                sliderView.a(url).a(R.mipmap.icon_default_square).b(R.mipmap.icon_default_square).a(BaseSliderView.ScaleType.CenterInside).a(this)
                mSlider.a(sliderView)
            }
        }else {
            // With no URLs, one placeholder page keeps the slider from being empty.
            val sliderView = com.daimajia.slider.library.SliderTypes.a(this, onClickListener)
            sliderView.c(R.mipmap.icon_default_square).a(BaseSliderView.ScaleType.CenterInside).a(this)
            mSlider.a(sliderView)
        }

        if (isSingle){
            // Both indicator colors are the same for a single page, and it gets no animation or
            // start position.
            mCustomIndicator.a(ContextCompat.getColor(this,R.color.color_FF1BB9),ContextCompat.getColor(this,R.color.color_FF1BB9))
            mSlider.setCustomIndicator(mCustomIndicator)
        }else {
            // Multiple pages get distinct selected and unselected dot colors, an animation, and a
            // jump to the requested page.
            mCustomIndicator.a(ContextCompat.getColor(this,R.color.white),ContextCompat.getColor(this,R.color.color_e5e5e5))
            mSlider.setCustomIndicator(mCustomIndicator)
            mSlider.setCustomAnimation(b())
            mSlider.setRecoverCycleDuration(50)
            mSlider.setCurrentPosition(selectedPosition)
            mSlider.c()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun a(baseSliderView: BaseSliderView?) {

    }
}
