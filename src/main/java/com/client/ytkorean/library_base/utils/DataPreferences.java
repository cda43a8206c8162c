package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * App-wide settings kept in one SharedPreferences file.
 */
public class DataPreferences {
    private static final String NAME = "data_preferences";
    private static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    private static final String COURSE_SCHOOL_TOKEN = "COURSE_SCHOOL_TOKEN";
    private static final String MINI_WX_PATH = "MINI_WX_PATH";
    private static final String COURSE_LATELY_TIME = "COURSE_LATELY_TIME";
    private static final String COURSE_INTERVAL_TIME = "COURSE_INTERVAL_TIME";
    private static final String OPEN_COURSE_TREE_GUIDE = "OPEN_COURSE_TREE_GUIDE";
    private static final String OPEN_GUIDE_ONE = "OPEN_GUIDE_ONE";
    private static final String OPEN_GUIDE_TWO = "OPEN_GUIDE_TWO";
    private static final String SHOW_LESSONS_BT_TIP = "SHOW_LESSONS_BT_TIP";
    private static final String PLAY_SHOT_VIDEO_TIP = "PLAY_SHOT_VIDEO_TIP";
    private static final String FIRST_OPEN_CLASS = "FIRST_OPEN_CLASS";
    /** How often the course timer looks again: each second once the next course is a minute away, else each minute. */
    public static final long INTERVAL_NEAR = 1000;
    public static final long INTERVAL_FAR = 60 * 1000;
    private static final long NEAR = 60 * 1000;
    private static DataPreferences instance;

    public static synchronized DataPreferences getInstance() {
        if (instance == null) instance = new DataPreferences();
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isAgreePrivacy() {
        return sp().getBoolean(AGREE_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean agree) {
        sp().edit().putBoolean(AGREE_PRIVACY, agree).apply();
    }

    public String getCourseSchoolToken() {
        return sp().getString(COURSE_SCHOOL_TOKEN, "");
    }

    public void setCourseSchoolToken(String token) {
        sp().edit().putString(COURSE_SCHOOL_TOKEN, token).apply();
    }

    /** The WeChat mini program page the study buttons open ("" until one is saved). */
    public String getMiniWxPath() {
        return sp().getString(MINI_WX_PATH, "");
    }

    public void setMiniWxPath(String path) {
        sp().edit().putString(MINI_WX_PATH, path).apply();
    }

    /** The start time of the user's next course, 0 when none is known. */
    public long getCourseLatelyTime() {
        return sp().getLong(COURSE_LATELY_TIME, 0);
    }

    public void setCourseLatelyTime(long time) {
        sp().edit().putLong(COURSE_LATELY_TIME, time).apply();
    }

    /**
     * Works out the course timer's next delay from the next course's start: INTERVAL_NEAR (1000 ms) while
     * that start is less than a minute ahead, else INTERVAL_FAR (also when no course is known or it has begun).
     */
    public void setCourseIntervalTime() {
        long ahead = getCourseLatelyTime() - System.currentTimeMillis();
        long interval = getCourseLatelyTime() != 0 && ahead > 0 && ahead <= NEAR ? INTERVAL_NEAR : INTERVAL_FAR;
        sp().edit().putLong(COURSE_INTERVAL_TIME, interval).apply();
    }

    public long getCourseIntervalTime() {
        return sp().getLong(COURSE_INTERVAL_TIME, INTERVAL_FAR);
    }

    public boolean isOpenCourseTreeGuide() {
        return sp().getBoolean(OPEN_COURSE_TREE_GUIDE, false);
    }

    public void setOpenCourseTreeGuide(boolean shown) {
        sp().edit().putBoolean(OPEN_COURSE_TREE_GUIDE, shown).apply();
    }

    public boolean isOpenGuideOne() {
        return sp().getBoolean(OPEN_GUIDE_ONE, false);
    }

    public void setOpenGuideOne(boolean shown) {
        sp().edit().putBoolean(OPEN_GUIDE_ONE, shown).apply();
    }

    public boolean isOpenGuideTwo() {
        return sp().getBoolean(OPEN_GUIDE_TWO, false);
    }

    public void setOpenGuideTwo(boolean shown) {
        sp().edit().putBoolean(OPEN_GUIDE_TWO, shown).apply();
    }

    public boolean isShowLessonsBtTip() {
        return sp().getBoolean(SHOW_LESSONS_BT_TIP, false);
    }

    public void setShowLessonsBtTip(boolean shown) {
        sp().edit().putBoolean(SHOW_LESSONS_BT_TIP, shown).apply();
    }

    public boolean isPlayShotVideoTip() {
        return sp().getBoolean(PLAY_SHOT_VIDEO_TIP, false);
    }

    public void setPlayShotVideoTip(boolean shown) {
        sp().edit().putBoolean(PLAY_SHOT_VIDEO_TIP, shown).apply();
    }

    /** True until the first class has been opened. */
    public boolean isFirstOpenClass() {
        return sp().getBoolean(FIRST_OPEN_CLASS, true);
    }

    public void setFirstOpenClass(boolean first) {
        sp().edit().putBoolean(FIRST_OPEN_CLASS, first).apply();
    }

    /** Forgets what belongs to the signed-in user: the school token and the course timer. The privacy consent and the guides stay. */
    public void clearUser() {
        sp().edit().remove(COURSE_SCHOOL_TOKEN).remove(COURSE_LATELY_TIME).remove(COURSE_INTERVAL_TIME).apply();
    }
}
