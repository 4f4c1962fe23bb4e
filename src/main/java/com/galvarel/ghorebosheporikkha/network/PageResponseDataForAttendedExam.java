package com.galvarel.ghorebosheporikkha.network;

import java.util.List;

/**
 * One page of the user's answers, each with its exam.
 */
public class PageResponseDataForAttendedExam {
    int current_page;
    int last_page;
    int total;
    List<AnswerWithExam> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AnswerWithExam> getData() {
        return data;
    }

    public void setData(List<AnswerWithExam> data) {
        this.data = data;
    }
}
