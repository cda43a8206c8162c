package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section heading in the course detail list (CourseDetailAdapter type 3): a title and a line under it.
 */
public class CourseTitleBean implements MultiItemEntity {
    private final String title;
    private final String desc;

    public CourseTitleBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
