package com.altetor.client.utils;

import com.altetor.client.R;
import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The name of a learning level (1 to 7), as the level choice lists them; a level out of range reads as the first.
 */
public class GetLevel {
    public static String getlevel(int level) {
        String[] names = BaseApplication.getContext().getResources().getStringArray(R.array.grade);
        return names[level >= 1 && level <= names.length ? level - 1 : 0];
    }
}
