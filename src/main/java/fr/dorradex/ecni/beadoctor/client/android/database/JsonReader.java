/*
 * Loads the bundled course content into the database. Each JSON raw resource listed by IdCase is
 * parsed with Gson into model objects, which are then created through the DatabaseHelper DAOs. All
 * bundles are read and stored first, because each clinic case then looks up its bundle in the
 * database by key. For each case in turn, the read methods collect its pictures, questions,
 * question and comment pictures, and answers in shared lists, and insertInDB writes the case
 * followed by those lists. Any read or insert failure is raised as an Error.
 */
package fr.dorradex.ecni.beadoctor.client.android.database;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Author;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseBundle;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureComment;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureQuestion;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class JsonReader {

    /**
     * Per-case buffers: cleared before each clinic case file, filled by the read methods and
     * written out by insertInDB(ClinicCase).
     */
    private ArrayList<Question> questionList = new ArrayList<>();
    private ArrayList<Answer> answerList = new ArrayList<>();
    private ArrayList<PictureClinicCase> pictureList = new ArrayList<>();
    private ArrayList<PictureQuestion> pictureQuestionList = new ArrayList<>();
    private ArrayList<PictureComment> pictureCommentList = new ArrayList<>();
    private Context ctx;
    private DatabaseHelper db;

    /**
     * All loading happens in this constructor, so creating the object is the whole call. The
     * helper must already have every content table.
     */
    public JsonReader(Context ctx, DatabaseHelper db){
        this.ctx = ctx;
        this.db = db;
        readJsonFiles();
    }

    /**
     * Run through each json raw file and upload them to database after treatment
     */
    private void readJsonFiles(){
        // The iterator yields raw resource ids, which openRawResource turns into streams.
        Iterator<Integer> bundleIterator = IdCase.clinicCaseBundleJsonList_iterator();

        while(bundleIterator.hasNext()) {
            try {
                InputStream source = ctx.getResources().openRawResource(bundleIterator.next());
                byte[] byteSource = new byte[source.available()];
                source.read(byteSource);
                source.close();
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String jsonString = new String(byteSource);
                JsonElement jelement = new JsonParser().parse(jsonString);
                JsonObject cBundle = jelement.getAsJsonObject();
                ClinicCaseBundle clinicCaseBundle = readClinicCaseBundle(cBundle);
                // Each bundle is stored before the next file is read, so every bundle exists
                // before the second loop starts asking for them.
                insertInDB(clinicCaseBundle);
            } catch (IOException e) {
                throw new Error("Json for bundle cannot be read", e);
            }
        }

        Iterator<Integer> jsonIterator = IdCase.jsonList_iterator();

        while(jsonIterator.hasNext()) {
            try {
                // Clearing here stops the previous case's children from being inserted again under
                // this case.
                questionList.clear();
                answerList.clear();
                pictureList.clear();
                pictureQuestionList.clear();
                pictureCommentList.clear();
                InputStream source = ctx.getResources().openRawResource(jsonIterator.next());
                byte[] byteSource = new byte[source.available()];
                source.read(byteSource);
                source.close();
                String jsonString = new String(byteSource);
                JsonElement jelement = new JsonParser().parse(jsonString);
                JsonObject cCase = jelement.getAsJsonObject();
                ClinicCase clinicCase = readClinicCase(cCase);
                // A case without a pictures array is accepted, but the questions array is
                // required.
                readPicture(cCase.getAsJsonArray("pictures"), clinicCase);
                readQuestions(cCase.getAsJsonArray("questions"), clinicCase);
                insertInDB(clinicCase);
            } catch (IOException e) {
                throw new Error("Json for clinic case cannot be read", e);
            }
        }
    }

    /**
     * All five members must be present, because get returns null for a missing one and getAsString
     * then fails.
     */
    private ClinicCaseBundle readClinicCaseBundle(JsonObject cBundle){
        String key = cBundle.get("key").getAsString();
        String category = readCategory(cBundle.getAsJsonObject("category"));
        String name = cBundle.get("name").getAsString();
        String playStoreKey = cBundle.get("playStoreKey").getAsString();
        String description = cBundle.get("description").getAsString();

        return new ClinicCaseBundle(key, category, name, playStoreKey, description);
    }

    /**
     * concatenate into an unique object the clinic case, its author, its bundle ...
     * @param cCase json clinic case element
     * @return clinic case
     */
    private ClinicCase readClinicCase(JsonObject cCase){
        String key = cCase.get("key").getAsString();
        String name = cCase.get("name").getAsString();
        String description = cCase.get("description").getAsString();
        // The revision must be a JSON number or a string Gson can read as an int.
        int revision = cCase.get("revision").getAsInt();
        String bundleKey = readBundleKey(cCase.get("bundle").getAsJsonObject());

        ClinicCase clinicCase = new ClinicCase(key, name, description, "toto", revision);

        clinicCase.setCategory(readCategory(cCase.getAsJsonObject("category")));
        clinicCase.setAuthor(readAuthor(cCase.getAsJsonObject("author")));

        // The bundle comes from the database rather than the JSON, so the first loop must already
        // have stored it. queryForId returns null for an unknown key, which leaves the case
        // without a bundle.
        if(bundleKey != null) {
            try {
                clinicCase.setClinicCaseBundle(db.getClinicCaseBundleDao().queryForId(bundleKey));
            } catch (SQLException e) {
                throw new Error("Bundle cannot be retrieved", e);
            }
        }

        return clinicCase;
    }

    private String readCategory(JsonObject categoryJson){
        // Only the category's name is kept, for both bundles and cases.
        return categoryJson.get("name").getAsString();
    }

    private String readBundleKey(JsonObject bundleJson){
        String bundleKey = bundleJson.get("key").getAsString();
        // The literal text "null" marks a case without a bundle and becomes Java null; any other
        // string is kept as the key.
        if("null".equals(bundleKey)){
            bundleKey = null;
        }
        return bundleKey;
    }

    /**
     * Builds a new Author from the JSON each time; nothing is looked up in the database.
     */
    private Author readAuthor(JsonObject authorJson){
        String authorKey = authorJson.get("key").getAsString();
        String authorFirstName = authorJson.get("firstName").getAsString();
        String authorLastName = authorJson.get("lastName").getAsString();
        String authorMail = authorJson.get("email").getAsString();
        return new Author(authorKey, authorFirstName, authorLastName, authorMail);
    }

    /**
     * A missing pictures array adds nothing, and entries lacking name or key are skipped. For
     * example, [{name:a,key:k},{name:b}] adds one picture, whose reference is k.
     */
    private void readPicture(JsonArray picturesJson, ClinicCase clinicCase){
        if(picturesJson != null) {
            for (JsonElement jsonElement : picturesJson) {
                JsonObject pictureJson = jsonElement.getAsJsonObject();
                if(pictureJson.get("name") != null && pictureJson.get("key") != null){
                    String name = pictureJson.get("name").getAsString();
                    String picture = pictureJson.get("key").getAsString();
                    pictureList.add(new PictureClinicCase(name, picture, clinicCase));
                }
            }
        }
    }
    /**
     * Follows the same rules as readPicture, but ties each picture to the question instead of the
     * case.
     */
    private void readQuestionPicture(JsonArray picturesJson, Question question){
        if(picturesJson != null) {
            for (JsonElement jsonElement : picturesJson) {
                JsonObject pictureJson = jsonElement.getAsJsonObject();
                if(pictureJson.get("name") != null && pictureJson.get("key") != null){
                    String name = pictureJson.get("name").getAsString();
                    String picture = pictureJson.get("key").getAsString();
                    pictureQuestionList.add(new PictureQuestion(name, picture, question));
                }
            }
        }
    }

    /**
     * Positions start at 1 in JSON order, because pos is incremented before use: three questions
     * get 1, 2 and 3. The questions array is not null-checked, so it must be present.
     */
    private void readQuestions(JsonArray questionsJson, ClinicCase clinicCase){
        int pos = 0;
        for (JsonElement jsonElement : questionsJson) {
            pos++;
            JsonObject questionJson = jsonElement.getAsJsonObject();
            String question = questionJson.get("question").getAsString();
            String commentText = questionJson.get("comment").getAsString();
            Question questionObj = new Question(question, pos, clinicCase, commentText);
            questionList.add(questionObj);
            // The pictures and answers read here hold the same Question object that insertInDB
            // creates before them.
            readQuestionPicture(questionJson.getAsJsonArray("picturesQuestion"), questionObj);
            readCommentPicture(questionJson.getAsJsonArray("picturesComment"), questionObj);
            readAnswer(questionJson.getAsJsonArray("responses"), questionObj);
        }
    }

    /**
     * Follows the same rules as readPicture, for pictures attached to the question's comment.
     */
    private void readCommentPicture(JsonArray picturesJson, Question question){
        if(picturesJson != null) {
            for (JsonElement jsonElement : picturesJson) {
                JsonObject pictureJson = jsonElement.getAsJsonObject();
                if(pictureJson.get("name") != null && pictureJson.get("key") != null){
                    String name = pictureJson.get("name").getAsString();
                    String picture = pictureJson.get("key").getAsString();
                    pictureCommentList.add(new PictureComment(name, picture, question));
                }
            }
        }
    }

    private void readAnswer(JsonArray answersJson, Question question){
        // Answer positions restart at 1 for each question, so the second question's first answer
        // is again 1. The responses array, and each answer's response and correct members, must be
        // present.
        int posAnswer = 0;
        for(JsonElement jsonElement : answersJson){
            posAnswer++;
            JsonObject answerJson = jsonElement.getAsJsonObject();
            String answer = answerJson.get("response").getAsString();
            boolean correct = answerJson.get("correct").getAsBoolean();
            answerList.add(new Answer(posAnswer, answer, correct, question));
        }
    }

    /**
     * Insertion in db of a clinic case bundle
     * @param clinicCaseBundle bundle to save
     */
    private void insertInDB(ClinicCaseBundle clinicCaseBundle){

        try {
            // A bundle whose key is already stored makes create throw, and that failure surfaces
            // as an Error.
            db.getClinicCaseBundleDao().create(clinicCaseBundle);
        } catch (SQLException e) {
            throw new Error("Clinic case bundle cannot be saved", e);
        }

    }

    /**
     * Insertion in db for all clinic cases including pictures, questions and answers
     * @param clinicCase clinic case to save
     */
    private void insertInDB(ClinicCase clinicCase){

        try {
            // The case row is written first, then its pictures, then its questions, and only after
            // those the question pictures, comment pictures and answers. This way, every row that
            // refers to a question is written after that question.
            db.getClinicCaseDao().create(clinicCase);

            for(PictureClinicCase picture : pictureList){
                db.getPictureDao().create(picture);
            }

            for(Question question : questionList){
                // After the first call, each getter returns the cached DAO, so calling it inside
                // the loop does not rebuild it.
                db.getQuestionDao().create(question);
            }
            for(PictureQuestion picture : pictureQuestionList){
                db.getPictureQuestionDao().create(picture);
            }

            for(PictureComment picture : pictureCommentList){
                db.getPictureCommentDao().create(picture);
            }

            for(Answer answer : answerList){
                db.getAnswerDao().create(answer);
            }

        } catch (SQLException e) {
            // Raised as an Error, so it passes through DatabaseHelper's SQLException catches
            // unchanged.
            throw new Error("Clinic case cannot be saved", e);
        }

    }
}
