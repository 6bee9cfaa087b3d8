/*
 * Opens the app's SQLite database through OrmLite and creates its tables. It fills the content
 * tables from JSON raw resources by handing itself to JsonReader, which writes through the DAO
 * getters below. On a version bump, only the content tables are dropped, rebuilt and reloaded,
 * while the user tables keep their rows. Each DAO is built from the helper's connection source on
 * first request and then cached in a field, so later calls get the same instance.
 */
package fr.dorradex.ecni.beadoctor.client.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.AnswerSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Author;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseBundle;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseRate;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureComment;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureQuestion;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.database.model.QuestionSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.User;
import fr.dorradex.ecni.beadoctor.client.android.database.model.UserResults;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    /**
     * File name of the SQLite database in the app's private storage. Changing it makes Android
     * open a new, empty file and run onCreate there.
     */
    private static final String DATABASE_NAME = "medAppDB";

    /**
     * Android compares this with the version stored in the database file. A higher value on an
     * existing install runs onUpgrade, which replaces all content rows with the ones in the JSON
     * resources.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * Cached DAOs stay null until their getter first succeeds. The second type argument is the
     * entity's id type, so ClinicCase rows are found by String key while Question and Answer rows
     * use Integer ids.
     */
    private Dao<ClinicCase, String> clinicCaseDao = null;
    private Dao<Question, Integer> questionDao = null;
    private Dao<Answer, Integer> answerDao = null;

    /**
     * These three tables are created in onCreate and never dropped by onUpgrade.
     */
    private Dao<User, String> userDao = null;
    private Dao<UserResults, Integer> userResultsDao = null;
    private Dao<ClinicCaseRate, Integer> clinicCaseRateDao = null;

    private Dao<Author, String> authorDao = null;

    /**
     * These save tables are also left alone by onUpgrade, and JsonReader never writes to them.
     */
    private Dao<ClinicCaseSave, String> clinicCaseSaveDao = null;
    private Dao<QuestionSave, Integer> questionSaveDao = null;
    private Dao<AnswerSave, Integer> answerSaveDao = null;

    private Dao<ClinicCaseBundle, String> clinicCaseBundleDao = null;

    /**
     * Despite its general name, this DAO serves only PictureClinicCase rows.
     */
    private Dao<PictureClinicCase, String> pictureDao = null;
    private Dao<PictureQuestion, String> pictureQuestionDao = null;
    private Dao<PictureComment, String> pictureCommentDao = null;
    /**
     * Kept so onCreate and onUpgrade can pass it to JsonReader, which opens raw resources through
     * it.
     */
    private Context context;

    public DatabaseHelper(Context context) {
        // The null argument selects SQLite's default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs when the database file has no tables yet. Every table is created before JsonReader
     * runs, because the reader inserts bundles, cases, pictures, questions and answers straight
     * away. The user and save tables start empty.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ClinicCase.class);
            TableUtils.createTable(connectionSource, ClinicCaseBundle.class);
            TableUtils.createTable(connectionSource, Question.class);
            TableUtils.createTable(connectionSource, Answer.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, UserResults.class);
            TableUtils.createTable(connectionSource, ClinicCaseRate.class);
            TableUtils.createTable(connectionSource, Author.class);
            TableUtils.createTable(connectionSource, ClinicCaseSave.class);
            TableUtils.createTable(connectionSource, QuestionSave.class);
            TableUtils.createTable(connectionSource, AnswerSave.class);
            TableUtils.createTable(connectionSource, PictureClinicCase.class);
            TableUtils.createTable(connectionSource, PictureQuestion.class);
            TableUtils.createTable(connectionSource, PictureComment.class);
            // JsonReader does all its work in its constructor, and the instance is then dropped.
            // It reports failures as Error, which the catch below does not handle, so they leave
            // onCreate unchanged.
            new JsonReader(context, this);
        } catch (SQLException e) {
            // Only a SQLException from createTable lands here. Thrown on, it rolls the creation
            // back and no version is recorded, so the next open creates the tables again.
            throw new RuntimeException("Tables cannot be created", e);
        }
    }

    /**
     * Called when the stored version is lower than DATABASE_VERSION. Passing true to dropTable
     * ignores errors, such as a table that does not exist yet. The content tables are recreated
     * empty before JsonReader reloads them, because creating a row whose key is already stored
     * would throw.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // User data tables are kept; only the content tables are rebuilt
            TableUtils.dropTable(connectionSource, ClinicCase.class, true);
            TableUtils.dropTable(connectionSource, ClinicCaseBundle.class, true);
            TableUtils.dropTable(connectionSource, Question.class, true);
            TableUtils.dropTable(connectionSource, Answer.class, true);
            TableUtils.dropTable(connectionSource, Author.class, true);
            TableUtils.dropTable(connectionSource, PictureClinicCase.class, true);
            TableUtils.dropTable(connectionSource, PictureQuestion.class, true);
            TableUtils.dropTable(connectionSource, PictureComment.class, true);
            TableUtils.createTable(connectionSource, ClinicCase.class);
            TableUtils.createTable(connectionSource, ClinicCaseBundle.class);
            TableUtils.createTable(connectionSource, Question.class);
            TableUtils.createTable(connectionSource, Answer.class);
            TableUtils.createTable(connectionSource, Author.class);
            TableUtils.createTable(connectionSource, PictureClinicCase.class);
            TableUtils.createTable(connectionSource, PictureQuestion.class);
            TableUtils.createTable(connectionSource, PictureComment.class);
            // As in onCreate, a read or insert failure inside JsonReader comes out as an Error and
            // bypasses the catch below.
            new JsonReader(context, this);
        } catch (SQLException e) {
            // Thrown on, it rolls the upgrade back: the old tables and version stay.
            throw new RuntimeException("Tables cannot be upgraded", e);
        }
    }

    /**
     * Returns a raw Dao, on which JsonReader calls only create. The first call builds the DAO via
     * DaoManager and stores it. If that throws SQLException, the trace is printed, the field stays
     * null and null is returned, so the next call tries again.
     */
    public Dao getClinicCaseDao(){
        if(clinicCaseDao == null){
            try {
                clinicCaseDao = DaoManager.createDao(getConnectionSource(), ClinicCase.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.clinicCaseDao;
    }

    /**
     * This is the only getter typed with its entity and id, so JsonReader's queryForId(bundleKey)
     * returns a ClinicCaseBundle without a cast. It follows the same lazy-build and
     * null-on-failure rule as getClinicCaseDao.
     */
    public Dao<ClinicCaseBundle,String> getClinicCaseBundleDao() {
        if(clinicCaseBundleDao == null){
            try {
                clinicCaseBundleDao = DaoManager.createDao(getConnectionSource(), ClinicCaseBundle.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.clinicCaseBundleDao;
    }

    /**
     * JsonReader creates each question through this DAO before the pictures and answers that refer
     * to it.
     */
    public Dao getQuestionDao(){
        if(questionDao == null){
            try {
                questionDao = DaoManager.createDao(getConnectionSource(), Question.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.questionDao;
    }

    /**
     * JsonReader uses this DAO for the last step of each clinic case insert.
     */
    public Dao getAnswerDao(){
        if(answerDao == null){
            try {
                answerDao = DaoManager.createDao(getConnectionSource(), Answer.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.answerDao;
    }

    /**
     * Its table survives upgrades, unlike the content tables.
     */
    public Dao getUserDao(){
        if(userDao == null){
            try {
                userDao = DaoManager.createDao(getConnectionSource(), User.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.userDao;
    }

    /**
     * Results rows are kept across upgrades.
     */
    public Dao getUserResultsDao(){
        if(userResultsDao == null){
            try {
                userResultsDao = DaoManager.createDao(getConnectionSource(), UserResults.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.userResultsDao;
    }

    /**
     * Rate rows are kept across upgrades.
     */
    public Dao getClinicCaseRateDao(){
        if(clinicCaseRateDao == null){
            try {
                clinicCaseRateDao = DaoManager.createDao(getConnectionSource(), ClinicCaseRate.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.clinicCaseRateDao;
    }

    /**
     * None of the three save DAOs is used by JsonReader, and onUpgrade keeps their tables.
     */
    public Dao getClinicCaseSaveDao(){
        if(clinicCaseSaveDao == null){
            try {
                clinicCaseSaveDao = DaoManager.createDao(getConnectionSource(), ClinicCaseSave.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.clinicCaseSaveDao;
    }

    public Dao getQuestionSaveDao(){
        if(questionSaveDao == null){
            try {
                questionSaveDao = DaoManager.createDao(getConnectionSource(), QuestionSave.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.questionSaveDao;
    }

    public Dao getAnswerSaveDao(){
        if(answerSaveDao == null){
            try {
                answerSaveDao = DaoManager.createDao(getConnectionSource(), AnswerSave.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.answerSaveDao;
    }
    /**
     * Used by JsonReader for pictures attached to a clinic case as a whole.
     */
    public Dao getPictureDao(){
        if(pictureDao == null){
            try {
                pictureDao = DaoManager.createDao(getConnectionSource(), PictureClinicCase.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.pictureDao;
    }
    /**
     * Used for pictures attached to a single question, read from its picturesQuestion array.
     */
    public Dao getPictureQuestionDao(){
        if(pictureQuestionDao == null){
            try {
                pictureQuestionDao = DaoManager.createDao(getConnectionSource(), PictureQuestion.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.pictureQuestionDao;
    }

    /**
     * Used for pictures attached to a question's comment, read from its picturesComment array.
     */
    public Dao getPictureCommentDao(){
        if(pictureCommentDao == null){
            try {
                pictureCommentDao = DaoManager.createDao(getConnectionSource(), PictureComment.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return this.pictureCommentDao;
    }
}
