/*
 * Process-wide singleton between the screens and DatabaseAPI, holding the current user, the
 * current clinic case and an in-memory map from question position to the user's per-choice
 * booleans. A case is chosen with setCurrentClinicCase, answers accumulate through addAnswer, and
 * getResult scores them with ResultCalculator and may store the score. Progress can be parked as
 * JSON in SharedPreferences and reloaded later, or written to the save tables through
 * ClinicCaseSaver. Most read methods turn an SQLException into an empty list, an empty map or 0
 * instead of throwing.
 */
package fr.dorradex.ecni.beadoctor.client.android.Controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseAPI;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseBundle;
import fr.dorradex.ecni.beadoctor.client.android.database.model.User;
import fr.dorradex.ecni.beadoctor.client.android.database.model.UserResults;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Controller {

    /**
     * Preference file name and the two keys under which an unfinished case's id and its answers
     * JSON are kept.
     */
    private final String PROGRESS_CC_PREFS = "clinicCasePrefs";
    private final String PROGRESS_ANSWER = "answerInProgress";
    private final String PROGRESS_CC_KEY = "clinicCaseInProgress";

    private static Controller INSTANCE = null;
    private DatabaseAPI databaseAPI;
    private Context context;
    private User currentUser;
    /**
     * Keyed by question position, the same key ResultCalculator looks up with
     * Question.getPosition(); each value holds one boolean per answer choice.
     */
    private HashMap<Integer, ArrayList<Boolean>> userAnswerList;
    /**
     * Null until setCurrentClinicCase succeeds; getResult, saveClinicCase, saveCaseProgression and
     * the rating methods all read it and need it set first.
     */
    private ClinicCase currentClinicCase;

    private Controller(Context context) {
        this.context = context;
        databaseAPI = DatabaseAPI.getInstance(context);
        // The controller starts with a fixed user built from a constant mail and 5 credits until
        // setCurrentUser replaces it.
        currentUser = new User("user@mail.example", 5);
        userAnswerList = new HashMap<Integer, ArrayList<Boolean>>();
    }

    /**
     * Only the first call's context is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static Controller getInstance(Context context) {
        if(INSTANCE == null) {
            INSTANCE = new Controller(context);
        }
            return INSTANCE;
    }

    /**
     * On SQLException an empty list is returned, so callers can iterate without a null check; the
     * next three getters follow the same pattern.
     */
    public ArrayList<String> getCategories() {

        ArrayList<String> categoryList = null;

        try {
            categoryList = databaseAPI.getCategoryList();
        } catch (SQLException e) {
            categoryList = new ArrayList<String>();
        }

        return categoryList;
    }

    public ArrayList<ClinicCase> getClinicCaseList() {

        ArrayList<ClinicCase> clinicCaseList = null;

        try {
            clinicCaseList = (ArrayList<ClinicCase>) databaseAPI.getClinicCaseList();
        } catch (SQLException e) {
            clinicCaseList = new ArrayList<ClinicCase>();
        }

        return clinicCaseList;
    }

    public List<ClinicCaseBundle> getClinicCaseBundleList() {
        List<ClinicCaseBundle> clinicCaseBundleList = null;

        try {
            clinicCaseBundleList = databaseAPI.getClinicCaseBundleList();
        } catch (SQLException e) {
            clinicCaseBundleList = new ArrayList<ClinicCaseBundle>();
        }

        return clinicCaseBundleList;
    }

    public ArrayList<String> getCaseDone() {

        ArrayList<String> idCaseDone = null;
        try {
            idCaseDone = (ArrayList<String>) databaseAPI.getCaseDone();
        } catch (SQLException e) {
            idCaseDone = new ArrayList<String>();
        }

        return idCaseDone;
    }

    public ClinicCase getCurrentClinicCase() {
        return currentClinicCase;
    }

    public void setCurrentClinicCase(String idCase) {
        try {
            // If the lookup throws, the previously current case stays in place.
            this.currentClinicCase = databaseAPI.getClinicCase(idCase);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public void addUserResults(int userResults) {
        // Stores the score against the current user and case, stamped with the current time.
        databaseAPI.addUserResults(new UserResults(currentUser, currentClinicCase, userResults, new Date()));
    }

    public HashMap<String, ArrayList<UserResults>> getResults() {

        HashMap<String, ArrayList<UserResults>> results;
        try {
            results = databaseAPI.getResults();

        } catch (SQLException ex) {
            results = new HashMap<String, ArrayList<UserResults>>();
        }

        return results;
    }

    public boolean clinicCaseAlreadyRated() {
        return databaseAPI.clinicCaseAlreadyRated(currentClinicCase.getId());
    }

    public void addClinicCaseRate(float rate) {
        databaseAPI.addClinicCaseRate(rate, currentClinicCase);
    }

    public void clearAnswerList() {
        userAnswerList.clear();
    }

    public void addAnswer(int questionId, ArrayList<Boolean> answer) {
        // Replaces any earlier answer stored for the same question position.
        userAnswerList.put(questionId, answer);
    }

    public ArrayList<Boolean> getQuestionAnswer(int position) {
        return userAnswerList.get(position);
    }

    public ArrayList<Boolean> getUserAnswer(int position) {
        return userAnswerList.get(position);
    }

    public long getNbCase() {
        long res;
        try {
            res = databaseAPI.getNbCase();
        } catch (SQLException e) {
            res = 0;
        }
        return res;
    }

    public int getResult(boolean saveInDb) {
        ResultCalculator resultCalculator = new ResultCalculator(currentClinicCase, userAnswerList);
        // intValue truncates the percentage: 2 of 3 questions fully correct gives 66.67, returned
        // and stored as 66.
        int result = resultCalculator.calculResult().intValue();
        if (saveInDb) {
            this.addUserResults(result);
        }
        return result;
    }

    public void saveClinicCase() {
        ClinicCaseSaver clinicCaseSaver = new ClinicCaseSaver();
        clinicCaseSaver.saveCaseProgression(currentClinicCase.getId(), userAnswerList, databaseAPI);
    }

    public void saveCaseProgression() {
        Gson gson = new Gson();
        // Gson writes the Integer keys as JSON object names, e.g. {"1":[true,false]}; the
        // TypeToken in getClinicCaseInProgress turns them back into Integers.
        String jsonProgress = gson.toJson(userAnswerList);

        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_CC_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROGRESS_ANSWER, jsonProgress);
        editor.putString(PROGRESS_CC_KEY, currentClinicCase.getId());
        // commit writes synchronously and returns only after the preferences are stored.
        editor.commit();
    }

    public Boolean getClinicCaseInProgress() {
        Boolean res;
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_CC_PREFS, Context.MODE_PRIVATE);
        String clinicCaseKey = prefs.getString(PROGRESS_CC_KEY, "");
        // An empty id means no progress was saved; otherwise the case is reloaded and the whole
        // answer map is replaced by the stored one.
        if (!clinicCaseKey.equals("")) {
            setCurrentClinicCase(clinicCaseKey);
            String clinicCaseAnswers = prefs.getString(PROGRESS_ANSWER, "");
            Type type = new TypeToken<HashMap<Integer, ArrayList<Boolean>>>() {}.getType();
            Gson gson = new Gson();
            userAnswerList = gson.fromJson(clinicCaseAnswers, type);
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    /**
     * Only the stored progress is removed; the in-memory answer map and current case are left as
     * they are.
     */
    public void removeClinicCaseInProgress() {
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_CC_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PROGRESS_CC_KEY);
        editor.remove(PROGRESS_ANSWER);
        editor.commit();
    }

    public int getUserAnswerListSize() {
        return userAnswerList.size();
    }
}
