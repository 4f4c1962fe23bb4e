/*
 * Room entity for one locally stored exam; each row gets its own generated id, separate from the
 * server exam id, and stored questions point back to it by that local id.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ExamDBModel {
    @PrimaryKey(autoGenerate = true)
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

    /**
     * ExamQuestionsDAO filters and bulk-deletes exams on this flag.
     */
    public boolean isArchived;

    public long storagetime;

}
