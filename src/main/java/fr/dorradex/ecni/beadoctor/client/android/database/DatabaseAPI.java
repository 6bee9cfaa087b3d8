/*
 * Process-wide singleton wrapping the ORMLite DAOs exposed by DatabaseHelper; each method builds
 * one create call or query on those DAOs. Read methods pass SQLException up to the caller, which
 * Controller turns into empty results, while the single-row add and rating methods catch and print
 * it themselves. Column names appear as strings such as "category" and "clinicCase_id", so they
 * have to match the mapped columns of the model classes. getInstance must run before any other
 * method, because it is the only place the helper is created.
 */
package fr.dorradex.ecni.beadoctor.client.android.database;

import android.content.Context;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.AnswerSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseBundle;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseRate;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.database.model.QuestionSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.User;
import fr.dorradex.ecni.beadoctor.client.android.database.model.UserResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DatabaseAPI {

    /**
     * Shared instance; null until the first getInstance call.
     */
    private static DatabaseAPI INSTANCE = null;
    private Context context;
    /**
     * Helper owning the DAOs; set once in getInstance and used by every query.
     */
    private DatabaseHelper db;

    private DatabaseAPI() {
    }

    /**
     * The first call creates the DatabaseHelper from its context; later calls return that instance
     * and ignore their argument.
     */
    public static DatabaseAPI getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DatabaseAPI();
            INSTANCE.setContext(context);
            INSTANCE.setDb(new DatabaseHelper(context));
        }
        return INSTANCE;
    }

    private void setDb(DatabaseHelper db) {
        this.db = db;
    }

    public DatabaseHelper getDb() {
        return db;
    }

    private void setContext(Context ctx) {
        this.context = ctx;
    }

    /**
     * Inserts the case, then every question, then every answer, so rows that refer to the case or
     * a question come after it; the first SQLException stops the method and rows already created
     * stay.
     */
    public void addClinicCaseFromJson(ClinicCase clinicCase, ArrayList<Question> questionList, ArrayList<Answer> answerList) throws SQLException {
        Iterator<Answer> answerIterator;
        Iterator<Question> questionIterator;

        db.getClinicCaseDao().create(clinicCase);

        questionIterator = questionList.iterator();
        while (questionIterator.hasNext()) {
            Question question = questionIterator.next();
            db.getQuestionDao().create(question);
        }

        answerIterator = answerList.iterator();
        while (answerIterator.hasNext()) {
            Answer answer = answerIterator.next();
            db.getAnswerDao().create(answer);
        }
    }

    /**
     * Looks up one case by its string id; ORMLite's queryForId gives null when no row has that id.
     */
    public ClinicCase getClinicCase(String caseId) throws SQLException {
        return (ClinicCase) db.getClinicCaseDao().queryForId(caseId);
    }

    public List<ClinicCase> getClinicCaseList() throws SQLException {

        QueryBuilder<ClinicCase, String> queryBuilder = db.getClinicCaseDao().queryBuilder();

        // Only the name and category columns are selected, so the other mapped fields of each
        // returned case are not read from its row.
        queryBuilder.selectColumns("name", "category");
        PreparedQuery<ClinicCase> preparedQuery = queryBuilder.prepare();

        return db.getClinicCaseDao().query(preparedQuery);
    }

    public ClinicCaseBundle getClinicCaseBundle(String bundleId) throws SQLException {
        return db.getClinicCaseBundleDao().queryForId(bundleId);
    }

    public List<ClinicCaseBundle> getClinicCaseBundleList() throws SQLException {

        QueryBuilder<ClinicCaseBundle, String> queryBuilder = db.getClinicCaseBundleDao().queryBuilder();

        // No where clause: every bundle row is returned.
        PreparedQuery<ClinicCaseBundle> preparedQuery = queryBuilder.prepare();

        return db.getClinicCaseBundleDao().query(preparedQuery);
    }

    public long getNbCase() throws SQLException {
        // Counts every row of the clinic case table.
        return db.getClinicCaseDao().countOf();
    }

    public void addUser(String mail, int credit) {
        try {
            db.getUserDao().create(new User(mail, credit));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * An SQLException is printed and not rethrown, so Controller.addUserResults never sees it.
     */
    public void addUserResults(UserResults userResults) {
        try {
            db.getUserResultsDao().create(userResults);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<UserResults> getResultsByClinicCase(int idClinicCase) throws SQLException {

        List<UserResults> results;
        QueryBuilder<UserResults, String> userResultsQB = db.getUserResultsDao().queryBuilder();
        // Keeps only results of that case and sorts them oldest date first.
        userResultsQB.where().eq("clinicCase_id", idClinicCase);
        userResultsQB.orderBy("date", true);
        PreparedQuery<UserResults> preparedQuery = userResultsQB.prepare();
        results = db.getUserResultsDao().query(preparedQuery);

        return results;
    }

    public HashMap<String, ArrayList<UserResults>> getResults() throws SQLException {

        HashMap<String, ArrayList<UserResults>> results = new HashMap<String, ArrayList<UserResults>>();
        ArrayList<String> categories = getCategoryList();

        // Every category gets an entry, an empty list when none of its cases has a result.
        for (String category : categories) {

            // Joining the 2 tables with the category and clinicCaseId
            QueryBuilder<ClinicCase, String> clinicCaseQB = db.getClinicCaseDao().queryBuilder();
            clinicCaseQB.where().eq("category", category);
            QueryBuilder<UserResults, String> userResultsQB = db.getUserResultsDao().queryBuilder();
            // Inner join with the clinic cases of this category, so only results of those cases
            // remain, ordered by case id.
            userResultsQB.join(clinicCaseQB);
            userResultsQB.orderBy("clinicCase_id", true);
            PreparedQuery<UserResults> preparedQuery = userResultsQB.prepare();
            ArrayList<UserResults> resultList = (ArrayList<UserResults>) db.getUserDao().query(preparedQuery);


            // One extra query per result reads the case's name column and copies it onto that
            // result's clinicCase object.
            for (UserResults userResults : resultList) {

                // Select the name of the case
                QueryBuilder<ClinicCase, String> clinicCaseSelectQB = db.getClinicCaseDao().queryBuilder();
                clinicCaseSelectQB.selectColumns("name");
                clinicCaseSelectQB.where().eq("idClinicCase", userResults.getClinicCase().getId());

                PreparedQuery<ClinicCase> selectQuery = clinicCaseSelectQB.prepare();
                userResults.getClinicCase().setName(((ClinicCase) db.getClinicCaseDao().queryForFirst(selectQuery)).getName());
            }
            results.put(category, resultList);
        }

        return results;
    }

    public ArrayList<String> getCategoryList() throws SQLException {

        // distinct over the single category column returns one case object per category, with only
        // its category filled; the loop then copies those strings out.
        QueryBuilder<List<ClinicCase>, String> queryBuilder = db.getClinicCaseDao().queryBuilder();
        queryBuilder.selectColumns("category");
        queryBuilder.distinct();
        PreparedQuery<List<ClinicCase>> preparedQuery = queryBuilder.prepare();
        ArrayList<ClinicCase> ccList = (ArrayList<ClinicCase>) db.getClinicCaseDao().query(preparedQuery);
        ArrayList<String> categorylist = new ArrayList<String>();


        for (int i = 0; i < ccList.size(); i++) {
            categorylist.add(ccList.get(i).getCategory());
        }

        return categorylist;
    }

    public List<String> getCaseDone() throws SQLException {

        QueryBuilder<UserResults, String> userResultsQB = db.getUserResultsDao().queryBuilder();
        // distinct over clinicCase_id gives one row per case that has at least one stored result;
        // each id is read back through the result's clinicCase reference.
        userResultsQB.selectColumns("clinicCase_id");
        userResultsQB.distinct();
        PreparedQuery<UserResults> preparedQuery = userResultsQB.prepare();
        ArrayList<UserResults> clinicCaseIdList = (ArrayList<UserResults>) db.getUserResultsDao().query(preparedQuery);
        ArrayList<String> listId = new ArrayList<String>();
        for (int i = 0; i < clinicCaseIdList.size(); i++) {
            listId.add(clinicCaseIdList.get(i).getClinicCase().getId());
        }

        return listId;
    }

    public void addClinicCaseRate(float rate, ClinicCase cc) {
        try {
            db.getClinicCaseRateDao().create(new ClinicCaseRate(rate, cc));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Averages all scores stored for the case, e.g. scores 4 and 5 give 4.5; returns 0 when the
     * query throws.
     */
    public float getClinicCaseRate(int idClinicCase) {
        float rate = 0;
        List<ClinicCaseRate> rateList;
        QueryBuilder<ClinicCaseRate, String> queryBuilder;

        try {
            queryBuilder = db.getClinicCaseRateDao().queryBuilder();
            queryBuilder.where().eq("clinicCase_id", idClinicCase);
            queryBuilder.selectColumns("score");
            PreparedQuery<ClinicCaseRate> preparedQuery = queryBuilder.prepare();

            // The query returns rate rows with only their score set.
            rateList = (ArrayList<ClinicCaseRate>) db.getClinicCaseRateDao().query(preparedQuery);
            float total = 0;
            Iterator<ClinicCaseRate> iterC = rateList.iterator();

            // Sum of every rate, then average
            while (iterC.hasNext()) {
                float value = iterC.next().getScore();
                total += value;
            }

            rate = total / rateList.size();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return rate;
    }

    public boolean clinicCaseAlreadyRated(String idClinicCase) {
        // Starts true, so an SQLException reports the case as rated; it turns false only when the
        // query succeeds and finds no rate row.
        boolean rated = true;
        QueryBuilder<List<Float>, String> queryBuilder;

        try {
            queryBuilder = db.getClinicCaseRateDao().queryBuilder();
            queryBuilder.where().eq("clinicCase_id", idClinicCase);
            queryBuilder.selectColumns("score");
            PreparedQuery<List<Float>> preparedQuery = queryBuilder.prepare();

            // Only emptiness of the result is tested, so the element type of the list is never
            // used.
            ArrayList<Float> rateList = (ArrayList<Float>) db.getClinicCaseRateDao().query(preparedQuery);

            if (rateList.isEmpty())
                rated = false;

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return rated;
    }

    /**
     * These three single-row inserts let SQLException through; ClinicCaseSaver catches and prints
     * it for each row.
     */
    public void saveClinicCaseSave(ClinicCaseSave clinicCaseSave) throws SQLException {
        db.getClinicCaseSaveDao().create(clinicCaseSave);
    }

    public void saveQuestionSave(QuestionSave questionSave) throws SQLException {
        db.getQuestionSaveDao().create(questionSave);
    }

    public void saveAnswerSave(AnswerSave answerSave) throws SQLException {
        db.getAnswerSaveDao().create(answerSave);
    }
}
