/*
 * Empty marker interface that StudyPresenter implements; it declares no methods.
 */
package com.altetor.client.ui.study;

public interface StudyContract {

}
