/*
 * Maps the merit-list JSON, which nests two data levels. The top object's data is a Data page
 * holding current_page, last_page and total, and that page's own data array holds the student
 * rows. Fields are bound by @SerializedName, so the Java names can differ from the JSON keys.
 */
package com.galvarel.ghorebosheporikkha.Models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an exam's merit list in the data field.
 */
public class ResultResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static so that Gson can build it without an outer ResultResponse instance; the page numbers
     * and the total are long.
     */
    public static class Data {
        @SerializedName("current_page")
        @Expose
        private long currentPage;
        @SerializedName("last_page")
        @Expose
        private long lastPage;
        @SerializedName("total")
        @Expose
        private long total;
        /**
         * Only this page's rows; each row compares equal by its student's id.
         */
        @SerializedName("data")
        @Expose
        private List<ResultOfOneStudent> data;

        public long getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(long currentPage) {
            this.currentPage = currentPage;
        }

        public long getLastPage() {
            return lastPage;
        }

        public void setLastPage(long lastPage) {
            this.lastPage = lastPage;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public List<ResultOfOneStudent> getData() {
            return data;
        }

        public void setData(List<ResultOfOneStudent> data) {
            this.data = data;
        }
    }
}
