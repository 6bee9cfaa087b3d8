package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A picture of a ClinicCase description. The image key, a key of IdCase's picture table, is the primary key.
 */
@DatabaseTable
public class PictureClinicCase {

    @DatabaseField(id = true)
    private String image;

    @DatabaseField
    private String name;

    @DatabaseField(foreign = true)
    private ClinicCase clinicCase;

    public PictureClinicCase() {
        // needed
    }

    public PictureClinicCase(String name, String image, ClinicCase clinicCase) {
        this.name = name;
        this.image = image;
        this.clinicCase = clinicCase;
    }

    public String getImage() {
        return image;
    }
}
