/*
 * Empty interface with no methods; HomePresenter implements it as a type tag.
 */
package com.client.ytkorean.netschool.course.view;

public interface HomeViewMarker {
}
