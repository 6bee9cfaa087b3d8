/*
 * Stores a clinic case's answer map in the save tables as a three-level tree: one ClinicCaseSave
 * row, one QuestionSave per map key, and one AnswerSave per boolean under that question. Each
 * insert's SQLException is printed and the loops go on, so later rows are still attempted after a
 * failed one.
 */
package fr.dorradex.ecni.beadoctor.client.android.Controller;

import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseAPI;
import fr.dorradex.ecni.beadoctor.client.android.database.model.AnswerSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseSave;
import fr.dorradex.ecni.beadoctor.client.android.database.model.QuestionSave;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ClinicCaseSaver {

    public ClinicCaseSaver() {

    }

    /**
     * The case row is created first because every QuestionSave built afterwards points to it.
     */
    public void saveCaseProgression(String clinicCaseKey, HashMap<Integer, ArrayList<Boolean>> userAnswerList,
                                    DatabaseAPI dbAPI) {
        // We create the new clinicCaseSave
        ClinicCaseSave clinicCaseSave = new ClinicCaseSave(clinicCaseKey);
        try {
            dbAPI.saveClinicCaseSave(clinicCaseSave);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Then we save questions
        saveQuestions(clinicCaseSave, userAnswerList, dbAPI);
    }

    private void saveQuestions(ClinicCaseSave clinicCaseSave, HashMap<Integer, ArrayList<Boolean>> userAnswerList,
                               DatabaseAPI dbAPI) {
        // Keys are question positions; HashMap iteration order is unspecified, so questions are
        // inserted in no fixed order.
        for (Integer position : userAnswerList.keySet()) {
            QuestionSave questionSave = new QuestionSave(position, clinicCaseSave);
            try {
                dbAPI.saveQuestionSave(questionSave);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            saveAnswer(questionSave, userAnswerList.get(position), dbAPI);
        }
    }

    private void saveAnswer(QuestionSave questionSave, ArrayList<Boolean> answerList, DatabaseAPI dbAPI) {
        // Answer positions are 1-based: a list [true, false] yields answers 1=true and 2=false.
        int position = 1;
        for (Boolean correct : answerList) {
            AnswerSave answerSave = new AnswerSave(position, correct, questionSave);
            try {
                dbAPI.saveAnswerSave(answerSave);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            position++;
        }
    }
}
