package com.altetor.client.ui.social

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.setRecoverCycleDuration
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.altetor.client.R
import com.altetor.client.ui.ShellBaseActivity

/**
 * Shows the picture URLs passed as "list", starting at "selected". Tapping any page closes the
 * screen.
 */
class SocialPicDetailActivity : ShellBaseActivity(), BaseSliderView.OnSliderClickListener {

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
        mSlider.removeAllSliders()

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
                val sliderView = com.daimajia.slider.library.SliderTypes.ClickSliderView(this, onClickListener)
                sliderView.image(url).empty(R.mipmap.icon_default_square).error(R.mipmap.icon_default_square).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(this)
                mSlider.addSlider(sliderView)
            }
        }else {
            // With no URLs, one placeholder page keeps the slider from being empty.
            val sliderView = com.daimajia.slider.library.SliderTypes.ClickSliderView(this, onClickListener)
            sliderView.image(R.mipmap.icon_default_square).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(this)
            mSlider.addSlider(sliderView)
        }

        if (isSingle){
            // Both indicator colors are the same for a single page, and it gets no animation or
            // start position.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this,R.color.color_FF1BB9),ContextCompat.getColor(this,R.color.color_FF1BB9))
            mSlider.setCustomIndicator(mCustomIndicator)
        }else {
            // Multiple pages get distinct selected and unselected dot colors, an animation, and a
            // jump to the requested page.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this,R.color.white),ContextCompat.getColor(this,R.color.color_e5e5e5))
            mSlider.setCustomIndicator(mCustomIndicator)
            mSlider.setCustomAnimation(DescriptionAnimation())
            mSlider.setRecoverCycleDuration(50)
            mSlider.setCurrentPosition(selectedPosition)
            mSlider.startAutoCycle()
        }
    }

    override fun onDestroy() {
        if (::mSlider.isInitialized) {
            mSlider.stopAutoCycle()
        }
        super.onDestroy()
    }

    override fun onSliderClick(baseSliderView: BaseSliderView?) {

    }
}
