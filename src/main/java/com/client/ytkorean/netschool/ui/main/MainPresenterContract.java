/*
 * Declares no methods; MainPresenter implements it only as a type.
 */
package com.client.ytkorean.netschool.ui.main;

public interface MainPresenterContract {
}
