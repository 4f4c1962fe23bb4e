package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import java.util.List;

/**
 * One exam together with its question rows, as returned by the exam queries.
 */
public class ExamWithQuestions {
    public ExamDBModel exam;

    public List<QuestionDBModel> questions;
}
