/*
 * Opens ChooseGradeActivity with the "update" extra, picks a level row, confirms it, then checks
 * what the server and SpUtils hold. The two level tests first store a grade of 5 so that a change,
 * or its absence, can be seen. The third test calls LoginApi directly through await and checks
 * that a wrong SMS code gets no login data.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.altetor.client.ui.index.ChooseGradeActivity;
import com.client.ytkorean.library_base.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the learning level from the profile: ChooseGradeActivity with "update" sends it to the server. */
@RunWith(RobolectricTestRunner.class)
public class LevelUpdateTest extends ServerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The row is clicked by adapter position, and the confirm button is pressed right after, so
     * setup must already have bound that row.
     */
    private ChooseGradeActivity chooseLevel(int position) {
        Intent intent = new Intent(app, ChooseGradeActivity.class).putExtra("update", true);
        ChooseGradeActivity screen = Robolectric.buildActivity(ChooseGradeActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.tv_choose_grade_ok).performClick();
        return screen;
    }

    @Test
    public void newLevelReachesTheServerAndIsKept() {
        login("13912345678");
        // A stored grade of 5 differs from the level chosen, so the assertion on 2 below can only
        // pass if the update was saved.
        SpUtils.INSTANCE.set(app, SpUtils.ValueType.INT, "CHOOSE_GRADE", 5);
        ChooseGradeActivity screen = chooseLevel(1);
        Screens.idleUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Clicking the row at adapter position 1 is expected to give learning level 2, both on the
        // server and in SpUtils.
        assertEquals(2, server.userByPhone("13912345678").get("learningLevel").getAsInt());
        assertEquals(2, (int) SpUtils.INSTANCE.getGrade(app));
    }

    @Test
    public void aRefusedUpdateShowsTheServersMessageAndKeepsTheLevel() {
        // A token the server will not accept makes the update fail. The test checks that the
        // screen stays open and that the stored grade remains 5.
        SpUtils.INSTANCE.setToken(app, "not-a-session");
        SpUtils.INSTANCE.set(app, SpUtils.ValueType.INT, "CHOOSE_GRADE", 5);
        ChooseGradeActivity screen = chooseLevel(1);
        Screens.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(5, (int) SpUtils.INSTANCE.getGrade(app));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        await(com.altetor.client.ui.login.LoginApi.sendVerifyCode(new com.altetor.client.bean.netBody.GetVerifyCodeBody("13700000001", "86")));
        // One is added to the issued code and taken modulo 10000, so "1234" becomes "1235" and
        // "9999" wraps to "0". Either way the sent code never equals the issued one.
        String wrong = String.valueOf((Integer.parseInt(server.smsCodeOf("13700000001")) + 1) % 10000);
        com.altetor.client.bean.login.LoginData reply = await(com.altetor.client.ui.login.LoginApi.loginByPhone(
                new com.altetor.client.bean.login.LoginByPhoneBody(wrong, "13700000001", 86)));
        assertTrue(!"success".equals(reply.getMsg()));
        assertTrue(reply.getData() == null);
    }
}
