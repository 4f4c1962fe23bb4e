/*
 * Room result type pairing one exam row with every question whose examid equals that exam's local
 * id.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class ExamWithQuestions {
    @Embedded
    public ExamDBModel exam;

    @Relation(parentColumn = "id", entityColumn = "examid")
    public List<QuestionDBModel> questions;
}
