/*
 * Carries a name, university, dpt and total marks. The constructor sets all four at once, and
 * plain getters and setters read or replace each one afterwards.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class BlobData {
    String name;
    String university;
    String dpt;
    /**
     * Kept as a float, so totals keep only about seven significant digits.
     */
    float total_marks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public float getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(float total_marks) {
        this.total_marks = total_marks;
    }

    public BlobData(String name, String university, String dpt, float total_marks) {
        this.name = name;
        this.university = university;
        this.dpt = dpt;
        this.total_marks = total_marks;
    }
}
