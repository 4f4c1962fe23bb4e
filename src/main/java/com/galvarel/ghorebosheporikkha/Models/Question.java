/*
 * One question of an exam as Gson fills it. exam_id links it to its exam, q_ans holds the correct
 * answer next to the user's pick in userAns, and the explanation and video ids are optional
 * extras. equals and hashCode use only id, so setting userAns while the user answers never changes
 * where the question sits in a hash set or map.
 */
package com.galvarel.ghorebosheporikkha.Models;

import java.util.List;

/**
 * One question with its four options. userAns is the user's choice ("A".."D", "Z" when cleared);
 * two questions are equal when their ids are, so a list holds each question once.
 */
public class Question {
    int id;
    int exam_id;
    String q_text;
    List<Option> options;
    String q_ans;
    String explanation;
    String youtube_id;
    String youtube_id_for_explanation;
    /**
     * This is the only field here that is not also used for identity or sent for display alone;
     * changing it leaves equals and hashCode untouched.
     */
    String userAns;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public String getQ_text() {
        return q_text;
    }

    public void setQ_text(String q_text) {
        this.q_text = q_text;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getQ_ans() {
        return q_ans;
    }

    public void setQ_ans(String q_ans) {
        this.q_ans = q_ans;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getYoutube_id_for_explanation() {
        return youtube_id_for_explanation;
    }

    public void setYoutube_id_for_explanation(String youtube_id_for_explanation) {
        this.youtube_id_for_explanation = youtube_id_for_explanation;
    }

    public String getUserAns() {
        return userAns;
    }

    public void setUserAns(String userAns) {
        this.userAns = userAns;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof makes null and other types unequal; a question with id 12 equals any other
        // question with id 12, answered or not.
        return o instanceof Question && ((Question) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id is the hash, which matches equals.
        return id;
    }
}
