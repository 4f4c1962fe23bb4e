/*
 * Holds one answer record: its id, the marks scored and the Exam it belongs to, with a getter and
 * setter for each field.
 */
package com.galvarel.ghorebosheporikkha.network;

import com.galvarel.ghorebosheporikkha.Models.Exam;

public class AnswerWithExam {
    int id;
    float marks_obtained;
    Exam exam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMarks_obtained() {
        return marks_obtained;
    }

    public void setMarks_obtained(float marks_obtained) {
        this.marks_obtained = marks_obtained;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }
}
