package com.galvarel.ghorebosheporikkha.Models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One merit-list row: the student, the given answers, rank, marks and participants. Serializable
 * because it travels as the "studentWithResult" extra; two rows are equal when their students'
 * ids are, so a page loaded again adds no duplicates.
 */
public class ResultOfOneStudent implements Serializable {

    @SerializedName("user")
    @Expose
    private UserForResult user;
    @SerializedName("q_ans")
    @Expose
    private String qAns;
    @SerializedName("rank")
    @Expose
    private long rank;
    @SerializedName("marks_obtained")
    @Expose
    private float marksObtained;
    @SerializedName("total_participants")
    @Expose
    private long totalParticipants;

    public UserForResult getUser() {
        return user;
    }

    public void setUser(UserForResult user) {
        this.user = user;
    }

    public String getQAns() {
        return qAns;
    }

    public void setQAns(String qAns) {
        this.qAns = qAns;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public float getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(float marksObtained) {
        this.marksObtained = marksObtained;
    }

    public long getTotalParticipants() {
        return totalParticipants;
    }

    public void setTotalParticipants(long totalParticipants) {
        this.totalParticipants = totalParticipants;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResultOfOneStudent)) return false;
        UserForResult other = ((ResultOfOneStudent) o).user;
        return user == null || other == null ? user == other : user.getId() == other.getId();
    }

    @Override
    public int hashCode() {
        return user == null ? 0 : user.getId();
    }
}
