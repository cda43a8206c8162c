/*
 * Holds one titled group of course offers that Gson fills from JSON through the @SerializedName
 * keys. MultiItemEntity lets the group be a row in a multi-type list adapter. The outer object
 * carries a title, a subtitle and a list of CommodityCoursesBean entries, which a caller walks to
 * show each course.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupervisionCourseBean implements MultiItemEntity {

    /**
     * Stays null when the JSON has no commodityCourses key, so check it before iterating. The
     * getter and setter pass the same list reference in and out without copying it.
     */
    @SerializedName("commodityCourses")
    private List<CommodityCoursesBean> commodityCourses;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("title")
    private String title;

    public List<CommodityCoursesBean> getCommodityCourses() {
        return commodityCourses;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCommodityCourses(List<CommodityCoursesBean> commodityCourses) {
        this.commodityCourses = commodityCourses;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One course entry inside the group. Its int fields stay 0 when their keys are missing from
     * the JSON.
     */
    public static class CommodityCoursesBean {

        @SerializedName("classType")
        private int classType;
        @SerializedName("commodityId")
        private int commodityId;
        @SerializedName("coverImg")
        private String coverImg;
        @SerializedName("desc")
        private String desc;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * Kept as the text that arrives, so any arithmetic or formatting on the price must parse
         * it first.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("projectName")
        private String projectName;

        public int getClassType() {
            return classType;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    /**
     * The adapter picks a view type from this value. Returning the constant 0 puts every instance
     * of this class in the same view type, whatever it contains.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
