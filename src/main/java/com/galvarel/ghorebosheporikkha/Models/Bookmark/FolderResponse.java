package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import java.util.List;

/**
 * All folders of the user in the data field.
 */
public class FolderResponse {
    List<Folder> data;

    public List<Folder> getData() {
        return data;
    }

    public void setData(List<Folder> data) {
        this.data = data;
    }
}
