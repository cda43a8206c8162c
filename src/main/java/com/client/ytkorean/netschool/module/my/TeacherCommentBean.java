/*
 * Models a reply that carries one teacher comment: a code and msg envelope around a DataBean,
 * whose nested Teacher holds the icon, tid and username. Gson fills the fields through the
 * @SerializedName keys. Because the whole chain is Serializable, the reply can be written with
 * Java serialization, for example into an Android Intent extra.
 */
package com.client.ytkorean.netschool.module.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherCommentBean implements Serializable {

    /**
     * Left at 0 when the key is absent, so a missing code reads the same as a sent 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data key, so getData().getTeacher() needs a null check at each
     * step.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Must be Serializable as well: Java serialization of the outer bean walks into this object
     * and would throw NotSerializableException otherwise.
     */
    public static class DataBean implements Serializable {

        @SerializedName("createTime")
        private String createTime;
        /**
         * The ids and createTime here are strings, while EvaluateBody sends lessonId as an int.
         * Matching a lessonId from here against one there needs a conversion.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("lessonId")
        private String lessonId;
        @SerializedName("taskCondition")
        private String taskCondition;
        @SerializedName("teacher")
        private Teacher teacher;
        @SerializedName("teacherComment")
        private String teacherComment;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getTaskCondition() {
            return taskCondition;
        }

        public Teacher getTeacher() {
            return teacher;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setTaskCondition(String taskCondition) {
            this.taskCondition = taskCondition;
        }

        public void setTeacher(Teacher teacher) {
            this.teacher = teacher;
        }

        public void setTeacherComment(String teacherComment) {
            this.teacherComment = teacherComment;
        }

        /**
         * Reached when the outer bean is serialized, so it follows the same Serializable rule as
         * DataBean.
         */
        public static class Teacher implements Serializable {
            @SerializedName("icon")
            private String icon;
            @SerializedName("tid")
            private String tid;
            @SerializedName("username")
            private String username;

            public String getIcon() {
                return icon;
            }

            public String getTid() {
                return tid;
            }

            public String getUsername() {
                return username;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
