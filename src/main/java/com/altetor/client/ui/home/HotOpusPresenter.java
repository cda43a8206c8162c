/*
 * Keeps a growing list of hot works for a paged view. refresh clears the list and requests the
 * first page with workId 0. loadMore requests the next page, using the id of the last item held as
 * the cursor. Each non-empty success appends the page and hands the whole accumulated list to the
 * view. refresh must run first: loadMore on an empty list reports an error with a null message and
 * sends no request.
 */
package com.altetor.client.ui.home;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.altetor.client.bean.home.HomeHotOpus;

import java.util.ArrayList;
import java.util.List;

public class HotOpusPresenter extends BasePresenter<HotOpusView> implements HotOpusPresenterContract {

  /**
   * Sent as size on every request, both the first page and each further page.
   */
  private int pageSize = 10;

  /**
   * Package-private and the same instance is handed to the view each time, so the view holds the
   * live list that later pages grow.
   */
  List<HomeHotOpus.DataBean> opusList = new ArrayList<>();

  public HotOpusPresenter(HotOpusView view) {
    super(view);
  }

  public void refresh() {
    // Cleared before the request is made, so until the response arrives a loadMore call takes its
    // empty-list branch.
    opusList.clear();
    addSubscription(
        HomeRequests
            .requestHotOpus(0, pageSize)
            .subscribe(opus -> {
              // A failed msg, a null payload and an empty page all end in showEmpty, with no
              // message.
              if ("success".equals(opus.getMsg()) &&
                  opus.getData() != null &&
                  opus.getData().size() > 0) {
                opusList.addAll(opus.getData());
                mView.showHotOpusList(opusList);
              } else {
                mView.showEmpty();
              }
            }, throwable -> {
              mView.showEmpty();
            })
    );
  }

  public void loadMore() {
    if (opusList.isEmpty()) {
      mView.showHotOpusLoadMoreError(null);
      return;
    }
    addSubscription(
        HomeRequests
            .requestHotOpus(opusList.get(opusList.size() - 1).getId(), pageSize)
            .subscribe(opus -> {
              if ("success".equals(opus.getMsg()) &&
                  opus.getData() != null &&
                  opus.getData().size() > 0) {
                opusList.addAll(opus.getData());
                mView.showHotOpusList(opusList);
              } else {
                // An empty page also lands here, so msg can be "success" even though nothing was
                // added.
                mView.showHotOpusLoadMoreError(opus.getMsg());
              }
            }, throwable -> {
              mView.showHotOpusLoadMoreError(throwable.getMessage());
            })
    );
  }

}
