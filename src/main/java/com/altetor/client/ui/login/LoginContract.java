/*
 * Declares no members; LoginPresenter implements it as an empty contract.
 */
package com.altetor.client.ui.login;

public interface LoginContract {

}
