/*
 * Shows a home page that combines an auto-playing image banner, three featured listening tiles, a
 * horizontal course-menu strip and a horizontal recommended-course strip. After the view is
 * inflated, onFinishInflate attaches click handling to the tiles and buttons. populate must then
 * run: it stores the data through intDate, builds the banner and both lists in intView, and fills
 * the three tiles. Taps go either to onClick, which routes them to OnVideoLayoutListener or
 * ListenActionListener, or to adapter listeners that open activities directly. Most taps log a
 * MobclickAgent event, and course screens open only for logged-in users, with others sent to
 * OneLoginActivity.
 */
package com.altetor.client.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.utils.DensityUtil
import com.client.ytkorean.library_base.utils.GlideUtils
import com.client.ytkorean.library_base.utils.SpUtils
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager
import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import com.altetor.client.R
import com.altetor.client.adapter.RecommendedSubjectAdapter
import com.altetor.client.adapter.SpecialCoursesMenuAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.save.GetBannerListbean
import com.altetor.client.bean.save.GetHomeCourseListBean
import com.altetor.client.bean.save.GetHomeListenlist
import com.altetor.client.bean.save.GetSpecialCoursesMenuBean
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesDetailActivity
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesListActivity
import com.altetor.client.ui.listen.ListenMainActivity
import com.altetor.client.ui.login.onekey.OneLoginActivity
import com.altetor.client.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date

class ListenLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet, 0), View.OnClickListener {
    /**
     * Holds the tile data last passed to populate; it is unset until populate runs.
     */
    lateinit var beana: List<GetHomeListenlist>
    private lateinit var mBanner: Banner
    private lateinit var mRvRecommendedSubject: RecyclerView
    private lateinit var mSpecialCoursesMenuAdapter: SpecialCoursesMenuAdapter
    private lateinit var mRecommendedSubjectAdapter: RecommendedSubjectAdapter
    private lateinit var mRefreshWidget: DragToActionLayout
    private lateinit var mListener: ListenActionListener
    private lateinit var mRvMenu: RecyclerView
    private lateinit var rl_knowledge_tree: RelativeLayout
    /**
     * Created anew by each intView call and handed to the banner to load its images.
     */
    private lateinit var mImageLoader: LocalImageLoader


    /**
     * Banner image URLs; intDate keeps the same order as imageTitle, so index i of each list
     * describes the same slide.
     */
    private var imagePath: ArrayList<String>
    private var imageTitle: ArrayList<String>
    /**
     * Filled in place by intDate rather than replaced, so the reference handed to the recommended
     * adapter is always this same list object.
     */
    private var recommendedSub:ArrayList<GetHomeCourseListBean>
    private var specialCoursesMenu:ArrayList<GetSpecialCoursesMenuBean>

    /**
     * Receives banner and tile taps; onClick does nothing while it is null.
     */
    var onVideoLayoutListener: OnVideoLayoutListener? = null

    /**
     * Inflating listen_page here means the child views already exist when onFinishInflate and
     * populate look them up.
     */
    init {
        inflate(context, R.layout.listen_page, this)
        imagePath= ArrayList()
        imageTitle= ArrayList()
        recommendedSub= ArrayList()
        specialCoursesMenu= ArrayList()
    }

    /**
     * Copies the three incoming lists into the fields that intView reads next, so it has to run
     * before intView.
     */
    private fun intDate(bannerList: List<GetBannerListbean>,
                        courseList: List<GetHomeCourseListBean>,
                        menuList: List<GetSpecialCoursesMenuBean>) {
        //轮播图数据
        imagePath = ArrayList()
        // The banner lists are replaced with fresh instances, while the course lists below are
        // cleared and refilled.
        imageTitle = ArrayList()
        //推荐课程
        recommendedSub.clear()
        recommendedSub.addAll(courseList)

        //精品课程
        specialCoursesMenu.clear()
        specialCoursesMenu.addAll(menuList)

        // A banner with a null or empty bottom text gets an empty title instead of being skipped,
        // so titles stay aligned with images; for example, two banners whose texts are "A" and
        // null give the titles "A" and "".
        for (i in bannerList.indices) {
            val mBottom = if (!TextUtils.isEmpty(bannerList[i].getBottomText()))
                bannerList[i].getBottomText().toString() else ""

            imagePath.add(bannerList[i].getImgUrl())
            imageTitle.add(mBottom)
        }
    }

