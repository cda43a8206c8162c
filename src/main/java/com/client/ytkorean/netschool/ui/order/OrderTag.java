package com.client.ytkorean.netschool.ui.order;

/**
 * Marker interface for the order presenters.
 */
public interface OrderTag {
}
