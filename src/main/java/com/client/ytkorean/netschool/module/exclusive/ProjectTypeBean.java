/*
 * Holds a list of projects, each pairing one EduProjectBean with the list of SubjectsBean under
 * it. The two nested types share the same id and name shape but are separate classes, so one
 * cannot be passed where the other is expected.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;
import java.util.List;

/**
 * The reply of api/teacher/queryProject: the 1-on-1 projects with their subjects. A DataBean is
 * handed to a page in a Bundle, so every nested type is Serializable.
 */
public class ProjectTypeBean extends BaseDataT<List<ProjectTypeBean.DataBean>> {

    /**
     * One project entry; either field is null when the reply leaves it out, so check before
     * reading eduProject's name or iterating subjects.
     */
    public static class DataBean implements Serializable {
        private EduProjectBean eduProject;
        private List<SubjectsBean> subjects;

        public EduProjectBean getEduProject() {
            return eduProject;
        }

        public void setEduProject(EduProjectBean eduProject) {
            this.eduProject = eduProject;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        /**
         * The project itself; id is a primitive, so a missing id reads as 0 rather than null.
         */
        public static class EduProjectBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One subject under the project, given by id and display name.
         */
        public static class SubjectsBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
