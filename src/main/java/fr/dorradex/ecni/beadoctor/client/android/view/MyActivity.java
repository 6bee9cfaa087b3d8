/*
 * The single activity swaps fragments into the content frame and, through showPage, keeps the side
 * menu's marked entry in step with them. At creation it asks the Controller whether a case was
 * left during its questions, then either resumes those questions or shows the case list.
 * displayQuestion sets caseInProgress, and every other page change or the end of a case clears it;
 * while it is set, onStop asks the Controller to save the progression. The popups for the end of a
 * case, the final score and pictures are opened from here with the shared Controller.
 */
package fr.dorradex.ecni.beadoctor.client.android.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import fr.dorradex.ecni.beadoctor.client.android.Constants;
import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;
import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.inappbilling.InApp;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.ClinicCasePopUp;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.EndClinicCasePopUp;
import fr.dorradex.ecni.beadoctor.client.android.view.dialog.PicturePopup;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.BuyCasesFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseAnswerFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseChoiceFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseDescriptionFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseQuestionFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.GraphResultFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.MenuFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ProfileFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher activity: the page shown in the content frame and the side menu.
 */
public class MyActivity extends Activity {

    /**
     * Page id of each menu entry, in the order of R.array.menu.
     */
    private static final int[] MENU_PAGES = {Constants.CLINIC_CASE_CLICKED, Constants.RESULTS_PAGE,
            Constants.BUY_CLICKED, Constants.PROFILE_CLICKED};

    /**
     * Set in onCreate; every page and popup method uses it, so none of them may run before
     * onCreate.
     */
    private Controller controller;
    private MenuFragment menuFragment;
    private DrawerLayout drawerLayout;
    private Tracker tracker;
    /**
     * True while the questions of a case are shown and the case is not finished.
     */
    private boolean caseInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        controller = Controller.getInstance(getApplicationContext());

        // A case left during its questions opens again at its first unanswered question.
        boolean resume = controller.getClinicCaseInProgress();

        Bundle arguments = new Bundle();
        arguments.putStringArrayList(Constants.MENU_LIST, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.menu))));
        // 0 is the case list's index in MENU_PAGES, which the menu marks at the start because
        // displayClinicCaseList(false) passes no page id; -1 matches no index, since the questions
        // page is not in MENU_PAGES.
        arguments.putInt(Constants.HOME_BUTTON_CLICKED, resume ? -1 : 0);
        menuFragment = new MenuFragment();
        menuFragment.setArguments(arguments);
        // The menu fragment must exist before the showPage call below, because showPage calls
        // menuFragment.updateMenu.
        getFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();

        if (resume) {
            // true keeps the answers already given instead of clearing them.
            displayQuestion(true);
        } else {
            displayClinicCaseList(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the questions page leaves the flag set, so stopping on any other page saves
        // nothing.
        if (caseInProgress) {
            controller.saveCaseProgression();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button, enabled in onCreate, opens the side menu instead of
        // navigating back.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Purchase results come back to the activity that started the store's page and are passed
        // on to InApp; other request codes reach only the superclass.
        if (requestCode == Constants.RESULT_CODE_PURCHASE) {
            InApp.handlePurchaseResult(resultCode, data);
        }
    }

    /**
     * Shows the page of a Constants page id. An id with no page does nothing.
     */
    public void selectItem(int pageId) {
        // CORRECTION_PAGE and QUESTIONS_PAGE are not in MENU_PAGES, so showPage finds no menu
        // index for them; QUESTIONS_PAGE resumes with the answers already given.
        switch (pageId) {
            case Constants.CLINIC_CASE_CLICKED:
                displayClinicCaseList(true);
                break;
            case Constants.RESULTS_PAGE:
                showPage(new GraphResultFragment(), pageId);
                break;
            case Constants.BUY_CLICKED:
                showPage(new BuyCasesFragment(), pageId);
                break;
            case Constants.CORRECTION_PAGE:
                showPage(new ClinicCaseAnswerFragment(), pageId);
                break;
            case Constants.QUESTIONS_PAGE:
                displayQuestion(true);
                break;
            case Constants.PROFILE_CLICKED:
                showPage(new ProfileFragment(), pageId);
                break;
            default:
                break;
        }
    }

    public void clickMenu(int position) {
        // position must be an index of MENU_PAGES, 0 to 3; a larger one throws
        // ArrayIndexOutOfBoundsException.
        selectItem(MENU_PAGES[position]);
    }

    /**
     * @param updateMenu marks the case list entry of the menu; at the start the menu's arguments
     *                   mark it instead
     */
    public void displayClinicCaseList(boolean updateMenu) {
        showPage(new ClinicCaseChoiceFragment(), updateMenu ? Constants.CLINIC_CASE_CLICKED : -1);
    }

    public void displayClinicCase(String id) {
        // Sets the Controller's current case before the description page is shown; -1 matches no
        // entry of MENU_PAGES.
        controller.setCurrentClinicCase(id);
        showPage(new ClinicCaseDescriptionFragment(), -1);
    }

    /**
     * @param resume false starts the current case afresh, true goes on with the answers given
     */
    public void displayQuestion(boolean resume) {
        if (!resume) {
            // Clearing happens before the page is built, so a fresh start does not carry over
            // earlier answers.
            controller.clearAnswerList();
        }
        showPage(new ClinicCaseQuestionFragment(), Constants.QUESTIONS_PAGE);
        // Set after showPage, which clears the flag, so that only the questions page counts as a
        // case in progress.
        caseInProgress = true;
    }

    /**
     * The case is finished: its score and answers are stored, and it is no longer in progress.
     */
    public void displayEndClinicCasePopUp() {
        // The score is read before saveClinicCase and removeClinicCaseInProgress change the
        // Controller's state, and it is then handed to the popup.
        int score = controller.getResult(true);
        controller.saveClinicCase();
        controller.removeClinicCaseInProgress();
        caseInProgress = false;
        new EndClinicCasePopUp(this, controller, score).show();
    }

    public void displayFinalClinicCasePopup() {
        // Uses getResult(false), unlike displayEndClinicCasePopUp, and stores nothing.
        new ClinicCasePopUp(this, controller, controller.getResult(false)).show();
    }

    public void displayPicture(String key) {
        new PicturePopup(this, key);
    }

    public Tracker getTracker() {
        // Created on the first call with the tracking id from resources, and reused after that.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    private void showPage(Fragment page, int pageId) {
        // Any page change ends the in-progress state; displayQuestion sets it again after this
        // call.
        caseInProgress = false;
        getFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();
        int position = -1;
        // Linear search for pageId's menu index, where the last match wins; for example,
        // BUY_CLICKED, third in MENU_PAGES, gives 2, and an id matching no entry leaves -1.
        for (int i = 0; i < MENU_PAGES.length; i++) {
            if (MENU_PAGES[i] == pageId) {
                position = i;
            }
        }
        menuFragment.updateMenu(position);
        // Closes the side menu, so a page picked from it is seen at once.
        drawerLayout.closeDrawers();
    }
}