    /**
     * Builds every dynamic part of the page from the fields filled by intDate, and also registers
     * the knowledge-tree click. populate calls it again on every refresh.
     */
    private fun intView() {
        mImageLoader = LocalImageLoader()
        mBanner = findViewById<Banner>(R.id.banner)
        mRvRecommendedSubject = findViewById(R.id.rv_recommended_subject)
        mRefreshWidget = findViewById(R.id.refresh_widget)
        mRvMenu = findViewById(R.id.rv_menu)

        rl_knowledge_tree = findViewById(R.id.rl_knowledge_tree)
        rl_knowledge_tree.setOnClickListener(this)
        //设置banner样式

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE)
        // The loader is set before start() because the banner uses it to turn each imagePath entry
        // into an image.
        mBanner.setImageLoader(mImageLoader)
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default)
        //设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(imageTitle)
        //设置自动轮播，默认为true
        mBanner.setDelayTime(3000)
        mBanner.isAutoPlay(true)
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
        mBanner.setImages(imagePath)
        // 圆角裁剪轮播图
        mBanner.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Clips the banner to rounded corners with an 8dp radius, which is 24px at density
                // 3; the clip takes effect only because clipToOutline is enabled below.
                outline.setRoundRect(0, 0, view.width, view.height,
                    DensityUtil.dip2px(BaseApplication.getContext(), 8f).toFloat())
            }
        })
        mBanner.setClipToOutline(true)
        mBanner.start()
        mBanner.setOnBannerListener(object : com.youth.banner.listener.OnBannerListener {
            override fun OnBannerClick(position: Int) {
                // The position is the slide index, matching the order of imagePath; a banner tap
                // needs onVideoLayoutListener to be set.
                onVideoLayoutListener!!.gobannerOncreat(position)
            }
        })
        /**
         * 最新课程 布局
         */
        val rl_img_1 = findViewById<RelativeLayout>(R.id.rl_img_1)
        var linearParams: ViewGroup.LayoutParams = rl_img_1.getLayoutParams()
        // Gives each tile one third of the screen width minus 52dp, plus 10dp. The division is
        // integer division. On a 1080px-wide screen at density 3 this gives (1080 - 156) / 3 + 30
        // = 338px.
        linearParams.height = (ViewUtils.getScreenWidth(BaseApplication.getContext()) - ViewUtils.dip2px(
            BaseApplication.getContext(), 52f
        )) / 3 + ViewUtils.dip2px(BaseApplication.getContext(), 10f)

        val rl_img_2 = findViewById<RelativeLayout>(R.id.rl_img_2)
        linearParams = rl_img_2.getLayoutParams()
        linearParams.height = (ViewUtils.getScreenWidth(BaseApplication.getContext()) - ViewUtils.dip2px(
            BaseApplication.getContext(), 52f
        )) / 3 + ViewUtils.dip2px(BaseApplication.getContext(), 10f)

        val rl_img_3 = findViewById<RelativeLayout>(R.id.rl_img_3)
        linearParams = rl_img_3.getLayoutParams()
        linearParams.height = (ViewUtils.getScreenWidth(BaseApplication.getContext()) - ViewUtils.dip2px(
            BaseApplication.getContext(), 52f
        )) / 3 + ViewUtils.dip2px(BaseApplication.getContext(), 10f)


        // The adapter receives the specialCoursesMenu list that intDate filled, along with the
        // knowledge-tree view.
        mSpecialCoursesMenuAdapter= SpecialCoursesMenuAdapter(context, specialCoursesMenu,rl_knowledge_tree)
        mSpecialCoursesMenuAdapter.bindToRecyclerView(mRvMenu)
        val layoutManager1 = CustomLinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        mRvMenu.layoutManager = layoutManager1
        mRvMenu.adapter = mSpecialCoursesMenuAdapter
        mSpecialCoursesMenuAdapter.setOnItemClickListener { adapter, view, position ->
            val m=adapter.getItem(position) as GetSpecialCoursesMenuBean?
            if (m!=null){
                // Users who are not logged in are sent to OneLoginActivity, whatever item they
                // tap.
                if (SpUtils.isUserLogin(context)){
                    // Items are told apart by comparing their name with localized string
                    // resources, so the listening entry opens ListenMainActivity instead of a
                    // course list.
                    if(context.getString(R.string.listening)==m.getName()){
                        context.startActivity(
                            Intent(
                                context,
                                ListenMainActivity::class.java
                            )
                        )
                        MobclickAgent.onEvent(context, "home_macro_listening")
                    }else{
                        // Only the three named menu items log an event; every other non-listening
                        // item opens the list without logging anything.
                        if(context.getString(R.string.course_dis)==m.getName()){
                            MobclickAgent.onEvent(context, "home_listening_and_speaking")
                        }else if(context.getString(R.string.course_middle)==m.getName()){
                            MobclickAgent.onEvent(context, "home_language_synthesis")
                        }else if(context.getString(R.string.course_high)==m.getName()){
                            MobclickAgent.onEvent(context, "home_high_score")
                        }
                        // The cast assumes this view lives in an Activity context.
                        SpecialCoursesListActivity.start(context as Activity, m.getId(), m.getName())
                    }
                }else{
                    context.startActivity(
                        Intent(
                            context,
                            OneLoginActivity::class.java
                        )
                    )
                }
            }
        }

        /**
         * 推荐课程
         */
        mRecommendedSubjectAdapter= RecommendedSubjectAdapter(object : com.dreamliner.rvhelper.interfaces.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val model = mRecommendedSubjectAdapter.getItem(position) as GetHomeCourseListBean?
                if (model!=null){
                    // The event is logged before the login check, so the tap is counted even for
                    // users who are not logged in.
                    MobclickAgent.onEvent(context, "home_recommended_course_id",model.getId())
                    if(SpUtils.isUserLogin(context)){
                        //课程详情
                        SpecialCoursesDetailActivity.start(context as Activity,  model.getId())
                    }else{
                        context.startActivity(
                            Intent(
                                context,
                                OneLoginActivity::class.java
                            )
                        )
                    }
                }
            }
        })

        val layoutManager3 = CustomLinearLayoutManager(context)
        layoutManager3.orientation = LinearLayoutManager.HORIZONTAL
        mRvRecommendedSubject.layoutManager = layoutManager3
        mRvRecommendedSubject.adapter = mRecommendedSubjectAdapter
        // Binds the same recommendedSub list that intDate refilled.
        mRecommendedSubjectAdapter.setData(recommendedSub)


        mRefreshWidget.setStyle(Color.parseColor("#f4f4f4"))
        mRefreshWidget.setOnDragListener(object : DragToActionLayout.OnDragListener {
            override fun onDragDistanceChange(
                fraction: Float,
                progressFraction: Float,
                totalDragFraction: Float
            ) {
            }

            // Dragging the strip to its end opens the same course list as the bt_more button, with
            // id "1" and the course_dis title.
            override fun onFinish() {
                MobclickAgent.onEvent(context, "home_course_more")
                SpecialCoursesListActivity.start(context as Activity, "1", context.getString(R.string.course_dis))
            }
        })
        // Builds a footer for the recommended strip. Its container gets a 50dp top margin and a
        // background image, and its text is set to grey before the footer is attached.
        val footerMovieMe = LayoutInflater.from(context).inflate(2131558731, null, false)
        val ll_content = footerMovieMe.findViewById<LinearLayout>(R.id.head_container)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.topMargin = DensityUtil.dip2px(BaseApplication.getContext(), 50f)
        ll_content.setLayoutParams(lp)
        ll_content.setBackgroundResource(R.mipmap.icon_knowledge_tree_bottom)
        val footer_text = footerMovieMe.findViewById<View>(R.id.footer_text) as TextView
        footer_text.setTextColor(Color.parseColor("#aeaeae"))
        mRecommendedSubjectAdapter.addFooterView(footerMovieMe)

    }

    /**
     * The whole dispatch is gated on onVideoLayoutListener, so while it is null even bt_more and
     * the knowledge tree do nothing.
     */
    override fun onClick(v: View?) {
        if (onVideoLayoutListener != null) {
            when (v?.id) {
                R.id.formore_button->{
                    onVideoLayoutListener!!.goPlayDetail()
                }
                // Tiles 1 to 3 report the indexes 0 to 2, which match the bean entries that
                // populate shows in them.
                R.id.banner_image1 -> {
                    onVideoLayoutListener!!.goPlayvideoDetail(0)
                    MobclickAgent.onEvent(context, "home_day_listener")
                }
                R.id.banner_image2 -> {
                    onVideoLayoutListener!!.goPlayvideoDetail(1)
                    MobclickAgent.onEvent(context, "home_day_listener")
                }
                R.id.banner_image3 -> {
                    onVideoLayoutListener!!.goPlayvideoDetail(2)
                    MobclickAgent.onEvent(context, "home_day_listener")
                }
                R.id.bt_more -> {
                    MobclickAgent.onEvent(context, "home_course_more")
                    SpecialCoursesListActivity.start(context as Activity, "1", context.getString(R.string.course_dis))
                }
                R.id.rl_knowledge_tree -> {
                    MobclickAgent.onEvent(context, "home_course_tree")
                    // mListener is assigned in populate before intView registers this click, so it
                    // is set whenever this branch runs.
                    mListener.onRefresh()
                }
            }
        }
    }


    /**
     * Runs only when the view is built from XML. It wires the views that never change, while the
     * data-driven parts wait for populate.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val formoreButton = findViewById<View>(R.id.formore_button) as Button
        formoreButton.setOnClickListener(this)
        val bannerImage1 = findViewById<View>(R.id.banner_image1) as RoundedImageView
        bannerImage1.setOnClickListener(this)
        val bannerImage2 = findViewById<View>(R.id.banner_image2) as RoundedImageView
        bannerImage2.setOnClickListener(this)
        val bannerImage3 = findViewById<View>(R.id.banner_image3) as RoundedImageView
        bannerImage3.setOnClickListener(this)
        //全部课程
        findViewById<TextView>(R.id.bt_more).setOnClickListener(this)
    }

    /**
     * Needs bean to hold at least three entries, because indexes 0, 1 and 2 are read directly to
     * fill the three tiles.
     */
    @SuppressLint("SetTextI18n")
    fun populate(
        bean: List<GetHomeListenlist>,
        mbannerlist: List<GetBannerListbean>,
        mCoursesList: List<GetHomeCourseListBean>,
        mCoursesMenuList: List<GetSpecialCoursesMenuBean>,
        time:Long,
        listener: ListenActionListener
    ) {
        beana=bean
        mListener = listener
        // intDate has to run before intView, because intView reads the lists that intDate fills.
        intDate(mbannerlist,mCoursesList,mCoursesMenuList)
        intView()
        val imgUrl1 = bean[0].getCoverImg()
        val imageView1 = findViewById<View>(R.id.banner_image1) as RoundedImageView
        GlideUtils.load(context, imgUrl1, imageView1)
        val textview1 = findViewById<TextView>(R.id.banner_play_sum1)
        // The trailing spaces are part of the shown text; for example, a count of 12 becomes "12
        // ".
        textview1.text = "${bean[0].getExerciseCount()}   "
        val textViewtitle1 = findViewById<TextView>(R.id.bannertext1)
        textViewtitle1.text = bean[0].getTitle()
        val imgUrl2 = bean[1].getCoverImg()
        val imageView2 = findViewById<View>(R.id.banner_image2) as RoundedImageView
        GlideUtils.load(context, imgUrl2, imageView2)
        val textview2 = findViewById<TextView>(R.id.banner_play_sum2)
        textview2.text = "${bean[1].getExerciseCount()}   "
        val textViewtitle2 = findViewById<TextView>(R.id.bannertext2)
        textViewtitle2.text = bean[1].getTitle()
        val imgUrl3 = bean[2].getCoverImg()
        val imageView3 = findViewById<View>(R.id.banner_image3) as RoundedImageView
        GlideUtils.load(context, imgUrl3, imageView3)
        val textview3 = findViewById<TextView>(R.id.banner_play_sum3)
        textview3.text = "${bean[2].getExerciseCount()}   "
        val textViewtitle3 = findViewById<TextView>(R.id.bannertext3)
        textViewtitle3.text = bean[2].getTitle()

    }

    /**
     * Formats epoch milliseconds as year-month-day and 24-hour time, using the device's default
     * locale and time zone.
     */
    fun stampToDate(s: Long): String {
        val res: String
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = Date(s)
        res = simpleDateFormat.format(date)
        return res
    }
    class LocalImageLoader : ImageLoader() {
        /**
         * Casts path to String?, which fits the URL strings that intView supplies through
         * imagePath; imageView must not be null. The load is tied to the application context.
         */
        override fun displayImage(context: Context, path: Any?, imageView: ImageView?) {
            Glide.with(context.applicationContext)
                .load(path as String?)

                .into(imageView!!)
        }
    }
    /**
     * banner 跳转事件
     */
    interface OnVideoLayoutListener {
        /**
         * Called with the index of the tapped banner slide.
         */
        fun gobannerOncreat(position: Int)
        /**
         * Called with 0, 1 or 2 for the tapped featured tile.
         */
        fun goPlayvideoDetail(position: Int)
        /**
         * Called when formore_button is tapped.
         */
        fun goPlayDetail()

    }



}
