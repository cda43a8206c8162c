/*
 * Marker interface implemented by KnowledgePresenter; it declares no methods.
 */
package com.altetor.client.ui.knowledge;

public interface KnowledgePresenterContract {
}
