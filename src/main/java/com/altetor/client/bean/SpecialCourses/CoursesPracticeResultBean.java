/*
 * Gson model for the result of a course practice: stars earned, wool added this time and the
 * user's wool total. All three arrive as strings and are read as ints, with 0 used when the text
 * is not a number.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoursesPracticeResultBean extends BaseDataT<CoursesPracticeResultBean.DataBean> {


    public static class DataBean implements Serializable {

        /**
         * The JSON keys differ from the field names: "star" fills starCount and "woolNum" fills
         * woolCount.
         */
        @SerializedName("star")
        private String starCount;
        @SerializedName("userWoolNum")
        private String userWoolNum;
        @SerializedName("woolNum")
        private String woolCount;

        /**
         * Returns 0 when StringUtils.isNumber rejects the text, so a missing star value reads as
         * no stars. This differs from CourseTreeBean, where a missing star value reads as 1.
         */
        public int getStarCount() {
            if (!StringUtils.isNumber(starCount)) {
                return 0;
            } else {
                return Integer.parseInt(starCount);
            }
        }

        /**
         * 用户当前羊毛数
         */
        public int getUserWoolNum() {
            if (!StringUtils.isNumber(userWoolNum)) {
                return 0;
            } else {
                return Integer.parseInt(userWoolNum);
            }
        }

        /**
         * 本次增加的羊毛数
         */
        public int getWoolCount() {
            if (!StringUtils.isNumber(woolCount)) {
                return 0;
            } else {
                return Integer.parseInt(woolCount);
            }
        }

        public void setStarCount(String starCount) {
            this.starCount = starCount;
        }

        public void setUserWoolNum(String userWoolNum) {
            this.userWoolNum = userWoolNum;
        }

        public void setWoolCount(String woolCount) {
            this.woolCount = woolCount;
        }
    }
}
