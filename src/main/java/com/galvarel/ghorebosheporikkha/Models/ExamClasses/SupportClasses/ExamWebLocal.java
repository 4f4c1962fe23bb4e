/*
 * Holds two Exam references, named web and local, plus a flag for whether the local one is
 * available. The flag starts false and changes only through its setter.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses;

import com.galvarel.ghorebosheporikkha.Models.Exam;

public class ExamWebLocal
{
    Exam exam_web;

    public Exam getExam_web()
    {
        return exam_web;
    }

    public void setExam_web(Exam exam_web)
    {
        this.exam_web = exam_web;
    }

    Exam exam_local;

    public Exam getExam_local()
    {
        return exam_local;
    }

    public void setExam_local(Exam exam_local)
    {
        this.exam_local = exam_local;
    }

    boolean is_local_available=false;

    public boolean isIs_local_available()
    {
        return is_local_available;
    }

    public void setIs_local_available(boolean is_local_available)
    {
        this.is_local_available = is_local_available;
    }
}
