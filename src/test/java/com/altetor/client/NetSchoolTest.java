package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.me.MyFragment;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The net school, entered from the profile tab through its ARouter path, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class NetSchoolTest extends ServerTest {

    /** From the profile tab's net-school entry to the net school's screen, as a signed-in user. */
    private NetSchoolMainActivity enterNetSchool() {
        login("13800000002");
        // review mode lasts for the process once on: each test starts as a new process would
        BaseApplication.isReviewMode = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server's newest version (1.5.1) is the net school's: the profile tab then offers it
        Screens.idleUntil(() -> "1.5.1".equals(SpUtils.INSTANCE.getServiceAppVersion(main)), 10_000);
        main.findViewById(R.id.tab_me).performClick();
        Screens.idleUntil(() -> profile(main) != null, 5_000);
        RecyclerView menu = profile(main).requireView().findViewById(R.id.menu_recycler);
        Screens.idleUntil(() -> menu.getChildCount() > 0, 5_000);
        List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        int index = 0;
        while (((com.altetor.client.bean.me.MyMenuBean) items.get(index)).getLogoRes() != R.drawable.ic_zhaopeixun) index++;
        menu.scrollToPosition(index);
        int entry = index;
        Screens.idleUntil(() -> menu.findViewHolderForAdapterPosition(entry) != null, 5_000);
        assertTrue(texts(menu.findViewHolderForAdapterPosition(entry).itemView).contains(main.getString(R.string.label_ai_teach)));
        menu.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // the school token is fetched from the server, then ARouter starts the net school from the application
        Intent[] started = new Intent[1];
        Screens.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000);
        assertEquals(NetSchoolMainActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(NetSchoolMainActivity.class, started[0]).setup().get();
    }

    @Test
    public void theProfileTabOpensTheNetSchoolWithMyClassesFromTheServer() {
        NetSchoolMainActivity school = enterNetSchool();
        assertEquals("我的课程", ((TextView) school.findViewById(com.client.ytkorean.netschool.R.id.rb_my_course)).getText().toString());
        MyCourseFragment myCourses = fragment(school, MyCourseFragment.class);
        RecyclerView classes = myCourses.requireView().findViewById(com.client.ytkorean.netschool.R.id.rv_my_class);
        Screens.idleUntil(() -> classes.getChildCount() == 2, 10_000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < classes.getChildCount(); i++) {
            titles.add(((TextView) classes.getChildAt(i).findViewById(com.client.ytkorean.netschool.R.id.tv_title)).getText().toString());
        }
        assertEquals("[韩语零基础直达中级, 英语口语入门]", titles.toString());
        assertTrue(texts(myCourses.requireView()).contains("配音达人"));
    }

    private static Fragment profile(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment && f.isVisible()) return f;
        return null;
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) found.add(((TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(texts(group.getChildAt(i)));
        }
        return found;
    }
}
