package com.galvarel.ghorebosheporikkha.network;

import java.util.List;

/**
 * One page of a list as the server sends it (Laravel's paginator): the page's items in data.
 */
public class PageData<T> {
    int current_page;
    int last_page;
    int total;
    List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
