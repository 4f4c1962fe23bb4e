/*
 * A folder as Gson fills it from the server's JSON: an id and a name, read and written through
 * plain accessors.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

/**
 * One bookmark folder of the user.
 */
public class Folder {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
