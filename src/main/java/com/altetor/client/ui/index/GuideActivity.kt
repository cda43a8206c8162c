/*
 * Shows a three-page image guide with an indicator dot that slides as the pages scroll, and a
 * start button that appears on the last page. Tapping the button records that the guide was seen,
 * opens the main screen if a grade is already stored under CHOOSE_GRADE and the grade picker
 * otherwise, then closes the guide.
 */
package com.altetor.client.ui.index

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R
import com.altetor.client.adapter.GuideAdapter
import com.altetor.client.extensions.goActivity
import com.altetor.client.ui.ShellBaseActivity

class GuideActivity : ShellBaseActivity() {

    private fun initPager() {
        val imgList = arrayListOf(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3)
        this.findViewById<ViewPager2>(R.id.vp).adapter = GuideAdapter(this, imgList)
        this.findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                val vp = this@GuideActivity.findViewById<View>(R.id.view_point)
                val lp = vp.layoutParams as RelativeLayout.LayoutParams
                // The margin follows the scroll continuously. If guideMargin were 10 px, halfway
                // from page 0 to page 1 (position 0, offset 0.5) gives 2 * 0.5 * 10 = 10 px, and
                // resting on page 2 gives 40 px.
                lp.leftMargin =
                    (2 * (positionOffset + position) * this@GuideActivity.resources.getDimensionPixelOffset(R.dimen.guideMargin)).toInt()
                this@GuideActivity.findViewById<View>(R.id.view_point).layoutParams = lp
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                    // The start button shows only on the last page; INVISIBLE keeps its layout
                    // space on earlier pages.
                    if (position == imgList.size - 1) this@GuideActivity.findViewById<TextView>(R.id.tv_go).visibility = View.VISIBLE
                    else this@GuideActivity.findViewById<TextView>(R.id.tv_go).visibility = View.INVISIBLE

            }
        })
    }

    /**
     * Any value stored under CHOOSE_GRADE counts as a chosen grade, whatever its type or number.
     */
    private fun hasChosenGrade(): Boolean = SpUtils.get<Any>(
        this,
        "CHOOSE_GRADE"
    ) != null

    override fun initView() {
        initPager()
        this.findViewById<TextView>(R.id.tv_go).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                SpUtils.set(
                    this@GuideActivity,
                    SpUtils.ValueType.BOOLEAN, "GUIDE_PAGE", true
                )
                if (hasChosenGrade()) this@GuideActivity.goActivity(MainActivity::class.java)
                else this@GuideActivity.goActivity(ChooseGradeActivity::class.java)
                finish()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_guide
}
