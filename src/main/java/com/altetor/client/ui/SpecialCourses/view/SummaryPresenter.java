/*
 * Declares no methods, so SummaryPresenterImpl's public method is reachable only through that
 * class.
 */
package com.altetor.client.ui.SpecialCourses.view;

public interface SummaryPresenter {

}
