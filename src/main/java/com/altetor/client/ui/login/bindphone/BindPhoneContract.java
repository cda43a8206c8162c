/*
 * Declares no members; BindPhonePresenter implements it as an empty marker.
 */
package com.altetor.client.ui.login.bindphone;

public interface BindPhoneContract {

}
