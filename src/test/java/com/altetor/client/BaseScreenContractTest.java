/*
 * Drives a minimal BaseActivity subclass under Robolectric from setup to destroy, recording which
 * overridden hooks run and in what order, and which EventBus Tag events reach it. The screen never
 * registers itself, so the assertions show that BaseActivity registers it on the default EventBus
 * while it is created. By the time it is destroyed, BaseActivity has unregistered it and detached
 * the presenter.
 */
package com.altetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.IPresenter;
import com.client.ytkorean.library_base.event.Tag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What every screen built on BaseActivity relies on: its hooks in order, and its events delivered while it lives. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenContractTest {

    /** A screen as the app writes them: hooks overridden, a presenter, and a @Subscribe method, never registering itself. */
    public static class HookScreen extends BaseActivity<IPresenter> {
        final List<String> calls = new ArrayList<>();
        final List<String> tags = new ArrayList<>();
        boolean presenterDetached;

        @Override
        protected int getLayoutId() {
            // No layout is given; the test reads no view of this screen, only which hooks are
            // called.
            return 0;
        }

        @Override
        protected IPresenter createPresenter() {
            calls.add("createPresenter");
            // IPresenter is implemented by a lambda whose one method sets presenterDetached, which
            // must be true after the screen is destroyed.
            return () -> presenterDetached = true;
        }

        @Override
        protected void initExtraData() {
            super.initExtraData();
            calls.add("initExtraData");
        }

        @Override
        protected void initView() {
            // Records whether mHandler is already set when initView runs; the expected entry
            // "initView+handler" requires that it is.
            calls.add("initView" + (mHandler != null ? "+handler" : ""));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTag(Tag tag) {
            tags.add(tag.getTag());
        }
    }

    @Test
    public void hooksRunInOrderAndEventsReachTheScreenWhileItLives() {
        ActivityController<HookScreen> controller = Robolectric.buildActivity(HookScreen.class).setup();
        HookScreen screen = controller.get();
        // createPresenter must run first, then initExtraData, initView and initData, each exactly
        // once.
        assertEquals(Arrays.asList("createPresenter", "initExtraData", "initView+handler", "initData"), screen.calls);

        assertTrue(EventBus.getDefault().isRegistered(screen));
        // A post from the main thread to a MAIN-mode subscriber is delivered directly, so tags is
        // filled before the next assertion runs.
        EventBus.getDefault().post(new Tag("/cache/avatar.jpg"));
        assertEquals(Arrays.asList("/cache/avatar.jpg"), screen.tags);

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
        assertTrue(screen.presenterDetached);
        // Once destroyed, the screen receives no more events, so the list keeps its single entry.
        EventBus.getDefault().post(new Tag("/cache/later.jpg"));
        assertEquals(1, screen.tags.size());
    }
}
