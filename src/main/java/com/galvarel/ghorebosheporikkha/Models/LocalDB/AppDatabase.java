/*
 * Declares the Room database holding exam, question and user tables at schema version 1, without
 * exporting the schema, and hands out the two DAOs that work on them.
 */
package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.galvarel.ghorebosheporikkha.Models.User;
import com.galvarel.ghorebosheporikkha.Models.UserDao;

@Database(entities = {ExamDBModel.class, QuestionDBModel.class, User.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract ExamQuestionsDAO examQuestionsDAO();
}
