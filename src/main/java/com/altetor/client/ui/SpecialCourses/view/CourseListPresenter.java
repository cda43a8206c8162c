/*
 * Declares no methods, so CourseListPresenterImpl's public methods are reachable only through that
 * class.
 */
package com.altetor.client.ui.SpecialCourses.view;

public interface CourseListPresenter {

}
