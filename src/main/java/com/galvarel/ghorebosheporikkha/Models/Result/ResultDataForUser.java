/*
 * Gson model of one user's result for one exam: the q_ans string, marks, rank, participant count
 * and two timestamps kept as plain strings. Each field has a getter, a setter and a with-method
 * that sets it and returns the same object, so several values can be set in one chained
 * expression.
 */
package com.galvarel.ghorebosheporikkha.Models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultDataForUser implements Serializable {

    /**
     * Each SerializedName gives the JSON key Gson reads and writes for the field; Expose keeps the
     * field when Gson is built to skip fields without that annotation.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("q_ans")
    @Expose
    private String q_ans;
    /**
     * Timestamps are kept as plain strings; nothing in this class parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private long user_id;
    @SerializedName("exam_id")
    @Expose
    private long examId;
    /**
     * Stored as a double so fractional marks such as 7.5 are kept.
     */
    @SerializedName("marks_obtained")
    @Expose
    private double marks_obtained;
    @SerializedName("rank")
    @Expose
    private long rank;
    @SerializedName("total_participants")
    @Expose
    private long total_participants;
    /**
     * A fixed version id lets a serialized instance read back after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private final static long serialVersionUID = 6602112277559538263L;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Changes this instance rather than copying it, so the chained result is the same object the
     * caller already holds.
     */
    public ResultDataForUser withId(long id) {
        this.id = id;
        return this;
    }

    public String getq_ans() {
        return q_ans;
    }

    public void setq_ans(String q_ans) {
        this.q_ans = q_ans;
    }

    public ResultDataForUser withq_ans(String q_ans) {
        this.q_ans = q_ans;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public ResultDataForUser withCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ResultDataForUser withUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public long getuser_id() {
        return user_id;
    }

    public void setuser_id(long user_id) {
        this.user_id = user_id;
    }

    public ResultDataForUser withuser_id(long user_id) {
        this.user_id = user_id;
        return this;
    }

    public long getExamId() {
        return examId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public ResultDataForUser withExamId(long examId) {
        this.examId = examId;
        return this;
    }

    public double getmarks_obtained() {
        return marks_obtained;
    }

    public void setmarks_obtained(double marks_obtained) {
        this.marks_obtained = marks_obtained;
    }

    public ResultDataForUser withmarks_obtained(double marks_obtained) {
        this.marks_obtained = marks_obtained;
        return this;
    }


    /**
     * Returns 0 when the JSON had no rank, because Gson leaves an absent primitive field at its
     * default.
     */
    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public ResultDataForUser withRank(long rank) {
        this.rank = rank;
        return this;
    }

    public long gettotal_participants() {
        return total_participants;
    }

    public void settotal_participants(long total_participants) {
        this.total_participants = total_participants;
    }

    public ResultDataForUser withtotal_participants(long total_participants) {
        this.total_participants = total_participants;
        return this;
    }
}
