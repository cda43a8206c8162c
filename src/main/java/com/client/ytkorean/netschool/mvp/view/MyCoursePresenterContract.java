package com.client.ytkorean.netschool.mvp.view;

/**
 * MVP契约：课程相关
 */

public interface MyCoursePresenterContract {
}
