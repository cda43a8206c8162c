/*
 * Request body that sends a tid, a course type string and a list of item ids as JSON under its
 * @SerializedName keys.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadCourseBody {

    @SerializedName("tid")
    private int tid;
    @SerializedName("courseType")
    private String courseType;
    @SerializedName("itemIds")
    private List<Integer> itemIds;

    /**
     * Keeps the caller's itemIds list by reference. Changing that list before the body is
     * serialized changes what is sent.
     */
    public UploadCourseBody(int tid, String courseType, List<Integer> itemIds) {
        this.tid = tid;
        this.courseType = courseType;
        this.itemIds = itemIds;
    }

    public String getCourseType() {
        return courseType;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    public int getTid() {
        return tid;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setItemIds(List<Integer> itemIds) {
        this.itemIds = itemIds;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
