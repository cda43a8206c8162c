/*
 * Empty marker interface that ShotVideoListPresenter implements; it declares no methods.
 */
package com.altetor.client.ui.shotvideo;

public interface IShotVideoListPresenter {
}
