package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One saved user answer of a QuestionSave: whether the box at this position was checked.
 */
@DatabaseTable
public class AnswerSave {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private int position;

    @DatabaseField
    private Boolean correct;

    @DatabaseField(foreign = true)
    private QuestionSave questionSave;

    public AnswerSave() {
        // needed
    }

    public AnswerSave(int position, Boolean correct, QuestionSave questionSave) {
        this.position = position;
        this.correct = correct;
        this.questionSave = questionSave;
    }
}
