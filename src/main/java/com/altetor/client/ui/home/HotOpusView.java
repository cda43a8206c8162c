/*
 * Callbacks for HotOpusPresenter. showHotOpusList always receives the full accumulated list, not
 * just the new page.
 */
package com.altetor.client.ui.home;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.altetor.client.bean.home.HomeHotOpus;

import java.util.List;

public interface HotOpusView extends BaseView {
  void showHotOpusList(List<HomeHotOpus.DataBean> list);

  /**
   * msg is null when loadMore runs with nothing loaded, and can be "success" when a page came back
   * empty.
   */
  void showHotOpusLoadMoreError(String msg);
}
