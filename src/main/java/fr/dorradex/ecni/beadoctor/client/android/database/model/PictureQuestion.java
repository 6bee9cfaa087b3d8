package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A picture shown with a Question. The image key, a key of IdCase's picture table, is the primary key.
 */
@DatabaseTable
public class PictureQuestion {

    @DatabaseField(id = true)
    private String image;

    @DatabaseField
    private String name;

    @DatabaseField(foreign = true)
    private Question question;

    public PictureQuestion() {
        // needed
    }

    public PictureQuestion(String name, String image, Question question) {
        this.name = name;
        this.image = image;
        this.question = question;
    }

    public String getImage() {
        return image;
    }
}
