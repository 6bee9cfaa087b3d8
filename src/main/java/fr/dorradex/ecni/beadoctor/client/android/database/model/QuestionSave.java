/*
 * Stores the saved state of one question position within a ClinicCaseSave. The AnswerSave rows for
 * that question point back to it and are exposed directly as the ORMLite foreign collection.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class QuestionSave {

    /**
     * Assigned by the database when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored as the id of the owning ClinicCaseSave.
     */
    @DatabaseField(foreign = true)
    private ClinicCaseSave clinicCaseSave;

    /**
     * Position of the saved question within its clinic case save.
     */
    @DatabaseField
    private int position;

    /**
     * ORMLite fills this from AnswerSave rows whose foreign field refers to this QuestionSave.
     */
    @ForeignCollectionField
    private ForeignCollection<AnswerSave> answerList;

    public QuestionSave() {
        // needed
    }

    public QuestionSave(int position, ClinicCaseSave clinicCaseSave) {
        this.position = position;
        this.clinicCaseSave = clinicCaseSave;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ClinicCaseSave getClinicCaseSave() {
        return clinicCaseSave;
    }

    public void setClinicCaseSave(ClinicCaseSave clinicCaseSave) {
        this.clinicCaseSave = clinicCaseSave;
    }

    /**
     * Returns the live collection rather than a copy, so adding or removing through it changes
     * rows in the database.
     */
    public ForeignCollection<AnswerSave> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ForeignCollection<AnswerSave> answerList) {
        this.answerList = answerList;
    }

}
