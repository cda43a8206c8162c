/*
 * Empty interface with no methods; CourseListPresenter implements it as a type tag.
 */
package com.client.ytkorean.netschool.course.view;

public interface CourseMarker {
}
