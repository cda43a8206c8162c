/*
 * Maps a balance response in which msg and code wrap one DataBean, which holds a UserExt of
 * account figures and a list of Record entries. Gson fills each annotated field by its JSON key.
 * Ids, totals and flags arrive as strings and are parsed by their getters, which return 0 for null
 * or empty input and throw NumberFormatException for text that is not a whole number. balance,
 * presentedbalance, record and uid stay strings and are returned unchanged. All four classes
 * implement Serializable, so the nested tree serializes with the outer object.
 */
package com.client.ytkorean.netschool.module.my;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BalanceBean implements Serializable {

    @SerializedName("data")
    private DataBean data;

    @SerializedName("msg")
    private String msg;

    /**
     * A primitive int, so a missing code key leaves 0 rather than null.
     */
    @SerializedName("code")
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {

        @SerializedName("eduUserExt")
        private UserExt eduUserExt;

        /**
         * The list is read from the "jilu" key; Gson leaves it null when that key is missing, and
         * an empty JSON array gives an empty list.
         */
        @SerializedName("jilu")
        private List<Record> recordList;

        public UserExt getEduUserExt() {
            return eduUserExt;
        }

        public void setEduUserExt(UserExt eduUserExt) {
            this.eduUserExt = eduUserExt;
        }

        public List<Record> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<Record> recordList) {
            this.recordList = recordList;
        }

        /**
         * Every field is kept as the string from the JSON, and the getters pick the width.
         * counselorid, assistantid and totalpay go through Long.parseLong. interioruser, id and
         * courseAuthLevel go through Integer.parseInt and so throw for values above 2147483647.
         */
        public static class UserExt implements Serializable {

            @SerializedName("balance")
            private String balance;

            @SerializedName("presentedbalance")
            private String presentedbalance;

            @SerializedName("record")
            private String record;


            @SerializedName("counselorid")
            private String counselorid;

            @SerializedName("uid")
            private String uid;

            @SerializedName("assistantid")
            private String assistantid;

            @SerializedName("totalpay")
            private String totalpay;

            @SerializedName("interioruser")
            private String interioruser;

            @SerializedName("id")
            private String id;

            @SerializedName("courseAuthLevel")
            private String courseAuthLevel;


            /**
             * Null or "" yields 0L; "1024" yields 1024L.
             */
            public long getAssistantid() {
                if (TextUtils.isEmpty(assistantid)) {
                    return 0;
                }
                return Long.parseLong(assistantid);
            }

            public void setAssistantid(String assistantid) {
                this.assistantid = assistantid;
            }

            /**
             * Parsed as a whole number, so "19.90" throws NumberFormatException instead of being
             * rounded.
             */
            public long getTotalpay() {
                if (TextUtils.isEmpty(totalpay)) {
                    return 0;
                }
                return Long.parseLong(totalpay);
            }

            public void setTotalpay(String totalpay) {
                this.totalpay = totalpay;
            }

            /**
             * Returned as the raw string with no empty default, so it can be null when the key is
             * absent.
             */
            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getPresentedbalance() {
                return presentedbalance;
            }

            public void setPresentedbalance(String presentedbalance) {
                this.presentedbalance = presentedbalance;
            }

            /**
             * An empty value reads as 0, so a missing flag and an explicit "0" look the same to
             * callers.
             */
            public int getInterioruser() {
                if (TextUtils.isEmpty(interioruser)) {
                    return 0;
                }
                return Integer.parseInt(interioruser);
            }

            public void setInterioruser(String interioruser) {
                this.interioruser = interioruser;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }

            /**
             * Only the getter converts, so a non-numeric string passed to setId is accepted and
             * fails on the next read.
             */
            public int getId() {
                if (TextUtils.isEmpty(id)) {
                    return 0;
                }
                return Integer.parseInt(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCourseAuthLevel() {
                if (TextUtils.isEmpty(courseAuthLevel)) {
                    return 0;
                }
                return Integer.parseInt(courseAuthLevel);
            }

            public void setCourseAuthLevel(String courseAuthLevel) {
                this.courseAuthLevel = courseAuthLevel;
            }

            /**
             * Same long parsing as getAssistantid; "" gives 0L.
             */
            public long getCounselorid() {
                if (TextUtils.isEmpty(counselorid)) {
                    return 0;
                }
                return Long.parseLong(counselorid);
            }

            public void setCounselorid(String counselorid) {
                this.counselorid = counselorid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * One consumption record. consumptionWayStr is read from the "consumptionDesc" key.
         * consumptionTime is declared as a long, so Gson reads that value itself instead of a
         * getter parsing a string.
         */
        public static class Record implements Serializable {
            @SerializedName("consumptionWay")
            private String consumptionWay;

            @SerializedName("userIcon")
            private String userIcon;

            @SerializedName("consumptionDesc")
            private String consumptionWayStr;

            @SerializedName("consumptionCount")
            private String consumptionCount;

            /**
             * No empty-string fallback applies here; a missing key leaves 0.
             */
            @SerializedName("consumptionTime")
            private long consumptionTime;


            public String getConsumptionWay() {
                return consumptionWay;
            }

            public void setConsumptionWay(String consumptionWay) {
                this.consumptionWay = consumptionWay;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getConsumptionCount() {
                return consumptionCount;
            }

            public void setConsumptionCount(String consumptionCount) {
                this.consumptionCount = consumptionCount;
            }

            public long getConsumptionTime() {
                return consumptionTime;
            }

            public void setConsumptionTime(long consumptionTime) {
                this.consumptionTime = consumptionTime;
            }

            public String getConsumptionWayStr() {
                return consumptionWayStr;
            }

            public void setConsumptionWayStr(String consumptionWayStr) {
                this.consumptionWayStr = consumptionWayStr;
            }
        }
    }
}
