/*
 * Maps one database row describing a purchasable group of clinic cases, stored through ORMLite. It
 * satisfies IBillableItem by returning its store key, and it reaches the cases that reference it
 * through a foreign collection that getClinicCaseList copies into a plain list.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import fr.dorradex.ecni.beadoctor.client.android.inappbilling.util.IBillableItem;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class ClinicCaseBundle implements IBillableItem {

    /**
     * Public so queries and foreign references elsewhere can name this id column.
     */
    public static final String ID_FIELD_NAME = "idClinicCaseBundle";

    private static final String TAG = ClinicCaseBundle.class.getName();

    /**
     * The id is supplied by the caller, not generated, so every bundle key passed to the
     * constructor must be unique in the table.
     */
    @DatabaseField(id = true, columnName = ID_FIELD_NAME)
    private String id;

    @DatabaseField
    private String category;

    @DatabaseField
    private String name;

    @DatabaseField
    private String playStoreKey;

    @DatabaseField
    private String description;

    @Override
    public String playStoreKey() {
        return playStoreKey;
    }

    /**
     * ORMLite fills this for bundles it loads from a DAO; neither constructor here sets it.
     */
    @ForeignCollectionField
    private ForeignCollection<ClinicCase> clinicCases;

    /**
     * ORMLite calls this no-argument constructor to build instances when reading rows.
     */
    public ClinicCaseBundle() {
        // needed
    }

    public ClinicCaseBundle(String key, String category, String name, String playStoreKey, String description) {
        this.id = key;
        this.category = category;
        this.name = name;
        this.playStoreKey = playStoreKey;
        this.description = description;
    }

    /**
     * Iterating the foreign collection reads the linked cases, and the result is a separate list,
     * empty when no case references this bundle.
     */
    public List<ClinicCase> getClinicCaseList() {
        List<ClinicCase> list = new ArrayList<ClinicCase>();

        for(ClinicCase cc : clinicCases) {
            list.add(cc);
        }

        return list;
    }

    public String getCategory() {
        return category;
    }

    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
