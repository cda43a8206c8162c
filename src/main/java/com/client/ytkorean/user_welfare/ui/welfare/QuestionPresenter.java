/*
 * Fetches questions through WelfareRepository and routes the replies to the view. A reply whose
 * msg equals "success" goes to getQuestionSuccess; any other reply, or a failed request, goes to
 * error with its message. Both methods register their subscriptions with addSubscription.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.WelfareRepository;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements QuestionConstract.Presenter {

    public QuestionPresenter(QuestionConstract.View view) {
        super(view);
    }

    @Override
    public void getQuestion(int id,String answer) {

        addSubscription(WelfareRepository.getQuestion(id,answer).subscribe(bean -> {
            // Comparing from the literal side sends a null msg to error instead of throwing.
            if ("success".equals(bean.getMsg())) {
                mView.getQuestionSuccess(bean);
            } else {
                mView.error(bean.getMsg());
            }
        }, e -> mView.error(e.getMessage())));
    }

    @Override
    public void getQuestionFirst() {

        addSubscription(WelfareRepository.getFirstQuestion().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.getQuestionSuccess(bean);
            } else {
                mView.error(bean.getMsg());
            }
        }, e -> {
            // Only the first-question request prints the stack trace before reporting the error.
            e.printStackTrace();
            mView.error(e.getMessage());
        }));
    }
}
