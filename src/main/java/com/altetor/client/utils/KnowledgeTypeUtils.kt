/*
 * Turns a knowledge item and the page that shows it into an integer display code, with -1 for
 * anything it cannot classify. getType is the only entry point. It reads the bean's subjectType,
 * both audio fields, the first question and that question's first option. Pages -1 and 4 branch on
 * the question type, while pages 1 to 3 look only at subjectType and the audio fields. On page 4
 * the call can also write into the bean, so the caller's object may change.
 */
package com.altetor.client.utils

import com.altetor.client.bean.KnowledgeFedBean

class KnowledgeTypeUtils {
    companion object {
        /**
         * [page]表示使用的页面（-1常规页、1美音页、2美音英音页、3英语页、4泛知识）
         *  常规页返回：1、4 单选题，2 判断题，3 选择题（31 表示美音英音都有）
         *  1、2、3 页返回 1000（1001 表示美音英音都有）
         *  泛知识页返回常规页类型乘以 1000
         *  无法识别时返回 -1
         */
        fun getType(page:Int,bean: KnowledgeFedBean) :Int{
            // subjectType 1 marks an American/British difference word; only that value lets the
            // audio check raise a code by one step.
            val subjectType = bean.subjectType
            val questions = bean.questions
            // Any page other than -1, 1, 2, 3 or 4 falls through to the final else and yields -1.
            return if (page == -1) {
                if (questions != null) {
                    if (questions.isNotEmpty()){
                        // Only the first question is inspected; any later questions never change
                        // the result.
                        val questionX = questions[0]
                        val options = questionX.options
                        when (questionX.type){
                            1 -> {//单选题
                                if (options != null) {
                                    if (options.isNotEmpty()){
                                        val optionX = options[0]
                                        // The first option's isHidden decides the code: 0 gives 1,
                                        // and any other value, including 1 or 2, gives 4.
                                        if (optionX.isHidden == 0) {
                                            1
                                        } else {
                                            4
                                        }
                                    } else -1
                                } else -1
                            }
                            2 -> {//判断题
                                if (options != null) {
                                    // A judgement question needs at least one option but never
                                    // looks at the option contents.
                                    if (options.size>0){
                                        2
                                    } else -1
                                } else -1
                            }
                            3 -> {//选择题
                                if (options != null) {
                                    if (options.isNotEmpty()){
                                        // Worked example: a choice question with subjectType 1 and
                                        // both audioAm and audioEn non-empty becomes 3 * 10 + 1 =
                                        // 31. If either audio is null or empty, or subjectType is
                                        // not 1, the result stays 3.
                                        var type = 3
                                        if (subjectType == 1) {//如果是美英差异词
                                            if (!bean.audioAm.isNullOrEmpty()&&!bean.audioEn.isNullOrEmpty()){
                                                type = type * 10 + 1
                                            }
                                        }
                                        type
                                    } else -1
                                } else -1
                            }
                            else -> -1
                        }
                    } else -1
                } else -1
            } else if (page == 1 || page == 2 || page == 3) {
                // Pages 1, 2 and 3 skip the questions entirely, so even a bean with null or empty
                // questions gets 1000 here.
                var type = 1000
                if (subjectType == 1) {
                    //美英类型差异
                    if (!bean.audioAm.isNullOrEmpty() &&!bean.audioEn.isNullOrEmpty()){
                        // With subjectType 1 and both audio strings present the code becomes 1001;
                        // otherwise it stays 1000.
                        type = type.plus(1)
                    }
                }
                type
            } else if (page == 4){
                if (questions != null) {
                    if (questions.isNotEmpty()){
                        val questionX = questions[0]
                        val options = questionX.options
                        when (questionX.type){
                            1 -> {//单选题
                                if (options != null) {
                                    if (options.isNotEmpty()){
                                        val optionX = options[0]
                                        if (optionX.isHidden == 0) {
                                            // Side effect: when the first option is not hidden,
                                            // its text is copied into bean.translation before 1000
                                            // is returned. The hidden branch leaves translation
                                            // untouched.
                                            bean.translation = optionX.text
                                            1000
                                        } else {
                                            4000
                                        }
                                    } else -1
                                } else -1
                            }
                            2 -> {//判断题
                                if (options != null) {
                                    if (options.size>0){
                                        2000
                                    } else -1
                                } else -1
                            }
                            3 -> {//选择题
                                if (options != null) {
                                    if (options.isNotEmpty()){
                                        var type = 3
                                        if (subjectType == 1) {//如果是美英差异词
                                            if (!bean.audioAm.isNullOrEmpty()&&!bean.audioEn.isNullOrEmpty()){
                                                type = type * 10 + 1
                                            }
                                        }
                                        // The page -1 code times 1000: a plain choice question
                                        // gives 3000, and a dual-audio difference word gives 31 *
                                        // 1000 = 31000.
                                        type * 1000
                                    } else -1
                                } else -1
                            }
                            else -> -1
                        }
                    } else -1
                }else -1

            } else {
                -1
            }
        }
    }
}
