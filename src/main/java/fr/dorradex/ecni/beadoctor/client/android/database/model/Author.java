/*
 * ORMLite maps an author row whose string key is set by the caller rather than generated, and
 * ClinicCase refers to it through a foreign column.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The author of a ClinicCase. The string key is the primary key.
 */
@DatabaseTable
public class Author {

    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String firstName;

    @DatabaseField
    private String lastName;

    @DatabaseField
    private String email;

    /**
     * ORMLite calls this constructor when reading rows, then fills the fields.
     */
    public Author() {
        // needed
    }

    public Author(String key, String firstName, String lastName, String email) {
        this.id = key;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
