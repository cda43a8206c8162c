/*
 * Shows knowledge categories as swipeable tabs. When lazyLoad runs, the presenter fetches the
 * categories. showCategories then builds one KnowledgeCategoryFragment2 per category, titled with
 * that category's key, puts a fixed recommendation page first, and binds the pages and titles to
 * the view pager and tab layout. showCategories relies on initView having already set viewPager
 * and tabLayout.
 */
package com.altetor.client.ui.knowledge;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.altetor.client.R;
import com.altetor.client.bean.knowledge.KnowledgeCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends BaseFragment<KnowledgePresenter> implements KnowledgeView {

    private CustomSlidingTabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Kept parallel to titles: index i in both lists refers to the same page.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.slidingTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
    }

    @Override
    protected void lazyLoad() {
        // Skips the request if no presenter has been created.
        if (mPresenter != null) {
            mPresenter.loadCategories();
        }
    }

    @Override
    protected KnowledgePresenter createPresenter() {
        return new KnowledgePresenter(this);
    }

    @Override
    public void showCategories(List<KnowledgeCategoryBean.DataBean> list) {
        // With a null or empty list the loop is skipped, and the pager still gets the fixed first
        // page alone.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                KnowledgeCategoryBean.DataBean bean = list.get(i);

                KnowledgeCategoryFragment2 fragment = new KnowledgeCategoryFragment2();
                fragment.setCategory(bean);
                fragments.add(fragment);

                titles.add(bean.getKey());
            }
        }

        // Inserting at index 0 in both lists keeps them aligned and shifts the categories to
        // indexes 1 to n. For example, 3 categories give 4 pages, with the recommendation page at
        // 0.
        titles.add(0,"推荐");
        fragments.add(0,new RecommKnowledgeCategoryFragment());

        // The cast succeeds because fragments is created as an ArrayList.
        MyPagerAdapter fAdapter = new MyPagerAdapter(getChildFragmentManager(),
                (ArrayList<MvpBaseFragment>) fragments, titles);
        viewPager.setAdapter(fAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);//缓存一份
        viewPager.setPagingEnabled(true);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_view;
    }
}
