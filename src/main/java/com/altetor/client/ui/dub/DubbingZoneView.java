/*
 * View contract for the dubbing zone screen; it adds nothing to BaseView.
 */
package com.altetor.client.ui.dub;

import com.client.ytkorean.library_base.base.view.BaseView;

public interface DubbingZoneView extends BaseView {}
