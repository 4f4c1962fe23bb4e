/*
 * Wraps the data object of one page of attended exams, so the JSON can nest it under data.
 */
package com.galvarel.ghorebosheporikkha.network;

public class PageResponseAttendedExams {
    PageResponseDataForAttendedExam data;

    public PageResponseDataForAttendedExam getData() {
        return data;
    }

    public void setData(PageResponseDataForAttendedExam data) {
        this.data = data;
    }
}
