package com.galvarel.ghorebosheporikkha.Models.LocalDB;

/**
 * One stored question with options A to D, answer, image path and explanation.
 */
public class QuestionDBModel {
    public int id;

    public int examid;

    public int qNumber;

    public int qNumber_obtained_from_server;

    public String qText;

    public String optionA;

    public String optionB;

    public String optionC;

    public String optionD;

    public String qAns;

    public String img_path;

    public String explanation;
}
