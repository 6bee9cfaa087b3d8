/*
 * Records one score for one clinic case, with the case stored as a foreign key. The public
 * constants name the score and case columns so queries can filter or sort on them.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ClinicCaseRate {

    public static final String CLINIC_CASE_FIELD_NAME = "clinicCase";
    public static final String SCORE_FIELD_NAME = "score";

    /**
     * ORMLite assigns this id when the row is created, so it stays 0 until the rate is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = SCORE_FIELD_NAME)
    private float score;

    /**
     * Only the case's id is stored in this column, so a loaded rate holds a ClinicCase with just
     * its id set unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private ClinicCase clinicCase;

    public ClinicCaseRate() {
        // needed
    }

    public ClinicCaseRate(float score, ClinicCase clinicCase) {
        this.score = score;
        this.clinicCase = clinicCase;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public ClinicCase getClinicCase() {
        return clinicCase;
    }

    public void setClinicCase(ClinicCase clinicCase) {
        this.clinicCase = clinicCase;
    }
}
