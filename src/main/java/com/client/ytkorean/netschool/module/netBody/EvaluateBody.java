/*
 * Request body for submitting an evaluation. The constructor fills content, lesson id and star
 * count in one step, and Gson writes them under the @SerializedName keys.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

public class EvaluateBody {


    @SerializedName("evaluateContent")
    private String evaluateContent;
    @SerializedName("lessonId")
    private int lessonId;
    /**
     * Stored as given, with no range check on the star count.
     */
    @SerializedName("star")
    private int star;

    public EvaluateBody(String evaluateContent, int lessonId, int star) {
        this.evaluateContent = evaluateContent;
        this.lessonId = lessonId;
        this.star = star;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getStar() {
        return star;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
