/*
 * Wraps a single BookmarksResponseData object in a data field, with accessors to read or replace
 * it.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class BookmarksResponsePaginated {
    BookmarksResponseData data;

    public BookmarksResponseData getData() {
        return data;
    }

    public void setData(BookmarksResponseData data) {
        this.data = data;
    }
}
