/*
 * Room entity for one locally stored multiple-choice question, with four option texts, an answer,
 * an image path and an explanation.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class QuestionDBModel {
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Holds the local ExamDBModel id that ExamWithQuestions matches on.
     */
    public int examid;

    public int qNumber;

    public int qNumber_obtained_from_server;

    public String qText;

    public String optionA;

    public String optionB;

    public String optionC;

    public String optionD;

    public String qAns;

    public String img_path;

    public String explanation;
}
