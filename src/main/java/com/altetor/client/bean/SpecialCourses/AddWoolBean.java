/*
 * Gson model for a response whose payload is one DataBean with two counts. Both counts arrive as
 * strings and are turned into ints only when read.
 */
package com.altetor.client.bean.SpecialCourses;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddWoolBean extends BaseDataT<AddWoolBean.DataBean> {

    public static class DataBean implements Serializable {

        @SerializedName("addWoolNum")
        private String addWoolNum;
        @SerializedName("userWoolNum")
        private String userWoolNum;


        /**
         * When StringUtils.isNumber rejects the stored text, for example null, this returns 0 and
         * does not throw. Otherwise it uses Integer.parseInt, so "15" reads as 15. getUserWoolNum
         * below follows the same rule.
         */
        public int getAddWoolNum() {
            if (!StringUtils.isNumber(addWoolNum)) {
                return 0;
            } else {
                return Integer.parseInt(addWoolNum);
            }
        }

        public int getUserWoolNum() {
            if (!StringUtils.isNumber(userWoolNum)) {
                return 0;
            } else {
                return Integer.parseInt(userWoolNum);
            }
        }

        public void setAddWoolNum(String addWoolNum) {
            this.addWoolNum = addWoolNum;
        }

        public void setUserWoolNum(String userWoolNum) {
            this.userWoolNum = userWoolNum;
        }
    }

}
