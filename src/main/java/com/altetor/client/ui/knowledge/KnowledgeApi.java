/*
 * Retrofit interface with one GET endpoint returning the knowledge categories, used by
 * KnowledgeRequests.
 */
package com.altetor.client.ui.knowledge;

import com.altetor.client.bean.knowledge.KnowledgeCategoryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface KnowledgeApi {

  @GET("api/knowledge/getKnowledgeTypes")
  Observable<KnowledgeCategoryBean> fetchKnowledgeTypes();

}
