/*
 * ORMLite maps a clinic case row keyed by a string the caller sets, with foreign columns to its
 * Author and ClinicCaseBundle. It also has two foreign collections, of Questions and of
 * PictureClinicCase rows, filled from the tables that point back to it. The getters copy those
 * collections into lists, with questions sorted by their position column.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A clinic case: a description, then questions ordered by position. The string key is the primary
 * key, in the column idClinicCase that queries name.
 */
@DatabaseTable
public class ClinicCase {

    /**
     * Public so that queries can name the primary-key column without repeating the string;
     * changing it renames the column.
     */
    public static final String ID_FIELD_NAME = "idClinicCase";

    @DatabaseField(id = true, columnName = ID_FIELD_NAME)
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String description;

    @DatabaseField
    private String category;

    @DatabaseField
    private int revision;

    @DatabaseField(foreign = true)
    private Author author;

    @DatabaseField(foreign = true)
    private ClinicCaseBundle clinicCaseBundle;

    /**
     * orderColumnName makes ORMLite read Questions sorted by their position column, and
     * getQuestions depends on that order.
     */
    @ForeignCollectionField(orderColumnName = "position")
    private ForeignCollection<Question> questions;

    @ForeignCollectionField
    private ForeignCollection<PictureClinicCase> pictures;

    public ClinicCase() {
        // needed
    }

    public ClinicCase(String key, String name, String description, String category, int revision) {
        this.id = key;
        this.name = name;
        this.description = description;
        this.category = category;
        this.revision = revision;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setClinicCaseBundle(ClinicCaseBundle clinicCaseBundle) {
        this.clinicCaseBundle = clinicCaseBundle;
    }

    /**
     * The questions in position order, so that list index = position - 1.
     */
    public List<Question> getQuestions() {
        // Copying iterates the foreign collection, which ORMLite fills only on a case it has read;
        // after the five-argument constructor the field is still null.
        return new ArrayList<Question>(questions);
    }

    public int getNbQuestions() {
        // Counts through the same foreign collection, with the same precondition as getQuestions.
        return questions.size();
    }

    public ArrayList<PictureClinicCase> getPictures() {
        return new ArrayList<PictureClinicCase>(pictures);
    }
}
