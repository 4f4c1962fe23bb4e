/*
 * Exercises ExamQuestionsDAO on the app database that NetworkUtil.getAppdatabase returns, and
 * checks that repeated calls give the same instance. The test clears the tables, stores two exams
 * with their questions, and reads them back by local id, server id, sub-category and archive flag.
 * It then deletes in two steps, archived exams first and then everything. A raw SQL count confirms
 * that question rows go with deleteAll too.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalExamStoreTest {

    /**
     * The local id links questions to the exam, and the server id is what the server-id lookup
     * matches; the name is derived from the server id.
     */
    static ExamDBModel exam(int id, int serverId, String subCategory, boolean archived) {
        ExamDBModel e = new ExamDBModel();
        e.id = id;
        e.server_exam_id = serverId;
        e.subCategory = subCategory;
        e.name = "exam " + serverId;
        e.isArchived = archived;
        return e;
    }

    /**
     * examId must equal the owning exam's local id; the two questions with examid 1 are what
     * getExamQuestions(1) returns.
     */
    static QuestionDBModel question(int examId, String text) {
        QuestionDBModel q = new QuestionDBModel();
        q.examid = examId;
        q.qText = text;
        q.qAns = "A";
        return q;
    }

    /**
     * Counts question rows by SQL because the DAO queries shown return exams; try-with-resources
     * closes the cursor even if the read throws.
     */
    static int questionRows(AppDatabase db) {
        try (Cursor c = db.query("SELECT COUNT(*) FROM QuestionDBModel", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void examsAreStoredWithTheirQuestionsReadBackAndDeleted() {
        AppDatabase db = NetworkUtil.getAppdatabase(RuntimeEnvironment.getApplication());
        assertSame(db, NetworkUtil.getAppdatabase(RuntimeEnvironment.getApplication()));
        ExamQuestionsDAO dao = db.examQuestionsDAO();
        // The database is one shared instance, so rows left by earlier tests are removed before
        // anything is counted.
        dao.deleteAll();
        dao.insert(exam(1, 101, "math", false), Arrays.asList(question(1, "1+1?"), question(1, "2+2?")));
        dao.insert(exam(2, 202, "vugol", true), Arrays.asList(question(2, "Capital?")));

        List<ExamWithQuestions> byId = dao.getExamQuestions(1);
        assertEquals(101, byId.get(0).exam.server_exam_id);
        assertEquals(2, byId.get(0).questions.size());
        ExamWithQuestions byServerId = dao.selectExamWithQuestionsWebExamId(202).get(0);
        assertEquals("Capital?", byServerId.questions.get(0).qText);
        assertEquals(101, dao.selectExamWithSubCategory("math").get(0).exam.server_exam_id);
        assertEquals(202, dao.selectAllExamsIsArchvie(true).get(0).server_exam_id);
        assertEquals(101, dao.selectAllExamsIsArchvie(false).get(0).server_exam_id);

        // Removing the archived exam must leave exactly the live one.
        dao.deleteArchiveOrLive(true);
        assertTrue(dao.selectAllExamsIsArchvie(true).isEmpty());
        assertEquals(1, dao.selectAllExams().size());

        dao.deleteAll();
        assertTrue(dao.selectAllExams().isEmpty());
        // No question rows remain, so deleting all exams takes their questions with them.
        assertEquals(0, questionRows(db));
    }
}
