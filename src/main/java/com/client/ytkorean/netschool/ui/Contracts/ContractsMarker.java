/*
 * Empty interface with no members; ContractsPresenter implements it.
 */
package com.client.ytkorean.netschool.ui.Contracts;

public interface ContractsMarker {
}
