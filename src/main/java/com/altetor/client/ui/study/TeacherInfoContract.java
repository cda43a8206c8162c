/*
 * Empty marker interface implemented by TeacherInfoPresenter; it declares no methods.
 */
package com.altetor.client.ui.study;

public interface TeacherInfoContract {
}
