/*
 * Delayed job that QuestionActivity posts to send the chosen single option for the current
 * question.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

class SingleAnswerTask implements Runnable {

    final QuestionActivity activity;

    SingleAnswerTask(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads selectIndex when the task runs, not when it was posted.
        activity.presenter.getQuestion(activity.mData.getData().getId(), activity.optionAdapter.getItem(activity.optionAdapter.selectIndex));
    }
}
