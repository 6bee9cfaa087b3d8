package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * One score of a user on a ClinicCase, with the date it was obtained. ORMLite stores only the
 * case's id in the foreign column clinicCase_id.
 */
@DatabaseTable
public class UserResults {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(foreign = true)
    private User user;

    @DatabaseField(foreign = true)
    private ClinicCase clinicCase;

    @DatabaseField
    private int results;

    @DatabaseField
    private Date date;

    public UserResults() {
        // needed
    }

    public UserResults(User user, ClinicCase clinicCase, int results, Date date) {
        this.user = user;
        this.clinicCase = clinicCase;
        this.results = results;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public ClinicCase getClinicCase() {
        return clinicCase;
    }

    public int getResults() {
        return results;
    }

    public Date getDateResults() {
        return date;
    }
}
