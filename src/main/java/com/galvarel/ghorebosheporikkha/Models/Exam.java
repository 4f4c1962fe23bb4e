/*
 * Holds one exam's details as Gson reads them. The snake_case field names are the JSON keys,
 * matched by name because no field carries @SerializedName. Identity rests on id alone: equals and
 * hashCode ignore every other field, so a copy with a changed name or time still counts as the
 * same exam in sets and in list lookups.
 */
package com.galvarel.ghorebosheporikkha.Models;

import java.io.Serializable;

/**
 * One exam as the server sends it. Serializable because it travels as the "exam" extra; two exams
 * are equal when their ids are, so the page controllers list an exam once.
 */
public class Exam implements Serializable {
    int id;
    String name;
    String category;
    String sub_category;
    int negative;
    int duration;
    String exam_time;
    int module_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public int getNegative() {
        return negative;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof makes null and non-Exam objects unequal; for example, two exams with id 7 but
        // different names are equal.
        return o instanceof Exam && ((Exam) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, because equal ids give equal hashes.
        return id;
    }
}
