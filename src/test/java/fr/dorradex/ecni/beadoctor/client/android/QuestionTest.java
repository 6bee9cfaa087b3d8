/*
 * Drives the clinic-case question pages through AppTestBase helpers: refusing validation with no
 * box ticked, storing answers, read-only review, the end popup with its score and rating, and
 * resuming an unfinished case. The private helpers read the header text, the HTML loaded into the
 * question WebView, the latest dialog and the score shown in it.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.j256.ormlite.stmt.DeleteBuilder;

import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseAPI;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.EndClinicCasePopUp;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseAnswerFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseChoiceFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseQuestionFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.GraphResultFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class QuestionTest extends AppTestBase {

    private String head() {
        return ((TextView) view(R.id.head)).getText().toString();
    }

    private String questionHtml() {
        // The question frame holds a WebView as its first child; its Robolectric shadow returns
        // the data of the last loadDataWithBaseURL call.
        return shadowOf((WebView) ((FrameLayout) view(R.id.question)).getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    private Dialog popup() {
        // Returns the latest dialog Robolectric has recorded, which can be null when none was
        // shown.
        return ShadowDialog.getLatestDialog();
    }

    private String score(Dialog popup) {
        return ((TextView) popup.findViewById(R.id.your_score)).getText().toString();
    }

    @Test
    public void questionsNeedAnAnswerStoreItAndShowEarlierAnswersReadOnly() {
        start();
        openQuestions(CHEST_PAIN);
        assertEquals("Question 1/2", head());
        assertTrue(questionHtml().contains("Quels examens demandez-vous en premier ?"));
        assertEquals("ECG 12 dérivations", ((TextView) view(R.id.answer1)).getText().toString());
        assertTrue(shadowOf((WebView) view(R.id.description_case)).getLastLoadDataWithBaseURL().data.contains("constrictive"));

        // Validating with no box ticked shows the no_answer toast and stays on question 1.
        click(view(R.id.validate));
        assertEquals(activity.getString(R.string.no_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1/2", head());

        answer(true, false, true);
        assertEquals("Question 2/2", head());
        // The stored answer holds all five boxes, with false for boxes that answer(...) left
        // unticked.
        assertEquals(List.of(true, false, true, false, false), controller().getUserAnswer(1));

        click(view(R.id.previous));
        assertEquals("Question 1/2", head());
        assertTrue(ticked(R.id.answer3));
        // Going back shows the earlier answer still ticked but with its box disabled, so it cannot
        // be changed.
        assertFalse(view(R.id.answer3).isEnabled());
    }

    @Test
    public void boxesPastTheAnswersOfAQuestionAreHiddenAndNotCounted() throws Exception {
        start();
        openQuestions(CHEST_PAIN);
        Question second = controller().getCurrentClinicCase().getQuestions().get(1);
        // Deletes the fifth answer row of the second question, leaving it four answers, so its
        // fifth box should be hidden.
        DeleteBuilder<?, ?> delete = DatabaseAPI.getInstance(activity).getDb().getAnswerDao().deleteBuilder();
        delete.where().eq("question_id", second.getId()).and().eq("position", 5);
        delete.delete();

        answer(true, true, false, false, true);
        assertEquals("Question 2/2", head());
        assertEquals(View.GONE, view(R.id.answer5).getVisibility());
        click(view(R.id.validate));
        // With no visible box ticked, validation is still refused on question 2.
        assertEquals(activity.getString(R.string.no_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("Question 2/2", head());
    }

    @Test
    public void lastAnswerShowsAndStoresTheScore() {
        start();
        openQuestions(CHEST_PAIN);
        answer(true, true, false, false, true);
        answer(true);
        // The two answers above give 50/100, and the same 50 is stored as the first Cardiologie
        // result.
        Dialog popup = popup();
        assertTrue(popup instanceof EndClinicCasePopUp);
        assertEquals("Votre score : 50/100", score(popup));
        assertEquals(50, controller().getResults().get("Cardiologie").get(0).getResults());
        click(popup.findViewById(R.id.see_correction));
        assertTrue(page() instanceof ClinicCaseAnswerFragment);
    }

    @Test
    public void scoreCountsOnlyFullyRightQuestionsAndIsTruncated() {
        start();
        openQuestions(BLOOD_PRESSURE);
        answer(true, true);
        answer(true, true);
        answer(true, true, true, true);
        // Two of three questions fully right gives 200 / 3 = 66.67, shown as 66, so the score is
        // truncated, not rounded.
        assertEquals("Votre score : 66/100", score(popup()));
    }

    @Test
    public void ratingBarShowsUntilARatingAbovePointTwoIsStored() {
        start();
        // A rating of 0 is not above 0.2, so the case stays unrated and the next round shows the
        // bar again; a rating of 4 is stored.
        for (float rating : new float[]{0f, 4f}) {
            openQuestions(CHEST_PAIN);
            answer(true, true);
            answer(true, true);
            Dialog popup = popup();
            ((RatingBar) popup.findViewById(R.id.rating_case)).setRating(rating);
            click(popup.findViewById(R.id.see_results));
            assertTrue(page() instanceof GraphResultFragment);
            // The float rating is compared with the double 0.2, matching the threshold the test
            // name states.
            assertEquals(rating > 0.2, controller().clinicCaseAlreadyRated());
        }
        openQuestions(CHEST_PAIN);
        answer(true, true);
        answer(true, true);
        // Once a rating is stored, the popup has no rating_case view, and new_case returns to the
        // case list.
        assertNull(popup().findViewById(R.id.rating_case));
        click(popup().findViewById(R.id.new_case));
        assertTrue(page() instanceof ClinicCaseChoiceFragment);
    }

    @Test
    public void caseLeftMidwayResumesAtItsFirstUnansweredQuestionUntilFinished() throws Exception {
        start();
        openQuestions(BLOOD_PRESSURE);
        answer(true, true);
        // The activity is torn down after the first of three questions; after freshInstall,
        // start() must reopen the same case at question 2 of 3.
        launch.pause().stop().destroy();
        freshInstall();
        start();
        assertTrue(page() instanceof ClinicCaseQuestionFragment);
        assertEquals("Pression artérielle élevée", ((TextView) view(R.id.head_title)).getText().toString());
        assertEquals("Question 2/3", head());

        answer(true, true);
        answer(true, true, true);
        assertEquals("Votre score : 100/100", score(popup()));
        // Finishing clears the in-progress flag and leaves one case save and three question saves,
        // one per question.
        assertFalse(controller().getClinicCaseInProgress());
        DatabaseAPI db = DatabaseAPI.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, db.getDb().getClinicCaseSaveDao().countOf());
        assertEquals(3, db.getDb().getQuestionSaveDao().countOf());
    }

    @Test
    public void reviewingFromTheLastQuestionReturnsToIt() {
        start();
        openQuestions(CHEST_PAIN);
        answer(true, true);
        // Reviews question 1 from the last question; validating there returns to question 2/2
        // instead of ending the case and showing the popup.
        click(view(R.id.previous));
        click(view(R.id.validate));
        assertEquals("Question 2/2", head());
        assertFalse(popup() != null && popup().isShowing());
    }
}
