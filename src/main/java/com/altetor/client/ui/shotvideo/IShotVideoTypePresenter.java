/*
 * Empty marker interface that ShotVideoTypePresenter implements; it declares no methods.
 */
package com.altetor.client.ui.shotvideo;

public interface IShotVideoTypePresenter {
}
