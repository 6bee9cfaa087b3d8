/*
 * ORMLite stores each answer choice as a row holding its text, its position and whether it is
 * correct, linked to its Question through a foreign column; ORMLite uses the empty constructor
 * when it reads rows back.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One possible answer of a Question, numbered from 1 by position within it.
 */
@DatabaseTable
public class Answer {

    /**
     * The database assigns this id on insert, so an Answer built with the four-argument
     * constructor holds 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int position;

    @DatabaseField
    private String text;

    @DatabaseField
    private boolean correct;

    @DatabaseField(foreign = true)
    private Question question;

    public Answer() {
        // needed
    }

    public Answer(int position, String text, boolean correct, Question question) {
        this.position = position;
        this.text = text;
        this.correct = correct;
        this.question = question;
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getText() {
        return text;
    }
}
