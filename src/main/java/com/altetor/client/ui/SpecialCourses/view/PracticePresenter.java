/*
 * Declares no methods, so PracticePresenterImpl's public methods are reachable only through that
 * class.
 */
package com.altetor.client.ui.SpecialCourses.view;

public interface PracticePresenter {

}
