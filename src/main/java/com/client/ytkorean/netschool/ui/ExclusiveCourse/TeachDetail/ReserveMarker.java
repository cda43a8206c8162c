/*
 * Empty marker interface with no methods; TeacherReservePresenter implements it.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

public interface ReserveMarker {
}
