/*
 * Robolectric tests that drive the net-school screens as a signed-in user against the server,
 * login and await inherited from ServerTest. enterNetSchool signs in and builds the main activity.
 * It then finds the profile menu row by its icon, clicks it, and builds the activity that the
 * click started from the captured intent. Each test goes on by clicking views; next() turns each
 * started intent into a built activity, and Screens.idleUntil waits on a condition until data has
 * loaded. Results are checked on screen through texts() and on the server through
 * server.userByPhone or the net-school API. login must come before any activity is built, because
 * the screens read the session as they load.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.app.Activity;
import android.widget.EditText;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.center.activity.AllCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.CoursePointsActivity;
import com.client.ytkorean.netschool.ui.my.activity.EditNameActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;
import com.client.ytkorean.netschool.ui.my.activity.SettingActivity;
import org.robolectric.shadows.ShadowToast;
import android.widget.RatingBar;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import org.robolectric.shadows.ShadowDialog;
import java.lang.reflect.Field;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.ui.index.MainActivity;
import com.altetor.client.ui.me.MyFragment;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SpUtils;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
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
    /** The clock moves on as on a device: pull-to-refresh headers scroll by re-posting themselves until their time is up. */
    @Rule
    public final ExternalResource clock = Screens.runningClock();


    /** From the profile tab's net-school entry to the net school's screen, as a signed-in user. */
    private NetSchoolMainActivity enterNetSchool() {
        // Signs in with the same phone number that later tests look up through server.userByPhone,
        // so UI changes can be checked against that user's server record.
        login("13800000002");
        // review mode lasts for the process once on: each test starts as a new process would
        BaseApplication.isReviewMode = false;
        // setup() takes the activity through create, start and resume, so its first requests are
        // already on their way when the next wait begins.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server's newest version (1.5.1) is the net school's: the profile tab then offers it
        Screens.idleUntil(() -> "1.5.1".equals(SpUtils.INSTANCE.getServiceAppVersion(main)));
        main.findViewById(R.id.tab_me).performClick();
        // profile() returns null until a MyFragment is attached and visible, so this waits for the
        // tab switch to finish.
        Screens.idleUntil(() -> profile(main) != null);
        RecyclerView menu = profile(main).requireView().findViewById(R.id.menu_recycler);
        // Rows exist only once the menu's data has arrived and been bound.
        Screens.idleUntil(() -> menu.getChildCount() > 0);
        // The adapter's data holds every item, not just the laid-out rows, so the entry's index
        // can be found even when its row is off screen.
        List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        int index = 0;
        while (((com.altetor.client.bean.me.MyMenuBean) items.get(index)).getLogoRes() != R.drawable.ic_zhaopeixun) index++;
        // Scrolling makes the RecyclerView create a view holder for that position, which the next
        // wait depends on.
        menu.scrollToPosition(index);
        // A final copy of the index, so the lambda below can capture it.
        int entry = index;
        Screens.idleUntil(() -> menu.findViewHolderForAdapterPosition(entry) != null);
        assertTrue(texts(menu.findViewHolderForAdapterPosition(entry).itemView).contains(main.getString(R.string.label_ai_teach)));
        menu.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // the school token is fetched from the server, then ARouter starts the net school from the application
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps it
        // for the assertions and the build below. The intent comes from the application's shadow
        // because the start is made from the application, not from MainActivity.
        Screens.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NetSchoolMainActivity.class.getName(), started[0].getComponent().getClassName());
        // Building from the captured intent passes its extras on, as a real launch would.
        return Robolectric.buildActivity(NetSchoolMainActivity.class, started[0]).setup().get();
    }

    @Test
    public void theProfileTabOpensTheNetSchoolWithMyClassesFromTheServer() {
        NetSchoolMainActivity school = enterNetSchool();
        assertEquals("我的课程", ((TextView) school.findViewById(R.id.rb_my_course)).getText().toString());
        MyCourseFragment myCourses = fragment(school, MyCourseFragment.class);
        RecyclerView classes = myCourses.requireView().findViewById(R.id.rv_my_class);
        // The server's user has two classes; the wait ends only when both rows are laid out.
        Screens.idleUntil(() -> classes.getChildCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < classes.getChildCount(); i++) {
            titles.add(((TextView) classes.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // The titles are compared in row order, so this also checks the order in which the server
        // listed them.
        assertEquals("[英语零基础直达中级, 英语口语入门]", titles.toString());
        assertTrue(texts(myCourses.requireView()).contains("配音达人"));

        // a recommended project's "more" opens all its courses: study, interest and open classes
        RecyclerView recommended = myCourses.requireView().findViewById(R.id.rv_course_recommendation);
        Screens.idleUntil(() -> recommended.getChildCount() == 2);
        // The second recommended project is the one whose "more" is clicked.
        recommended.getChildAt(1).findViewById(R.id.bt_more).performClick();
        Activity courses = next(school, AllCourseActivity.class);
        // The first title is a study course and the second an open class, so the screen must have
        // loaded more than one kind.
        Screens.idleUntil(() -> texts(courses.getWindow().getDecorView()).contains("英文歌曲学发音")
                && texts(courses.getWindow().getDecorView()).contains("英语语调公开课"));

        // all my courses: the running ones the server lists
        myCourses.requireView().findViewById(R.id.bt_all_classes).performClick();
        // next() checks that the click started AllMyCourseActivity and builds it from that intent.
        Activity all = next(school, AllMyCourseActivity.class);
        RecyclerView running = all.findViewById(R.id.rv_my_class);
        Screens.idleUntil(() -> running.getChildCount() == 2);
        assertTrue(texts(running).contains("英语口语入门"));
    }

    @Test
    public void theCourseCentreListsEachProjectsCoursesAndAClassPlaysAndRatesItsLessons() throws Exception {
        NetSchoolMainActivity school = enterNetSchool();
        school.findViewById(R.id.rb_curriculum_center).performClick();
        NewCourseCenterFragment centre = fragment(school, NewCourseCenterFragment.class);
        // The centre's child manager holds one page per project; two pages means both projects
        // have arrived.
        Screens.idleUntil(() -> centre.getChildFragmentManager().getFragments().size() == 2);
        // one page a project (英语, 少儿英语), each listing the project's main courses
        assertEquals("[英语零基础直达中级, 雅思中高级冲刺]", courseNames(centre, 0).toString());
        assertEquals("[英语口语入门]", courseNames(centre, 1).toString());

        // The row is found by its text, so the click does not depend on the course's position in
        // the list.
        courseRow(centre, 0, "英语零基础直达中级").findViewById(R.id.item_all).performClick();
        // The course screen is started from the school activity itself, so its shadow holds the
        // intent.
        Intent open = shadowOf(school).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), open.getComponent().getClassName());
        ClassesCourseActivity classes = Robolectric.buildActivity(ClassesCourseActivity.class, open).setup().get();
        TextView lessonTitle = classes.findViewById(R.id.tv_video_title_sign_up);
        // my course opens on its schedule and plays its first lesson
        Screens.idleUntil(() -> "元音".contentEquals(lessonTitle.getText()));
        NormalGSYVideoPlayer player = classes.findViewById(R.id.video_player);
        // The player's url field is read by reflection and compared with the media path under
        // server.url().
        Field url = NormalGSYVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals(server.url() + "media/course/101.mp4", url.get(player));
        // The tab labels include the favourites count, here zero.
        assertEquals("[课程表, 收藏(0)]", texts(classes.findViewById(R.id.tab_layout)).toString());

        // another lesson of the schedule plays
        RecyclerView schedule = fragment(classes, ClassesScheduleFragment.class).requireView().findViewById(R.id.rv_course);
        // lessonRow waits until a row ending in the name appears, then its play button is clicked.
        lessonRow(schedule, "辅音").findViewById(R.id.bt_play).performClick();
        Screens.idleUntil(() -> "辅音".contentEquals(lessonTitle.getText()));
        assertEquals(server.url() + "media/course/102.mp4", url.get(player));

        // a rating of a lesson is sent, and the course's reviews then list it first
        lessonRow(schedule, "元音").findViewById(R.id.bt_evaluation).performClick();
        // The rating form is the latest dialog shown after the evaluation button is clicked.
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.star_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("元音讲得很细");
        rate.findViewById(R.id.bt_ok).performClick();
        // The review is read back through the API, not the screen, which confirms the server
        // stored it. firstReview asks again on each poll until the newest entry carries this text.
        Screens.idleUntil(() -> "元音讲得很细".equals(firstReview(501).getContent()));
        assertEquals(4f, firstReview(501).getStar(), 0f);
        assertEquals("配音达人", firstReview(501).getUserNickName());
    }

    @Test
    public void theNetSchoolAccountShowsTheCoursePointsAndChangesTheNameButNotToAnEmptyOne() {
        NetSchoolMainActivity school = enterNetSchool();
        // The settings button sits on the My Course fragment, found by its class.
        fragment(school, MyCourseFragment.class).requireView().findViewById(R.id.bt_setting).performClick();
        Activity settings = next(school, SettingActivity.class);
        // the course points: the balance and records the server keeps
        settings.findViewById(R.id.bt_records_of_consumption).performClick();
        Activity points = next(settings, CoursePointsActivity.class);
        TextView balance = points.findViewById(R.id.tv_consumption_balance);
        // The balance is compared as text, "140", as the server returns it.
        Screens.idleUntil(() -> "140".contentEquals(balance.getText()));
        RecyclerView records = points.findViewById(R.id.rv_records);
        // Two records are expected, matching the server's list for this user.
        Screens.idleUntil(() -> records.getChildCount() == 2);
        assertTrue(texts(records).contains("预约1对1课程"));

        settings.findViewById(R.id.bt_info).performClick();
        Activity info = next(settings, NetSchoolUserInfoActivity.class);
        TextView name = info.findViewById(R.id.username);
        // The name field fills only after the user info has loaded.
        Screens.idleUntil(() -> "配音达人".contentEquals(name.getText()));
        info.findViewById(R.id.edit_user_name).performClick();
        Activity edit = next(info, EditNameActivity.class);
        EditText field = edit.findViewById(R.id.edit_name);
        // The edit screen opens with the current name already filled in.
        assertEquals("配音达人", field.getText().toString());

        // an empty name is refused before it is sent
        field.setText("  ");
        edit.findViewById(R.id.tv_right).performClick();
        // The refusal shows as a toast, and the server's record stays unchanged.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("配音达人", server.userByPhone("13800000002").get("nickName").getAsString());

        field.setText("羊驼学员");
        edit.findViewById(R.id.tv_right).performClick();
        // The screen finishes only after the save succeeds, so the server is checked after that.
        Screens.idleUntil(edit::isFinishing);
        assertEquals("羊驼学员", server.userByPhone("13800000002").get("nickName").getAsString());
        // Reading the name back through the API checks the same record the app itself reads.
        assertEquals("羊驼学员", await(NetSchoolApi.getUserInfo()).getData().getNickName());
    }

    @Test
    public void aRatedLessonOfTheScheduleIsMarkedRatedAndTheNextOneIsNot() {
        login("13800000002");
        // The course screen is built directly with goods 401 and course 501, skipping the
        // navigation from the profile tab.
        ClassesCourseActivity classes = Robolectric.buildActivity(ClassesCourseActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.goodsIdExtra, 401L).putExtra(ClassesCourseActivity.courseIdExtra, 501L)).setup().get();
        Screens.idleUntil(() -> "元音".contentEquals(((TextView) classes.findViewById(R.id.tv_video_title_sign_up)).getText()));
        RecyclerView schedule = fragment(classes, ClassesScheduleFragment.class).requireView().findViewById(R.id.rv_course);
        lessonRow(schedule, "元音").findViewById(R.id.bt_evaluation).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.star_bar)).setRating(5);
        ((EditText) rate.findViewById(R.id.et_evaluate)).setText("很好");
        rate.findViewById(R.id.bt_ok).performClick();
        // The rated lesson's button text changes to the rated label once the server accepts the
        // rating.
        Screens.idleUntil(() -> "已评价".contentEquals(((TextView) lessonRow(schedule, "元音").findViewById(R.id.bt_evaluation)).getText()));
        // Only the rated lesson changes; its neighbour keeps the plain label.
        assertEquals("评价", ((TextView) lessonRow(schedule, "辅音").findViewById(R.id.bt_evaluation)).getText().toString());
    }

    @Test
    public void allMyCoursesMovesAStaleNextCourseTimeOnToTheNextStart() {
        login("13800000002");
        // A stored next-class time of 1000 ms after the epoch is long past.
        DataPreferences.getInstance().setCourseLatelyTime(1000L); // a start long past
        Activity all = Robolectric.buildActivity(AllMyCourseActivity.class).setup().get();
        RecyclerView running = all.findViewById(R.id.rv_my_class);
        Screens.idleUntil(() -> running.getChildCount() == 2);
        // Loading the running classes must replace that time with one in the future.
        assertTrue(DataPreferences.getInstance().getCourseLatelyTime() > System.currentTimeMillis());
    }

    /** The screen the given one started, of the given class, made as Android would. */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Takes and removes the oldest start recorded on the given activity. If none was recorded,
        // getComponent() fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CourseEvaluateBean.DataBean.DataSubBean firstReview(long courseId) {
        // Requests with arguments 1 and 10 and takes element 0 of the returned list as the newest
        // review.
        return await(NetSchoolApi.getCourseEvaluate(courseId, 1, 10)).getData().getDataList().get(0);
    }

    private static RecyclerView courseList(NewCourseCenterFragment centre, int project) {
        // The page index follows the order of the child manager's fragments; 0 and 1 are the two
        // projects.
        Fragment page = centre.getChildFragmentManager().getFragments().get(project);
        RecyclerView sections = page.requireView().findViewById(R.id.mRecycleView);
        // Waits only for the outer section list. The nested rows are read as they stand once the
        // first section is laid out.
        Screens.idleUntil(() -> sections.getChildCount() > 0);
        // The nested course list reuses the id of the outer list and is found inside the first
        // section.
        return sections.getChildAt(0).findViewById(R.id.mRecycleView);
    }

    private static List<String> courseNames(NewCourseCenterFragment centre, int project) {
        RecyclerView courses = courseList(centre, project);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < courses.getChildCount(); i++) {
            // Only laid-out rows are read; the tall screen configured above lets every course row
            // of a project be laid out at once.
            names.add(((TextView) courses.getChildAt(i).findViewById(R.id.mOrderTitle)).getText().toString());
        }
        return names;
    }

    private static View courseRow(NewCourseCenterFragment centre, int project, String name) {
        RecyclerView courses = courseList(centre, project);
        for (int i = 0; i < courses.getChildCount(); i++) {
            if (texts(courses.getChildAt(i)).contains(name)) return courses.getChildAt(i);
        }
        // An AssertionError, so a missing course fails the test with its name.
        throw new AssertionError("no course " + name);
    }

    private static View lessonRow(RecyclerView schedule, String name) {
        View[] row = new View[1];
        // The scan is repeated on each poll; the last matching child wins, and the wait ends once
        // any row matches.
        Screens.idleUntil(() -> {
            for (int i = 0; i < schedule.getChildCount(); i++) {
                View child = schedule.getChildAt(i);
                // Children without a class-name view, such as headers, give null and are skipped.
                TextView title = child.findViewById(R.id.tv_class_name);
                // the lesson's name follows its kind (直播, 回放 …)
                if (title != null && title.getText().toString().endsWith(name)) row[0] = child;
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static Fragment profile(MainActivity main) {
        // The visibility check skips a MyFragment that is attached but not shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment && f.isVisible()) return f;
        return null;
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type, in the manager's order; nested child fragments
        // are not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        // Visibility is checked only on each TextView itself, so text views inside a hidden group
        // are still collected. EditText and Button count as well, since they are TextViews.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) found.add(((TextView) root).getText().toString());
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // The texts come out depth-first, parent before children, so list order follows layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(texts(group.getChildAt(i)));
        }
        return found;
    }
}
