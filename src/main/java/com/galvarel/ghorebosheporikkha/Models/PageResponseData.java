package com.galvarel.ghorebosheporikkha.Models;

import java.util.List;

/**
 * One page of exams (archive lists).
 */
public class PageResponseData {
    int current_page;
    int last_page;
    int total;
    List<Exam> data;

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

    public List<Exam> getData() {
        return data;
    }

    public void setData(List<Exam> data) {
        this.data = data;
    }
}
