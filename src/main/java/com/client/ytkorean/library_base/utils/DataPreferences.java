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

    /** The page of the app's WeChat mini program that the teacher and group entries open (from the server's WeChat config). */
    public String getMiniWxPath() {
        return sp().getString(MINI_WX_PATH, "");
    }

    public void setMiniWxPath(String path) {
        sp().edit().putString(MINI_WX_PATH, path).apply();
    }
}
