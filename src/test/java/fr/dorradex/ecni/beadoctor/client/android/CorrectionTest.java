/*
 * Robolectric tests of the correction pages, the results list and the profile page. finishCase
 * answers the chest pain case and returns the dialog shown at its end, whose buttons lead either
 * to the correction or to the results. The correction test walks through both questions forwards
 * and back, checking ticks, answer colours and the comment. It ends on the final score popup,
 * which must not be the end-of-case one.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.view.dialog.ClinicCasePopUp;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.EndClinicCasePopUp;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseChoiceFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.GraphResultFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CorrectionTest extends AppTestBase {

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Chest pain case answered Q1 wrong (first box only), Q2 right: 50. */
    private Dialog finishCase() {
        openQuestions(CHEST_PAIN);
        // Ticking only box 1 of Q1, whose right answers are boxes 1, 2 and 5, makes Q1 wrong; Q2
        // ticks boxes 1 and 2, matching T T F F F, so one right question out of two scores 50.
        answer(true);
        answer(true, true);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void correctionTicksUserAnswersColoursRightOnesAndEndsWithTheScore() {
        start();
        click(finishCase().findViewById(R.id.see_correction));
        assertEquals("Question 1/2", ((TextView) view(R.id.head)).getText().toString());
        assertTrue(ticked(R.id.answer1));
        assertFalse(ticked(R.id.answer2));
        // Box 2 was left unticked but is right and shows green, while box 3 is wrong and shows
        // blue, so the colour follows the right answer, not the user's tick.
        assertEquals(activity.getColor(R.color.green), ((TextView) view(R.id.answer2)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.blue), ((TextView) view(R.id.answer3)).getCurrentTextColor());
        WebView comment = (WebView) ((FrameLayout) view(R.id.comment)).getChildAt(0);
        assertTrue(shadowOf(comment).getLastLoadDataWithBaseURL().data.contains("dans les 10 minutes"));

        // In the correction, validate moves on to the next question instead of scoring.
        click(view(R.id.validate));
        assertEquals("Question 2/2", ((TextView) view(R.id.head)).getText().toString());
        assertTrue(ticked(R.id.answer2));
        click(view(R.id.previous));
        assertEquals("Question 1/2", ((TextView) view(R.id.head)).getText().toString());
        // Going back shows Q1 again, with its fifth answer, a right one, in green.
        assertEquals(activity.getColor(R.color.green), ((TextView) view(R.id.answer5)).getCurrentTextColor());
        // Validating the last question ends the correction with ClinicCasePopUp, not
        // EndClinicCasePopUp.
        click(view(R.id.validate));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ClinicCasePopUp && !(popup instanceof EndClinicCasePopUp));
        assertEquals("Votre score : 50/100", text(popup.getWindow().getDecorView(), R.id.your_score));
        // The finished case stored exactly one result under Cardiologie.
        assertEquals(1, controller().getResults().get("Cardiologie").size());
        click(popup.findViewById(R.id.new_case));
        assertTrue(page() instanceof ClinicCaseChoiceFragment);
    }

    @Test
    public void resultsListScoresByCategoryOrOfferTheCasesWhenThereAreNone() {
        start();
        activity.selectItem(Constants.RESULTS_PAGE);
        idle();
        // A fresh install has no results, so the empty message and its link to the cases are
        // shown.
        assertEquals(View.VISIBLE, view(R.id.no_result).getVisibility());
        click(view(R.id.go_to_cliniccase));
        assertTrue(page() instanceof ClinicCaseChoiceFragment);

        click(finishCase().findViewById(R.id.see_results));
        assertTrue(page() instanceof GraphResultFragment);
        assertEquals(View.GONE, view(R.id.no_result).getVisibility());
        View row = child(view(R.id.clinic_case_list), "Cardiologie", 0);
        assertEquals("Douleur thoracique", text(row, R.id.name_clinic_case));
        // The result's date is today's date in dd/MM/yyyy, since the case was just finished.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(row, R.id.date));
        assertEquals("Score 50", text(row, R.id.results));
    }

    @Test
    public void profileCountsCasesAndLeadsToCasesAndResults() {
        start();
        activity.selectItem(Constants.PROFILE_CLICKED);
        idle();
        assertTrue(shown().contains("jane.doe@mail.example"));
        // The profile shows the user's case count, 24 here.
        assertTrue(shown().contains("24 cas"));
        click(view(R.id.see_cases));
        assertTrue(page() instanceof ClinicCaseChoiceFragment);
        activity.selectItem(Constants.PROFILE_CLICKED);
        idle();
        click(view(R.id.view_results));
        assertTrue(page() instanceof GraphResultFragment);
    }
}
