/*
 * Describes banner entries: the wrapper's type argument is a List of DataBean, so one response
 * carries several banners, each filled by Gson from the annotated keys. Getters turn numeric text
 * into ints with a zero fallback and leave links, images and paths as stored strings.
 */
package com.altetor.client.bean.home;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetBannerListBean extends BaseDataT<List<GetBannerListBean.DataBean>> {

    public static class DataBean implements Serializable {
        @SerializedName("bottomText")
        private String bottomText;
        @SerializedName("goToUrl")
        private String goToUrl;
        @SerializedName("id")
        private String id;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("miniprogramId")
        private String miniprogramId;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("prizeOpen")
        private String prizeOpen;
        @SerializedName("sort")
        private String sort;
        @SerializedName("winWeixin")
        private String winWeixin;
        /**
         * Starts as an empty string instead of null; setExtendString can still store null.
         */
        @SerializedName("extendString")
        private String extendString = "";

        /**
         * Never returns null: TextUtils.isEmpty is true for both null and "", and either case
         * yields "".
         */
        public String getBottomText() {
            if (TextUtils.isEmpty(bottomText)) return "";
            return bottomText;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getGoToUrl() {
            return goToUrl;
        }

        /**
         * Returns 0 for a missing or non-numeric id, so an id of 0 cannot be told apart from an
         * absent one.
         */
        public int getId() {
            if (!StringUtils.isNumber(id)) return 0;
            return Integer.parseInt(id);
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMiniprogramId() {
            if (!StringUtils.isNumber(miniprogramId)) return 0;
            return Integer.parseInt(miniprogramId);
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        /**
         * A prizeOpen of "1" gives 1; null or text failing StringUtils.isNumber gives 0.
         */
        public int getPrizeOpen() {
            if (!StringUtils.isNumber(prizeOpen)) return 0;
            return Integer.parseInt(prizeOpen);
        }

        /**
         * Parsed on each call. Sorting by this value puts entries with a missing sort alongside
         * those sent as 0.
         */
        public int getSort() {
            if (!StringUtils.isNumber(sort)) return 0;
            return Integer.parseInt(sort);
        }

        public String getWinWeixin() {
            return winWeixin;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setGoToUrl(String goToUrl) {
            this.goToUrl = goToUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMiniprogramId(String miniprogramId) {
            this.miniprogramId = miniprogramId;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setPrizeOpen(String prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setWinWeixin(String winWeixin) {
            this.winWeixin = winWeixin;
        }
    }
}
