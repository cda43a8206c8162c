/*
 * Tracks open activities in a static Stack shared through the single instance, so every caller
 * sees the same entries. Callers push activities and remove them again, while the finish methods
 * both call finish on activities and drop them from the stack. A weak reference separately records
 * the current activity without keeping it from being garbage collected.
 */
package com.client.ytkorean.library_base.image;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {

    /**
     * 单例管理所有Activity
     */
    private static ActivityStack mActivityStack = new ActivityStack();
    /**
     * Index 0 is the oldest entry; push appends, so the highest index is the newest and pop takes
     * it first.
     */
    private static Stack<Activity> mStack = new Stack<>();
    private WeakReference<Activity> mActivityReference;


    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        return mActivityStack;
    }

    /**
     * 压入栈
     *
     * @param activity
     */
    public void push(Activity activity) {
        mStack.add(activity);
    }

    public Activity getCurrentActivity() {

        // Returns null both when no activity was ever set and when the referenced one has been
        // collected.
        if (mActivityReference != null) {
            return mActivityReference.get();
        }
        return null;
    }

    public void  setCurrentActivity(Activity activity) {

        mActivityReference = new WeakReference<Activity>(activity);
    }

    /**
     * 退到首页等等
     */
    public final static void finishAllExceptMain() {
        // Pops from the newest entry down, finishing each, and stops at the first activity whose
        // class name equals the fixed name; that activity is not finished and entries beneath it
        // stay. The size snapshot caps the loop so pop is never called on an empty stack.
        int count = mStack.size();
        while (count > 0) {
            count--;
            Activity activity = mStack.pop();
            String activityClassName = activity.getClass().getName();
            if (new StringBuffer("com.altetor.client.ui.index.MainActivity").toString().equals(activityClassName)) {
                break;
            }
            activity.finish();
        }
    }

    /**
     * 结束匹配的Activity，并返回栈中剩余的同类Activity
     */
    public <T extends Activity> T finishByClass(Class<T> mActivityClass) {
        // findActivity returns the newest match, so that one is finished; the second lookup then
        // returns the next newest remaining match, or null when none is left.
        finish2(findActivity(mActivityClass));
        return findActivity(mActivityClass);
    }

    public void finishAll() {
        int count = mStack.size();
        for (int i = 0; i < count; i++) {
            // Null entries are skipped; the clear afterwards drops every entry.
            if (mStack.get(i) != null) {
                mStack.get(i).finish();
            }
        }
        mStack.clear();
    }


    public void finish2(Activity activity) {
        // Does nothing for null or for an activity not on the stack, so a second call for the same
        // activity has no effect.
        if (null != activity && mStack.contains(activity)) {
            mStack.remove(activity);
            activity.finish();
        }
    }

    public void remove(Activity activity) {
        mStack.remove(activity);
    }

    public <T extends Activity> T findActivity(Class<T> actCls) {
        int count = mStack.size();
        Activity activity = null;
        for (int i = 0; i < count; i++) {
            // Matches by simple class name, so same-named classes in different packages count as
            // equal; the loop keeps overwriting, leaving the highest-index, newest match.
            if (mStack.get(i).getClass().getSimpleName().equals(actCls.getSimpleName()))
                activity = mStack.get(i);
        }
        // Unchecked cast; null when nothing matches.
        return (T) activity;
    }


}
