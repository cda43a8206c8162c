package com.client.ytkorean.netschool.mvp.view;

/**
 * Empty marker interface with no methods, so implementing it adds no obligations.
 */
public interface WishlistContract {
}
