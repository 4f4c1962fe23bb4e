package com.galvarel.ghorebosheporikkha.Models.LocalDB;

import com.galvarel.ghorebosheporikkha.Models.UserDao;

/**
 * Abstract source of the DAOs for locally stored users and exams.
 */
public abstract class AppDatabase {
    public abstract UserDao userDao();

    public abstract ExamQuestionsDAO examQuestionsDAO();
}
