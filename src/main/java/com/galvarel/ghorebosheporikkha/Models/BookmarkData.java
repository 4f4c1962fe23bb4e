/*
 * One entry of a bookmark page, filled by Gson: the bookmark's own id plus the whole Question and
 * Exam objects, so both are at hand from a single item.
 */
package com.galvarel.ghorebosheporikkha.Models;

/**
 * One bookmark: the bookmarked question together with its exam.
 */
public class BookmarkData {
    /**
     * The bookmark's own id, separate from question.getId() and exam.getId().
     */
    int id;
    Question question;
    Exam exam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }
}
