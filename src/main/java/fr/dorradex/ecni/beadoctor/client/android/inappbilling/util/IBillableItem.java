package fr.dorradex.ecni.beadoctor.client.android.inappbilling.util;

public interface IBillableItem {
    /** Return Item Play Store Key **/
    String playStoreKey();
}
