package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user, identified by mail, with the credit left to buy clinic case bundles.
 */
@DatabaseTable
public class User {

    @DatabaseField(id = true)
    private String mail;

    @DatabaseField
    private int credit;

    public User() {
        // needed
    }

    public User(String mail, int credit) {
        this.mail = mail;
        this.credit = credit;
    }

    public int getCredit() {
        return credit;
    }
}
