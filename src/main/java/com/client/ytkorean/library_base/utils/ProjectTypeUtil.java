package com.client.ytkorean.library_base.utils;

import android.util.SparseArray;

/**
 * The teaching projects (domains) of the net school: this app's own, and the names contracts and orders show.
 */
public class ProjectTypeUtil {
    /** This app's project: the Korean courses. */
    public static final int PROJECT_KOREAN = 1;
    private static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(PROJECT_KOREAN, "韩语");
    }

    /** The project this app sells and books for (sent with orders as the project type). */
    public static int getProjectType() {
        return PROJECT_KOREAN;
    }

    /** The name of the project with that domain number ("1" -> "韩语"); other or unreadable numbers give "其他项目". */
    public static String getProjectName(String domain) {
        try {
            return NAMES.get(Integer.parseInt(domain == null ? "" : domain.trim()), "其他项目");
        } catch (NumberFormatException e) {
            return "其他项目";
        }
    }
}
