/*
 * Pairs the questionnaire presenter requests with the view callbacks; QuestionPresenter ends its
 * requests in getQuestionSuccess or error.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.BaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {

    public interface Presenter {
        void getQuestion(int id,String answer);
        void getQuestionFirst();


    }


    public interface View extends BaseView {
        void getQuestionSuccess(QuestionBean data);
        void error(String err);


    }
}
