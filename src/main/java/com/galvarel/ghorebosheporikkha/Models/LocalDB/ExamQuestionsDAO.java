/*
 * Room DAO that stores exams and their questions, reads them back either as bare exam rows or with
 * their linked questions, and wipes the tables wholly or by archive flag.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class ExamQuestionsDAO {
    /**
     * Since id is the primary key, the list holds at most one exam; the transaction reads the exam
     * and its questions together.
     */
    @Transaction
    @Query("SELECT * FROM ExamDBModel WHERE id = :id")
    public abstract List<ExamWithQuestions> getExamQuestions(int id);

    @Insert
    public abstract long insert(ExamDBModel exam);

    @Insert
    public abstract void insert(QuestionDBModel question);

    @Query("UPDATE ExamDBModel SET examTime = :value WHERE id = :examid")
    public abstract void updateExam(int examid, String value);

    @Query("DELETE FROM QuestionDBModel")
    public abstract void nukeTableQ();

    @Query("DELETE FROM ExamDBModel")
    public abstract void nukeTableExm();


    @Query("DELETE FROM ExamDBModel WHERE isArchived = :isArchived")
    public abstract void nukeTableIsArchive(boolean isArchived);

    /**
     * server_exam_id is not unique in the schema, so several local copies of one server exam can
     * come back.
     */
    @Transaction
    @Query("SELECT * FROM ExamDBModel WHERE server_exam_id = :examid")
    public abstract List<ExamWithQuestions> selectExamWithQuestionsWebExamId(int examid);

    @Transaction
    @Query("SELECT * FROM ExamDBModel WHERE subCategory = :test")
    public abstract List<ExamWithQuestions> selectExamWithSubCategory(String test);


    @Query("SELECT * FROM ExamDBModel WHERE id = :id")
    public abstract ExamDBModel selectExamWithId(int id);

    @Query("SELECT * FROM ExamDBModel")
    public abstract List<ExamDBModel> selectAllExams();

    @Query("SELECT * FROM ExamDBModel WHERE isArchived = :isArchived")
    public abstract List<ExamDBModel> selectAllExamsIsArchvie(boolean isArchived);

    /**
     * Inserts the exam, then each question in list order; questions link to it only through the
     * examid they already carry, because the id returned by the exam insert is not applied to
     * them.
     */
    public void insert(ExamDBModel exam, List<QuestionDBModel> questionList) {
        insert(exam);
        for (QuestionDBModel question : questionList) {
            insert(question);
        }

    }


    public void deleteAll() {
        nukeTableQ();
        nukeTableExm();
    }


    /**
     * Removes only exam rows whose flag matches; question rows pointing at them stay in their
     * table.
     */
    public void deleteArchiveOrLive(boolean isArchived) {
        nukeTableIsArchive(isArchived);
    }

}
