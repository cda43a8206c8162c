/*
 * Declares no methods, so CourseTreePresenterImpl's public method is reachable only through that
 * class.
 */
package com.altetor.client.ui.SpecialCourses.view;

public interface CourseTreePresenter {

}
