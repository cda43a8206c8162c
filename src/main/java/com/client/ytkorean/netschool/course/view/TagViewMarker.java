/*
 * Empty interface with no methods, implemented by CourseTagPresenter as a type tag.
 */
package com.client.ytkorean.netschool.course.view;

public interface TagViewMarker {
}
