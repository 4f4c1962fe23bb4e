package com.galvarel.ghorebosheporikkha.Models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's own result for one exam in the data field; data is null when the user has none.
 */
public class ResultResponseForUser {

    @SerializedName("data")
    @Expose
    private ResultDataForUser data;

    public ResultDataForUser getData() {
        return data;
    }

    public void setData(ResultDataForUser data) {
        this.data = data;
    }
}
