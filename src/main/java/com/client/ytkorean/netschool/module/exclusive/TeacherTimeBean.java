package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/teacherTime/queryTeacherTableData: a teacher's half-hour time slots, times in
 * epoch milliseconds. The booking grid pads it with blank cells made by the no-argument
 * constructor (id 0).
 */
public class TeacherTimeBean extends BaseDataT<List<TeacherTimeBean.DataBean>> {

    public static class DataBean implements Serializable {
        /** 0 for a blank filler cell. */
        private int id;
        private long startTime;
        private long endTime;
        /** 1 free, 2 unavailable (or past), 3 booked. */
        private int status;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
