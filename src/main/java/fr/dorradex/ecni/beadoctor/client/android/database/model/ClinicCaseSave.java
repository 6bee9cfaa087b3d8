package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * The saved answers of one finished ClinicCase, each save with its own id, so that a case done
 * again is saved again. QuestionSave rows link back to it by foreign key.
 */
@DatabaseTable
public class ClinicCaseSave {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String clinicCaseKey;

    public ClinicCaseSave() {
        // needed
    }

    public ClinicCaseSave(String clinicCaseKey) {
        this.id = UUID.randomUUID().toString();
        this.clinicCaseKey = clinicCaseKey;
    }
}
