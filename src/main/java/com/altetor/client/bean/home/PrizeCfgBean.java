/*
 * Maps a prize configuration response whose payload is a single DataBean rather than a list,
 * holding button text, a jump target, an image and flag fields. The flags isClick and prizeOpen
 * stay as received text and become ints only through their getters.
 */
package com.altetor.client.bean.home;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrizeCfgBean extends BaseDataT<PrizeCfgBean.DataBean> {

    public static class DataBean implements Serializable {
        @SerializedName("button")
        private String button;
        @SerializedName("isClick")
        private String isClick;
        @SerializedName("jumpUrl")
        private String jumpUrl;

        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("prizeImage")
        private String prizeImage;
        @SerializedName("prizeOpen")
        private String prizeOpen;
        /**
         * The empty-string initializer survives when the JSON lacks this key, because Gson creates
         * DataBean through its no-arg constructor, which runs field initializers; the other String
         * fields stay null in that case.
         */
        @SerializedName("extendString")
        private String extendString = "";

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        /**
         * Returns 0 when StringUtils.isNumber rejects the stored text; otherwise Integer.parseInt
         * converts it, throwing NumberFormatException for values beyond the int range.
         * getPrizeOpen follows the same rule.
         */
        public int getIsClick() {
            if (!StringUtils.isNumber(isClick)) return 0;
            return Integer.parseInt(isClick);
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public void setPrizeImage(String prizeImage) {
            this.prizeImage = prizeImage;
        }

        public int getPrizeOpen() {
            if (!StringUtils.isNumber(prizeOpen)) return 0;
            return Integer.parseInt(prizeOpen);
        }

        public void setPrizeOpen(String prizeOpen) {
            this.prizeOpen = prizeOpen;
        }
    }
}
