/*
 * Empty contract interface implemented by ToolPresenter; it declares no methods.
 */
package com.altetor.client.ui.me;

public interface ToolPresenterContract {
}
