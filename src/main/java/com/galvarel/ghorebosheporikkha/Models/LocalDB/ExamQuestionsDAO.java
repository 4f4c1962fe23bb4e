package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import java.util.List;

public abstract class ExamQuestionsDAO {
    public abstract List<ExamWithQuestions> getExamQuestions(int id);

    public abstract long insert(ExamDBModel exam);

    public abstract void insert(QuestionDBModel question);

    public abstract void updateExam(int examid, String value);

    public abstract void nukeTableQ();

    public abstract void nukeTableExm();


    public abstract void nukeTableIsArchive(boolean isArchived);

    public abstract List<ExamWithQuestions> selectExamWithQuestionsWebExamId(int examid);

    public abstract List<ExamWithQuestions> selectExamWithSubCategory(String test);


    public abstract ExamDBModel selectQuestionWithId(int id);

    public abstract List<ExamDBModel> selectAllExams();

    public abstract List<ExamDBModel> selectAllExamsIsArchvie(boolean isArchived);

    /**
     * Inserts the exam row first, then each question in list order; an empty list stores only the
     * exam. The id returned by insert(ExamDBModel) is dropped, so each question must already hold
     * its examid.
     */
    public void insert(ExamDBModel exam, List<QuestionDBModel> questionList) {
        insert(exam);
        for (QuestionDBModel questions : questionList) {
            insert(questions);
        }

    }


    /**
     * Clears the question table before the exam table.
     */
    public void deleteAll() {
        nukeTableQ();
        nukeTableExm();
    }


    public void deleteArchiveOrLive(boolean isArchived) {
        nukeTableIsArchive(isArchived);
    }

}
