/*
 * Empty marker interface that ShotVideoActionPresenter implements; it declares no methods.
 */
package com.altetor.client.ui.shotvideo;

public interface IShotVideoActionPresenter {
}
