/*
 * Holds one question of a clinic case, ordered by position, with its text and comment. Its
 * pictures, comment pictures and answers are ORMLite foreign collections of rows that point back
 * to this question. The getters copy these collections into new lists, while setAnswersList writes
 * through the live answer collection.
 */
package fr.dorradex.ecni.beadoctor.client.android.database.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable
public class Question {

    /**
     * Generated by the database on insert, so it is 0 on a question built with the four-argument
     * constructor until it is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String text;

    /**
     * Gives the order of this question inside its clinic case.
     */
    @DatabaseField
    private int position;

    @ForeignCollectionField
    private ForeignCollection<PictureQuestion> pictures;

    @ForeignCollectionField
    private ForeignCollection<PictureComment> picturesComment;

    /**
     * Stored as the clinic case's id column.
     */
    @DatabaseField(foreign = true)
    private ClinicCase clinicCase;

    private int commentID;

    /**
     * Persisted as a plain string column alongside the question text.
     */
    @DatabaseField
    private String comment;
    private int clinicCaseID;
    @ForeignCollectionField
    private ForeignCollection<Answer> answers;


    public Question() {
        // needed
    }

    public Question(String text, int position, ClinicCase clinicCase, String comment) {
        this.text = text;
        this.position = position;
        this.clinicCase = clinicCase;
        this.comment = comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Each call walks the foreign collection again and returns a fresh list, so changes to the
     * returned list are not saved.
     */
    public List<PictureQuestion> getPictures() {
        ArrayList<PictureQuestion> pictureList = new ArrayList<PictureQuestion>();

        for(PictureQuestion p : pictures) {
            pictureList.add(p);
        }

        return pictureList;
    }

    public void setPictures(ForeignCollection<PictureQuestion> pictures) {
        this.pictures = pictures;
    }

    /**
     * Same copying as getPictures, for the pictures shown with the comment.
     */
    public List<PictureComment> getPicturesComment() {
        ArrayList<PictureComment> pictureList = new ArrayList<PictureComment>();

        for(PictureComment p : picturesComment) {
            pictureList.add(p);
        }

        return pictureList;
    }

    public void setPicturesComment(ForeignCollection<PictureComment> picturesComment) {
        this.picturesComment = picturesComment;
    }

    public ClinicCase getClinicCase() {
        return clinicCase;
    }

    public void setClinicCase(ClinicCase clinicCase) {
        this.clinicCase = clinicCase;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns a raw list whose elements are Answer objects copied from the foreign collection.
     */
    public List getAnswers(){
        ArrayList answersList = new ArrayList();
        for(Answer answer : answers){
            answersList.add(answer);
        }
        return answersList;
    }

    /**
     * Clearing and adding on an ORMLite foreign collection deletes and inserts the answer rows, so
     * this needs a question loaded through a DAO and replaces every stored answer in list order.
     */
    public void setAnswersList(ArrayList<Answer> answersList){
        answers.clear();
        for(int i=0; i<answersList.size(); i++){
            answers.add(answersList.get(i));
        }
    }

    public void setAnswers(ForeignCollection<Answer> answers){
        this.answers = answers;
    }

}
