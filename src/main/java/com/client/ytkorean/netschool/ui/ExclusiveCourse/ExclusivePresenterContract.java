/*
 * Marker interface without methods, implemented by ExclusiveCoursePresenter.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

public interface ExclusivePresenterContract {

}
