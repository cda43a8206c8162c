/*
 * Delayed job that QuestionActivity posts to send a multi-select answer for the current question.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

class MultiAnswerTask implements Runnable {

    final QuestionActivity activity;
    final StringBuffer buffer;

    MultiAnswerTask(QuestionActivity activity, StringBuffer buffer) {
        this.activity = activity;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        // The buffer built by QuestionActivity ends in a comma, which is cut here, so "A,B," is
        // sent as "A,B".
        activity.presenter.getQuestion(activity.mData.getData().getId(),buffer.substring(0,buffer.length()-1));
    }
}
