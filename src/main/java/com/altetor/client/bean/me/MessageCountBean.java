/*
 * Maps a message count response whose payload is one DataBean of five long counters: all,
 * allComment, allLike, comment and like. The class only stores and returns these values; nothing
 * here derives one counter from another.
 */
package com.altetor.client.bean.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageCountBean extends BaseDataT<MessageCountBean.DataBean> {

    public static class DataBean implements Serializable {

        /**
         * Counters are primitive longs, so a key missing from the JSON leaves the value at 0
         * rather than null, and a missing count cannot be told apart from a real zero.
         */
        @SerializedName("all")
        private long all;
        @SerializedName("allComment")
        private long allComment;
        @SerializedName("allLike")
        private long allLike;
        @SerializedName("comment")
        private long comment;
        @SerializedName("like")
        private long like;

        public long getAll() {
            return all;
        }

        public long getAllComment() {
            return allComment;
        }

        public long getAllLike() {
            return allLike;
        }

        public long getComment() {
            return comment;
        }

        public long getLike() {
            return like;
        }

        public void setAll(long all) {
            this.all = all;
        }

        public void setAllComment(long allComment) {
            this.allComment = allComment;
        }

        public void setAllLike(long allLike) {
            this.allLike = allLike;
        }

        public void setComment(long comment) {
            this.comment = comment;
        }

        public void setLike(long like) {
            this.like = like;
        }
    }
}
