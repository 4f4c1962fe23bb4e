package com.galvarel.ghorebosheporikkha.Models.LocalDB;

/**
 * One locally stored exam; isArchived splits rows so deleteArchiveOrLive can clear just one group.
 */
public class ExamDBModel {
    public int id;
    public int server_exam_id;

    public int userId;

    public int duration;

    public int negative;

    public int entryPoints;

    public String category;

    public String subCategory;

    public String name;

    public String examTime;

    public String examtimetime;

    public int moduleId;

    public boolean isArchived;

    public long storagetime;

}
