/*
 * Builds the category request from the client bound to BASE_URL and the KnowledgeApi endpoint,
 * composed with RxSchedulers.ioMain(). The request is sent only when the returned observable is
 * subscribed.
 */
package com.altetor.client.ui.knowledge;

import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.knowledge.KnowledgeCategoryBean;

import io.reactivex.Observable;

public class KnowledgeRequests {
  public static Observable<KnowledgeCategoryBean> requestCategories() {
    return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL)
        .create(KnowledgeApi.class)
        .fetchKnowledgeTypes()
        .compose(RxSchedulers.ioMain());
  }
}
