package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The saved answers of a finished ClinicCase, keyed by the case key. QuestionSave rows link back
 * to it by foreign key.
 */
@DatabaseTable
public class ClinicCaseSave {

    @DatabaseField(id = true)
    private String clinicCaseKey;

    public ClinicCaseSave() {
        // needed
    }

    public ClinicCaseSave(String clinicCaseKey) {
        this.clinicCaseKey = clinicCaseKey;
    }
}
