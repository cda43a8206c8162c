/*
 * Holds one questionnaire question as a single DataBean: its id, text, a selection-mode flag and
 * the list of option strings.
 */
package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/auth/getQuestion: the next question of the new-user questionnaire. answer
 * holds the options to choose from.
 */
public class QuestionBean extends BaseDataT<QuestionBean.DataBean> {

    public static class DataBean implements Serializable {
        /**
         * Primitive, so a reply without an id gives 0 instead of null.
         */
        private int id;
        private String question;
        /** 1: several options may be chosen. */
        private int multiSelect;
        /**
         * Options are plain strings with no ids of their own, kept in reply order; null when the
         * key is absent.
         */
        private List<String> answer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public int getMultiSelect() {
            return multiSelect;
        }

        public void setMultiSelect(int multiSelect) {
            this.multiSelect = multiSelect;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }
    }
}
