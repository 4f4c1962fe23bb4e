/*
 * Wraps a single PageResponseData object in a data field, with accessors to read or replace it.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class PageResponse {

    PageResponseData data;

    public PageResponseData getData() {
        return data;
    }

    public void setData(PageResponseData data) {
        this.data = data;
    }
}
