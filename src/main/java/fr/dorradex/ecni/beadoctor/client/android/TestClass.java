/*
 * Holds no state; its constructor takes a DatabaseHelper and a Context and keeps neither.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import android.content.Context;

import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseHelper;

public class TestClass {

	public TestClass(DatabaseHelper db, Context ctx) {
	}

}
