package com.altetor.client.ui.knowledge;

import com.altetor.client.bean.knowledge.KnowledgeCategoryBean;

import io.reactivex.o;

import retrofit2.x.f_2;

public interface KnowledgeApi {

  /**
   * The path is relative to BASE_URL from KnowledgeRequests, and no parameters are sent.
   */
  @f_2("api/knowledge/getKnowledgeTypes")
  o<KnowledgeCategoryBean> fetchKnowledgeTypes();

}
