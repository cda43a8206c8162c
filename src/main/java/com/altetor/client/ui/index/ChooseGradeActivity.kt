/*
 * Lets the user pick a learning grade from a list built from two string arrays and a matching
 * image list. Without the update flag, confirming stores the grade locally and opens the main
 * screen; in update mode it passes the grade to the view model's updateLearningLevel and stores it
 * only when the returned state reaches COMPLETE. initView reads the flag before loadGrades runs,
 * because loadGrades uses it to preselect the saved grade. The adapter's click callback sets
 * chosenGrade and the confirm button's listener reads it, showing a toast while it is still null.
 */
package com.altetor.client.ui.index

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.utils.StatusBarUtil
import com.altetor.client.R
import com.altetor.client.adapter.ChooseGradeAdapter
import com.altetor.client.bean.ChooseGradeBean
import com.altetor.client.bean.ResultState
import com.altetor.client.extensions.finishLayout
import com.altetor.client.extensions.goActivity
import com.altetor.client.ui.ShellBaseActivity
import com.altetor.client.vm.UserVm

class ChooseGradeActivity :
    ShellBaseActivity(){
    private lateinit var mAdapter: ChooseGradeAdapter
    private val grades = ArrayList<ChooseGradeBean>()
    /**
     * True when the intent carries "update" as true; it shows the back button, preselects the
     * saved grade and routes confirmation through the view model.
     */
    private var updateMode = false
    /**
     * Grade the confirm button submits; null until a row is tapped or a saved grade is
     * preselected.
     */
    private var chosenGrade: ChooseGradeBean? = null
    private val viewModel by viewModels<UserVm>()
    override fun getLayoutId(): Int = R.layout.activity_choose_grade

    private fun loadGrades() {
        val nameList = resources.getStringArray(R.array.grade)
        val desList = resources.getStringArray(R.array.grade_des)
        // Indexed in step with the two string arrays, so entry i describes grade id i + 1; both
        // this list and desList need at least as many entries as nameList.
        val resIdArray = arrayListOf(
            R.mipmap.grade_new, R.mipmap.grade_one,
            R.mipmap.grade_two, R.mipmap.grade_three,
            R.mipmap.grade_four, R.mipmap.grade_five,
            R.mipmap.grade_six
        )
        // When editing, preselect the grade saved earlier
        val chosenId = if (updateMode) {
            SpUtils.getGrade(this)
        } else null
        var choosePosition = -1
        chosenId?.let {
            // Grade ids are 1-based, so the saved id minus one indexes the arrays: saved id 3
            // reads nameList[2]. The saved id must lie between 1 and nameList.size.
            choosePosition = chosenId
            chosenGrade = ChooseGradeBean(
                choosePosition,
                nameList[choosePosition - 1],
                desList[choosePosition - 1],
                resIdArray[choosePosition - 1],
                true
            )
            // A preselected grade already meets the confirm requirement, so the button starts in
            // the enabled style.
            findViewById<TextView>(R.id.tv_choose_grade_ok).apply {
                background = ResourcesCompat.getDrawable(resources, R.drawable.shape_choose_grade_bg, null)
                this.setTextColor(Color.parseColor("#ffffff"))
            }

        }
        // Each row gets id index + 1, and only the row whose id equals choosePosition is marked
        // chosen; with no preselection (-1) every row starts unchosen.
        nameList.forEachIndexed { index, name ->
            val bean = if (choosePosition == -1) {
                ChooseGradeBean(index + 1, name, desList[index], resIdArray[index], false)
            } else {
                if ((index + 1) == choosePosition) {
                    ChooseGradeBean(index + 1, name, desList[index], resIdArray[index], true)
                } else {
                    ChooseGradeBean(index + 1, name, desList[index], resIdArray[index], false)
                }
            }
            grades.add(bean)
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Single selection: the tapped row is marked chosen and becomes chosenGrade, every other
        // row is cleared, then the whole list is redrawn.
        mAdapter = ChooseGradeAdapter(this, grades) { _, position ->
            for (i in 0 until grades.size) {
                val item = grades[i]
                if (i == position) {
                    item.isChoose = true
                    chosenGrade = item
                    if (item.isChoose) {
                        findViewById<TextView>(R.id.tv_choose_grade_ok).apply {
                            background =
                                ResourcesCompat.getDrawable(resources, R.drawable.shape_choose_grade_bg, null)
                            this.setTextColor(Color.parseColor("#ffffff"))
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_choose_grade_ok).apply {
                            background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.shape_input_bg, null
                            )
                            this.setTextColor(Color.parseColor("#808390"))
                        }
                    }

                } else {
                    item.isChoose = false
                }
            }
            mAdapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    override fun initView() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#f5f6fa"))
        // A missing extras bundle leaves update mode off.
        if (intent.extras != null) updateMode = intent.extras!!.getBoolean("update")
        if (updateMode) findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        else findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishLayout(this)
        }
        loadGrades()
        findViewById<TextView>(R.id.tv_choose_grade_ok).setOnClickListener(GradeClickListener())
    }


    inner class GradeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            chosenGrade?.let {
                // The observer is tied to this activity's lifecycle.
                if (updateMode) viewModel.updateLearningLevel(it.grade).observe(this@ChooseGradeActivity, GradeUpdateObserver(it))
                else {
                    // GuideActivity checks this same key to decide whether to skip the grade
                    // picker.
                    SpUtils.set(this@ChooseGradeActivity, SpUtils.ValueType.INT, "CHOOSE_GRADE", it.grade)
                    this@ChooseGradeActivity.goActivity(MainActivity::class.java)
                    finish()
                }
            } ?: showToast("请先选择等级")
        }

        /**
         * Handles each state from updateLearningLevel for the given bean: LOADING and SUCCESS do
         * nothing, ERROR shows the exception message and keeps the screen open, and COMPLETE saves
         * the grade and closes it.
         */
        inner class GradeUpdateObserver(private val bean: ChooseGradeBean) : Observer<ResultState<Unit>> {
            override fun onChanged(state: ResultState<Unit>) {
                when (state) {
                    is ResultState.LOADING -> {
                    }
                    is ResultState.SUCCESS -> {

                    }
                    is ResultState.ERROR -> {
                        showToast(state.exception.message)
                    }
                    ResultState.COMPLETE -> {
                        showToast("修改成功")
                        // The grade is written locally only here, after the success toast and
                        // before the screen closes.
                        SpUtils.set(
                            this@ChooseGradeActivity,
                            SpUtils.ValueType.INT, "CHOOSE_GRADE",
                            bean.grade
                        )
                        finishLayout(this@ChooseGradeActivity)
                    }
                }

            }

        }
    }
}
