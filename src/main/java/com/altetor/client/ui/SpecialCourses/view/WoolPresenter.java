/*
 * Declares no methods, and WoolPresenterImpl adds none of its own either.
 */
package com.altetor.client.ui.SpecialCourses.view;

public interface WoolPresenter {

}
