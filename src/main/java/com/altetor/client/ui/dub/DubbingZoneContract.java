/*
 * Empty interface that DubbingZonePresenter implements; it declares no methods.
 */
package com.altetor.client.ui.dub;

public interface DubbingZoneContract {}
