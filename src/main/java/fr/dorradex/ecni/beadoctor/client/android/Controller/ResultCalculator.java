/*
 * Scores a clinic case all-or-nothing per question: a question counts 1 only when every choice's
 * user boolean equals the answer's isCorrect value, and the total is a percentage of the question
 * count.
 */
package fr.dorradex.ecni.beadoctor.client.android.Controller;

import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultCalculator {

    private ClinicCase clinicCase;
    private HashMap<Integer, ArrayList<Boolean>> userAnswers;

    public ResultCalculator(ClinicCase clinicCase, HashMap<Integer, ArrayList<Boolean>> userAnswers) {
        this.clinicCase = clinicCase;
        this.userAnswers = userAnswers;
    }

    public Double calculResult() {
        double results = 0;
        for(Question question : clinicCase.getQuestions()) {
            results += calculQuestionResult(question);
        }
        // Divides by getNbQuestions rather than the size of the question list; for 3 questions
        // with 2 fully right, (2/3)*100 = 66.67.
        return (results/clinicCase.getNbQuestions())*100;
    }

    private double calculQuestionResult(Question question) {
        boolean result = true;
        ArrayList<Boolean> questionUserAnswer = userAnswers.get(question.getPosition());
        ArrayList<Answer> answerList = (ArrayList<Answer>) question.getAnswers();
        // A single mismatch sets result false; the loop still runs to the end.
        for(int i = 0; i < question.getAnswers().size(); ++i) {
            if(questionUserAnswer.get(i) != answerList.get(i).isCorrect())
                result = false;
        }
        if(!result) {
            return 0;
        }
        return 1;
    }
}
