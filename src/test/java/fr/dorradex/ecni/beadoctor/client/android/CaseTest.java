/*
 * Robolectric tests of the case list, the case description and the picture popup. One test records
 * a result for the chest pain case through the Controller, then checks the order of the
 * Cardiologie group, the done mark, and that tapping a row opens that case's description. The
 * others open a description directly with displayClinicCase, check its HTML and pictures, start
 * its questions, and show and dismiss a picture.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.database.IdCase;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.PicturePopup;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseDescriptionFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseQuestionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CaseTest extends AppTestBase {

    @Test
    public void caseListGroupsCasesByCategoryMarksDoneCasesAndOpensTheTappedCase() {
        start();
        controller().setCurrentClinicCase(CHEST_PAIN);
        // Recording a score of 50 on the current case is what makes its row show the done mark
        // checked below.
        controller().addUserResults(50);
        activity.selectItem(Constants.CLINIC_CASE_CLICKED);
        idle();
        ExpandableListView list = view(R.id.clinic_case_list);
        List<String> names = new ArrayList<>();
        // Children are read one at a time, and each call collapses the other groups and expands
        // Cardiologie again.
        for (int i = 0; i < 4; i++) {
            names.add(((TextView) child(list, "Cardiologie", i).findViewById(R.id.name_clinic_case)).getText().toString());
        }
        assertEquals(List.of("Douleur thoracique", "Essoufflement et oedèmes", "Palpitations", "Pression artérielle élevée"), names);
        assertEquals(View.VISIBLE, child(list, "Cardiologie", 0).findViewById(R.id.done).getVisibility());
        // A case with no result keeps its done view INVISIBLE rather than GONE, so the view still
        // takes up its space in the row.
        assertEquals(View.INVISIBLE, child(list, "Cardiologie", 1).findViewById(R.id.done).getVisibility());

        View row = child(list, "Cardiologie", 0);
        // Clicks through the list's item listener as a tap would, using the row's flat position.
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
        assertTrue(page() instanceof ClinicCaseDescriptionFragment);
        assertEquals(CHEST_PAIN, controller().getCurrentClinicCase().getId());
    }

    @Test
    public void descriptionShowsHtmlAndPicturesAndStartsTheQuestions() {
        start();
        activity.displayClinicCase(CHEST_PAIN);
        idle();
        // Loaded as text with a base URL, so a '%' or '#' in it is not read as part of a URL.
        String html = shadowOf((WebView) view(R.id.description)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body>") && html.contains("<b>constrictive</b>"));
        // The chest pain case has one picture, so the picture layout gets one button.
        assertEquals(1, ((LinearLayout) view(R.id.picture_layout)).getChildCount());
        click(view(R.id.answer));
        assertTrue(page() instanceof ClinicCaseQuestionFragment);
    }

    @Test
    public void pictureButtonShowsItsPictureUntilTapped() {
        start();
        activity.displayClinicCase(CHEST_PAIN);
        idle();
        String key = controller().getCurrentClinicCase().getPictures().get(0).getImage();
        click(((LinearLayout) view(R.id.picture_layout)).getChildAt(0));
        PicturePopup popup = (PicturePopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ImageView picture = popup.findViewById(R.id.picture);
        // The popup's drawable must come from the resource id that IdCase gives for the picture's
        // key.
        assertEquals(IdCase.picturesList_getid(key), shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Tapping the picture itself dismisses the popup.
        click(picture);
        assertFalse(popup.isShowing());
    }
}
