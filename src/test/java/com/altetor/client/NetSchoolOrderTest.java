/*
 * Drives the net school's 1v1 booking, orders and contracts through its screens and through direct
 * API calls. wangsReserveScreen logs in and taps the seeded teacher on the 1v1 tab, returning the
 * intent for the reserve screen that several tests build. The running clock rule moves time on as
 * a device would. Because of that, clicks on guarded buttons are spaced with pause(), and the
 * double-click guard's stored time is reset after each test. Some tests switch the user's token or
 * the default time zone and restore it before they end. Balances, booking states and contract
 * records are checked through the API after the UI steps.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseRequest;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.TeacherReserveActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter.TeacherTimeAdapter;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.AllMyOneByOneCourseActivity;
import com.client.ytkorean.netschool.ui.order.MyOrderActivity;
import com.client.ytkorean.netschool.ui.order.OrderRepository;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.Date;
import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import server.Billing;

/** The net school's 1v1 booking, orders and contracts, entered from the net school's main screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of a list is laid out
public class NetSchoolOrderTest extends ServerTest {

    /** The clock moves on as on a device (the pull-to-refresh header re-posts itself until its scroller's time is up). */
    @Rule
    public final ExternalResource clock = Screens.runningClock();

    /**
     * Runs after each test, so the static guard does not carry a click time into the next test.
     */
    @After
    public void forgetLastClick() throws ReflectiveOperationException {
        // the double-click guard keeps the time of the last click, which the running clock has moved far on
        Field last = DoubleClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        // The static field is set to -1000, so the first click of a later test is not taken for a
        // double click.
        last.setLong(null, -1000);
    }

    /**
     * A short alias for Screens.idleUntil.
     */
    private static void until(BooleanSupplier done) {
        Screens.idleUntil(done);
    }

    /** Lets a second pass, so that the next click is not taken for a double click. */
    private static void pause() {
        // One second of uptime. The running clock advances it while idleUntil polls.
        long end = SystemClock.uptimeMillis() + 1000;
        until(() -> SystemClock.uptimeMillis() > end);
    }

    /**
     * Depth-first search that tests the root before its children. It returns the first match, or
     * null if no view in the tree matches.
     */
    private static View find(View root, Predicate<View> wanted) {
        if (wanted.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Looks through every window, dialogs included. It returns the first shown TextView whose text
     * contains the given text, or null.
     */
    private static View shownText(String text) {
        for (View root : Screens.windows()) {
            View v = find(root, x -> x.isShown() && x instanceof TextView && ((TextView) x).getText().toString().contains(text));
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new net school main screen, resumed and ready to be clicked.
     */
    private static NetSchoolMainActivity netSchool() {
        return Robolectric.buildActivity(NetSchoolMainActivity.class).setup().get();
    }

    @Test
    public void aUserBooksAFreeHalfHourSeesItInTheirBookingsAndCancelsIt() {
        Intent reserve = wangsReserveScreen(); // as the seeded user with 140 course points
        assertEquals(TeacherReserveActivity.class.getName(), reserve.getComponent().getClassName());
        TeacherReserveActivity screen = Robolectric.buildActivity(TeacherReserveActivity.class, reserve).setup().get();

        // next week every half-hour of the teacher's hours is free
        screen.findViewById(R.id.mNextWeek).performClick();
        // The adapter object stays the same while its data is reloaded, so slots always reflects
        // the latest week shown.
        RecyclerView times = screen.findViewById(R.id.mTimeRecycle);
        TeacherTimeAdapter slots = (TeacherTimeAdapter) times.getAdapter();
        // Only slots starting more than 30 hours from now are chosen. That keeps the later
        // cancellation over a day ahead, which is when all points come back.
        long later = System.currentTimeMillis() + 30 * 3600_000L;
        // firstFree is computed afresh on every poll, since the data may change while the screen
        // loads next week.
        until(() -> firstFree(slots, later) >= 0 && times.findViewHolderForAdapterPosition(firstFree(slots, later)) != null);
        int position = firstFree(slots, later);
        TeacherTimeBean.DataBean slot = slots.getItem(position);
        times.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.mSubmit).performClick();
        // The first dialog asks for confirmation. The wait then looks for a different dialog, one
        // holding the mLook button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mSubmit).performClick();
        until(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.mLook) != null);
        // the screen asks again: the half-hour is now booked
        until(() -> slots.getData().stream().anyMatch(s -> s.getId() == slot.getId() && s.getStatus() == 3));
        // the teacher's 60 points are spent
        assertEquals("80", await(NetSchoolApi.queryRechargeRecords(1, 10)).getData().getEduUserExt().getBalance());

        // another user is refused the same half-hour, and, having no points, any free one
        String mine = com.client.ytkorean.library_base.utils.SpUtils.INSTANCE.getToken(RuntimeEnvironment.getApplication());
        login("13900000002");
        assertEquals("该时间已被预约，请另选时间",
                await(ExclusiveCourseRequest.uploadCourse(new UploadCourseBody(3001, "发音", Collections.singletonList(slot.getId())))).getMsg());
        // A free slot is still refused for the second user, since that user has no points.
        assertEquals("课时点不足，无法预约", await(ExclusiveCourseRequest.uploadCourse(
                new UploadCourseBody(3001, "发音", Collections.singletonList(slots.getItem(firstFree(slots, later)).getId())))).getMsg());
        com.client.ytkorean.library_base.utils.SpUtils.INSTANCE.setToken(RuntimeEnvironment.getApplication(), mine);

        // The success dialog's mLook button opens the list of all the user's 1v1 lessons.
        ShadowDialog.getLatestDialog().findViewById(R.id.mLook).performClick();
        Intent all = shadowOf(screen).getNextStartedActivity();
        AllMyOneByOneCourseActivity bookings = Robolectric.buildActivity(AllMyOneByOneCourseActivity.class, all).setup().get();
        RecyclerView list = bookings.findViewById(R.id.rv_my_class);
        // The list holds only the one booking just made.
        until(() -> list.getChildCount() == 1);
        assertEquals("王老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.bt_cancel).performClick();
        // The confirmation button is found by its text, since the dialog's own ids are not used
        // here.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")).performClick();
        until(() -> bookings.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE);
        // After the cancel the server's schedule is empty.
        assertTrue(await(NetSchoolApi.getOneToOneSchedule()).getData().isEmpty());
        // cancelled over a day ahead: all the points are back
        assertEquals("140", await(NetSchoolApi.queryRechargeRecords(1, 10)).getData().getEduUserExt().getBalance());
    }

    @Test
    public void theTeachersFeedbackOnAnEndedLessonOpensFromMyBookings() {
        login("13800000000"); // the seeded user, with two lessons had
        NetSchoolMainActivity main = netSchool();
        main.findViewById(R.id.bt_all_1v1).performClick();
        AllMyOneByOneCourseActivity bookings = Robolectric.buildActivity(AllMyOneByOneCourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView ended = bookings.findViewById(R.id.rv_course_expired);
        // The ended lessons' list is filled from the server, so the test waits for both rows.
        until(() -> ended.getChildCount() == 2);
        // the later lesson has the teacher's comment; the other one none yet
        assertFalse(ended.getChildAt(1).findViewById(R.id.bt_feedback).isEnabled());
        ended.getChildAt(0).findViewById(R.id.bt_feedback).performClick();
        // The comment shows up in some window, which shownText searches.
        until(() -> shownText("元音掌握得不错，连读还要多练。") != null);
        // a lesson that has begun can no longer be cancelled
        long had = await(NetSchoolApi.getOneToOneHistory()).getData().get(0).getLessonId();
        assertEquals("课程已开始，无法取消", await(NetSchoolApi.cancelClass(had)).getMsg());
    }

    /** What the net school's 1v1 tab starts when the user taps 王老师. */
    private Intent wangsReserveScreen() {
        login("13800000002");
        NetSchoolMainActivity main = netSchool();
        main.findViewById(R.id.rb_my_1v1).performClick();
        until(() -> shownText("王老师") != null);
        // The match is the name's TextView. The loop below climbs its parents to the row with id
        // all_item, which takes the click.
        View teacher = shownText("王老师");
        while (teacher.getId() != R.id.all_item) teacher = (View) teacher.getParent();
        teacher.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Maps the grid to its start times, in adapter order, so layouts can be compared before and
     * after.
     */
    private static List<Long> slotStarts(TeacherTimeAdapter slots) {
        return slots.getData().stream().map(TeacherTimeBean.DataBean::getStartTime).collect(Collectors.toList());
    }

    @Test
    public void clearingTheChoiceKeepsEveryHalfHourOnItsRow() {
        // on India's clock the teacher's 9:00 (China) is 6:30, so the grid's first row, 6:00, stays empty
        TimeZone zone = TimeZone.getDefault();
        // Restored in the finally block, so other tests keep the JVM's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            TeacherReserveActivity screen = Robolectric.buildActivity(TeacherReserveActivity.class, wangsReserveScreen()).setup().get();
            TeacherTimeAdapter slots = (TeacherTimeAdapter) ((RecyclerView) screen.findViewById(R.id.mTimeRecycle)).getAdapter();
            // Waits for the current week to load, so the next-week load can be told apart from it.
            until(() -> !slots.getData().isEmpty());
            List<Long> today = slotStarts(slots);
            screen.findViewById(R.id.mNextWeek).performClick();
            // The list's start times changing means next week has replaced the current week.
            until(() -> !slotStarts(slots).equals(today));
            List<Long> before = slotStarts(slots);
            // A start of 0 is the first row's empty cell.
            assertEquals(0L, (long) before.get(0));
            screen.findViewById(R.id.mClear).performClick();
            // Clearing the choice must leave each half-hour where it was.
            assertEquals(before, slotStarts(slots));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void onASundayTheWeekStripEndsWithTodaysDate() {
        // a clock on China's time, moved on by whole days to the coming Sunday (none if today is one)
        TimeZone zone = TimeZone.getDefault();
        // Days until Sunday: on a Wednesday (DAY_OF_WEEK 4), (1 − 4 + 7) % 7 = 4, and on a Sunday
        // it is 0.
        int days = (Calendar.SUNDAY - Calendar.getInstance(zone).get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // The offset grows by whole days, at most 6 × 86,400,000 = 518,400,000 ms, which fits an
        // int. Local dates then read as the coming Sunday, while the instant itself does not
        // change.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + days * 86400000, "Sunday"));
        try {
            TeacherReserveActivity screen = Robolectric.buildActivity(TeacherReserveActivity.class, wangsReserveScreen()).setup().get();
            RecyclerView week = screen.findViewById(R.id.mWeekView);
            // The seventh child is the strip's last day.
            View sunday = week.getChildAt(6);
            assertEquals("今", ((TextView) sunday.findViewById(R.id.mWeekDay)).getText().toString());
            // SimpleDateFormat uses the shifted default zone, so today's date here is the same
            // Sunday the screen shows.
            assertEquals(new SimpleDateFormat("MM/dd").format(new Date()), ((TextView) sunday.findViewById(R.id.mNum)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void clearingWhenTheDaysHalfHoursFailedToLoadLeavesTheGridEmpty() {
        Intent reserve = wangsReserveScreen();
        // Stopped before the screen is built, so its first load fails.
        server.stop(); // the connection is lost
        TeacherReserveActivity screen = Robolectric.buildActivity(TeacherReserveActivity.class, reserve).setup().get();
        // The failed load shows a toast. Clearing is tried only after that.
        until(() -> ShadowToast.getLatestToast() != null);
        screen.findViewById(R.id.mClear).performClick();
        // With nothing loaded, clearing leaves the grid with no items.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.mTimeRecycle)).getAdapter().getItemCount());
    }

    /**
     * Status 1 is a free half-hour and status 3 a booked one. The method returns the first free
     * index starting after the given time, or −1.
     */
    private static int firstFree(TeacherTimeAdapter slots, long after) {
        List<TeacherTimeBean.DataBean> data = slots.getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getStatus() == 1 && data.get(i).getStartTime() > after) return i;
        return -1;
    }

    @Test
    public void anOrderMadeFromAClassStaysUnpaidShowsInMyOrdersAndCanBeCancelled() {
        login("13900000003");
        NetSchoolMainActivity main = netSchool();
        // the class page, opened as the course centre opens it, offers buying
        ClassesCourseActivity course = Robolectric.buildActivity(ClassesCourseActivity.class, new Intent(main, ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.goodsIdExtra, 401L).putExtra(ClassesCourseActivity.courseIdExtra, 501L)).setup().get();
        // The buy button is shown only once the class page has loaded.
        TextView buy = course.findViewById(R.id.bt_buy_now);
        until(buy::isShown);
        assertEquals("立即购买", buy.getText().toString());
        buy.performClick();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, shadowOf(course).getNextStartedActivity()).setup().get();
        until(() -> text(info, R.id.mOrderTitle).equals("英语零基础直达中级"));
        // Spaces the click from the previous one, so the double-click guard lets it through.
        pause();
        info.findViewById(R.id.mPayNow).performClick();
        // Paying first creates the order, which starts out waiting for payment.
        until(() -> text(info, R.id.mOrderStatus).equals("等待付款"));
        // the server leaves it open a day: the countdown shows the hours and minutes left
        assertTrue(text(info, R.id.mStatusDesc), text(info, R.id.mStatusDesc).matches("剩余23小时5\\d分钟自动关闭订单"));
        assertEquals("￥2980", text(info, R.id.mPrice));
        assertTrue(text(info, R.id.mOrderNum).startsWith("订单编号："));

        // paying opens the billing service's page, which takes no payment: the order stays unpaid
        pause();
        // A second tap on pay opens the billing page for the order.
        info.findViewById(R.id.mPayNow).performClick();
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertTrue(pay.getDataString().startsWith(server.url() + "pay/"));
        // The billing page takes no payment, so the server still counts one unpaid order.
        assertEquals(1, (int) await(OrderRepository.getUnpaidOrderCount()).getData());

        // my orders, from the net school's "my course" tab, list it among the unpaid ones
        main.findViewById(R.id.rl_order).performClick();
        // The orders screen is built from the intent the my-order row started.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((ViewPager) orders.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Tab 1 lists the unpaid orders, and this one shows there as awaiting payment.
        until(() -> shownText("英语零基础直达中级") != null && shownText("待支付") != null);

        // cancelling: the order's cancel, its confirmation, a reason
        info.findViewById(R.id.tv_right).performClick();
        // Picks a cancel reason in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_all).performClick();
        // Spaces the confirmation click from the reason click.
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.mCancel).performClick();
        until(() -> text(info, R.id.mOrderStatus).equals("订单已关闭"));
        // Once the order is closed, no unpaid order remains.
        assertEquals(0, (int) await(OrderRepository.getUnpaidOrderCount()).getData());
    }

    @Test
    public void aPaidOrdersContractIsSignedThroughItsStepsAndKeptByTheServer() {
        login("13900000004");
        // The order is made through the repository, not the screens.
        GenerateOrderBean order = await(OrderRepository.signOrder(401, 1));
        String orderNo = order.getData().getOrder().getOrderNo();
        // This billing reports only this order as paid, and any other order as unpaid.
        server.billing = new Billing() {
            @Override
            public boolean paid(String no, Integer instalment) {
                return no.equals(orderNo);
            }
        };
        // a paid order is not cancelled
        assertEquals("订单已支付或已关闭，不能取消", await(OrderRepository.cancelOrder(orderNo, "暂时不需要了")).getMsg());
        // Storage permissions are granted before the signing screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NetSchoolMainActivity main = netSchool();
        RecyclerView contracts = main.findViewById(R.id.mContractList);
        // The paid order's contract is the only one listed on the main screen.
        until(() -> contracts.getChildCount() == 1);
        contracts.getChildAt(0).findViewById(R.id.bt_sign).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(ContractsActivity.class.getName(), start.getComponent().getClassName());
        ContractsActivity sign = Robolectric.buildActivity(ContractsActivity.class, start).setup().get();
        ViewPager steps = sign.findViewById(R.id.mViewPager);

        sign.findViewById(R.id.mPermissible).performClick();
        sign.findViewById(R.id.mNext).performClick();
        // After the permission box is ticked, the first next goes to step 4 and the one after it
        // to step 1, as the assertions check.
        assertEquals(4, steps.getCurrentItem());
        sign.findViewById(R.id.mNext).performClick();
        assertEquals(1, steps.getCurrentItem());
        ((EditText) sign.findViewById(R.id.etName)).setText("张三");
        ((EditText) sign.findViewById(R.id.etAddress)).setText("北京市东城区");
        ((EditText) sign.findViewById(R.id.etConnect)).setText("13900000004");
        // a wrong check digit is refused by the real-name check
        ((EditText) sign.findViewById(R.id.etIdCard)).setText("110105194912310021");
        // The wrong number is refused with a toast, and the pager stays on step 1.
        sign.findViewById(R.id.mNext).performClick();
        until(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, steps.getCurrentItem());
        ((EditText) sign.findViewById(R.id.etIdCard)).setText("11010519491231002X");
        sign.findViewById(R.id.mNext).performClick();
        // The corrected number passes the check, and the pager moves on to step 2.
        until(() -> steps.getCurrentItem() == 2);

        // mClick is clicked before next, which then moves to step 3.
        sign.findViewById(R.id.mClick).performClick();
        sign.findViewById(R.id.mNext).performClick();
        assertEquals(3, steps.getCurrentItem());
        sign.findViewById(R.id.mNext).performClick();
        // The last next finishes the signing screen.
        until(sign::isFinishing);

        ContractListBean mine = await(NetSchoolApi.getContractList());
        // The server keeps one contract for the user, with domain 1, a stored photo URL and a
        // signing time.
        assertEquals(1, mine.getData().size());
        assertEquals(1, mine.getData().get(0).getDomain());
        assertTrue(mine.getData().get(0).getPhotoAdress().startsWith(server.url() + "media/contract_"));
        assertFalse(mine.getData().get(0).getSigningTime().isEmpty());
    }
}
