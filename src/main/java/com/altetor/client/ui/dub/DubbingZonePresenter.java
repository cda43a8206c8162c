/*
 * Presenter for the dubbing zone screen, which only hands its view to BasePresenter.
 */
package com.altetor.client.ui.dub;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DubbingZonePresenter extends BasePresenter<DubbingZoneView>
    implements DubbingZoneContract {

  public DubbingZonePresenter(DubbingZoneView view) {
    super(view);
  }
}
