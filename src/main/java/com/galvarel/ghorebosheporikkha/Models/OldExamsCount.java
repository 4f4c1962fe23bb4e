/*
 * Holds sixteen integer counts, one per key, which Gson maps one-to-one from JSON. Each
 * @SerializedName matches its field name, so a field can be renamed and keep its JSON key as long
 * as the annotation string stays. @Expose includes every field when Gson is built to honour that
 * annotation. A key missing from the JSON leaves its int at 0, so a real count of 0 cannot be told
 * apart from an absent one.
 */
package com.galvarel.ghorebosheporikkha.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are private, so outside code reaches them only through the accessors below; Gson
 * fills them by reflection through the implicit no-argument constructor.
 */
public class OldExamsCount {
    /**
     * Key and field name match here and in every entry below; changing this string changes which
     * JSON key fills the field.
     */
    @SerializedName("bangla_vasha")
    @Expose
    private int bangla_vasha;
    @SerializedName("bangla_sahitto")
    @Expose
    private int bangla_sahitto;
    @SerializedName("english_vasha")
    @Expose
    private int english_vasha;
    @SerializedName("english_sahitto")
    @Expose
    private int english_sahitto;
    @SerializedName("bangladesh_bisoy")
    @Expose
    private int bangladesh_bisoy;
    @SerializedName("international_bisoy")
    @Expose
    private int international_bisoy;
    @SerializedName("sadharon_math")
    @Expose
    private int sadharon_math;
    @SerializedName("mental_ability")
    @Expose
    private int mental_ability;
    @SerializedName("vugol")
    @Expose
    private int vugol;
    @SerializedName("susason")
    @Expose
    private int susason;
    @SerializedName("science")
    @Expose
    private int science;
    @SerializedName("computer")
    @Expose
    private int computer;
    @SerializedName("recent_affairs")
    @Expose
    private int recent_affairs;
    @SerializedName("job_solution")
    @Expose
    private int job_solution;
    @SerializedName("model_test")
    @Expose
    private int model_test;
    @SerializedName("english_for_all")
    @Expose
    private int english_for_all;

    /**
     * Getters and setters read and write the raw count with no range check, so negative values
     * pass through unchanged.
     */
    public int getBangla_vasha() {
        return bangla_vasha;
    }

    public void setBangla_vasha(int bangla_vasha) {
        this.bangla_vasha = bangla_vasha;
    }

    public int getBangla_sahitto() {
        return bangla_sahitto;
    }

    public void setBangla_sahitto(int bangla_sahitto) {
        this.bangla_sahitto = bangla_sahitto;
    }

    public int getEnglish_vasha() {
        return english_vasha;
    }

    public void setEnglish_vasha(int english_vasha) {
        this.english_vasha = english_vasha;
    }

    public int getEnglish_sahitto() {
        return english_sahitto;
    }

    public void setEnglish_sahitto(int english_sahitto) {
        this.english_sahitto = english_sahitto;
    }

    public int getBangladesh_bisoy() {
        return bangladesh_bisoy;
    }

    public void setBangladesh_bisoy(int bangladesh_bisoy) {
        this.bangladesh_bisoy = bangladesh_bisoy;
    }

    public int getInternational_bisoy() {
        return international_bisoy;
    }

    public void setInternational_bisoy(int international_bisoy) {
        this.international_bisoy = international_bisoy;
    }

    public int getSadharon_math() {
        return sadharon_math;
    }

    public void setSadharon_math(int sadharon_math) {
        this.sadharon_math = sadharon_math;
    }

    public int getMental_ability() {
        return mental_ability;
    }

    public void setMental_ability(int mental_ability) {
        this.mental_ability = mental_ability;
    }

    public int getVugol() {
        return vugol;
    }

    public void setVugol(int vugol) {
        this.vugol = vugol;
    }

    public int getSusason() {
        return susason;
    }

    public void setSusason(int susason) {
        this.susason = susason;
    }

    public int getScience() {
        return science;
    }

    public void setScience(int science) {
        this.science = science;
    }

    public int getComputer() {
        return computer;
    }

    public void setComputer(int computer) {
        this.computer = computer;
    }

    public int getRecent_affairs() {
        return recent_affairs;
    }

    public void setRecent_affairs(int recent_affairs) {
        this.recent_affairs = recent_affairs;
    }

    public int getJob_solution() {
        return job_solution;
    }

    public void setJob_solution(int job_solution) {
        this.job_solution = job_solution;
    }

    public int getModel_test() {
        return model_test;
    }

    public void setModel_test(int model_test) {
        this.model_test = model_test;
    }

    public int getEnglish_for_all() {
        return english_for_all;
    }

    public void setEnglish_for_all(int english_for_all) {
        this.english_for_all = english_for_all;
    }
}
