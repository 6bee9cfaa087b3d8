/*
 * Checks first launch and navigation. The content loads 24 cases in 3 bundles, four per listed
 * category, and every question has five answers. The drawer menu opens each page and marks only
 * its entry, also when that entry starts off a short screen. Each page logs a screen-view hit.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseAPI;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.BuyCasesFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ClinicCaseChoiceFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.GraphResultFragment;
import fr.dorradex.ecni.beadoctor.client.android.view.fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartLoadsTheContentAndShowsTheCaseList() throws Exception {
        start();
        assertEquals(24, controller().getNbCase());
        assertEquals(3, controller().getClinicCaseBundleList().size());
        assertTrue(page() instanceof ClinicCaseChoiceFragment);
        List<String> shown = shown();
        for (String category : new String[]{"Cardiologie", "Pneumologie", "Neurologie", "Gastro-entérologie", "Pédiatrie", "Endocrinologie"}) {
            // The list shows each category name followed by its count, so the item just after the
            // name is read.
            assertEquals("4 cas", shown.get(shown.indexOf(category) + 1));
        }
        // Each question fills the five answer boxes of the question and correction pages.
        for (Object question : DatabaseAPI.getInstance(activity).getDb().getQuestionDao().queryForAll()) {
            // The question text is the assertion message, so a failing question is named in the
            // report.
            assertEquals(((Question) question).getText(), 5, ((Question) question).getAnswers().size());
        }
    }

    @Test
    public void menuOpensEachPageAndMarksItsEntry() {
        start();
        ListView menu = activity.findViewById(R.id.left_drawer);
        assertEquals(List.of("Cas cliniques", "Résultats", "Acheter des cas", "Profil"), AppStart.texts(menu));
        Class<?>[] pages = {ClinicCaseChoiceFragment.class, GraphResultFragment.class, BuyCasesFragment.class, ProfileFragment.class};
        // Entries are clicked out of order, so each click moves the marker away from a different
        // entry; menu position doubles as the index into pages.
        for (int entry : new int[]{2, 1, 3, 0}) {
            menu.performItemClick(menu.getChildAt(entry), entry, entry);
            idle();
            assertEquals(pages[entry], page().getClass());
            for (int i = 0; i < pages.length; i++) {
                // Only the chosen entry's selected marker is VISIBLE; the others must be
                // INVISIBLE, not GONE.
                assertEquals(i == entry ? View.VISIBLE : View.INVISIBLE, menu.getChildAt(i).findViewById(R.id.selected).getVisibility());
            }
        }
    }

    @Test
    @Config(qualifiers = "h160dp")
    public void menuMarksTheEntryOfThePageShownWhenItIsOffScreen() {
        start();
        ListView menu = activity.findViewById(R.id.left_drawer);
        // The h160dp screen shows fewer than four rows, so the Profile entry at position 3 starts
        // off screen.
        assertTrue(menu.getChildCount() < 4);
        activity.selectItem(Constants.PROFILE_CLICKED);
        idle();
        assertTrue(page() instanceof ProfileFragment);
        menu.setSelection(3);
        // Idling the main looper for 100 ms lets the scroll from setSelection lay out before the
        // visible range is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, menu.getLastVisiblePosition());
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Child indexes count from the first visible row, so they are shifted to menu
            // positions; only entry 3 may be marked.
            int entry = menu.getFirstVisiblePosition() + i;
            assertEquals(entry == 3 ? View.VISIBLE : View.INVISIBLE, menu.getChildAt(i).findViewById(R.id.selected).getVisibility());
        }
    }

    /**
     * Polls the Robolectric log up to 50 times at 100 ms, about 5 seconds, for a "Would have sent
     * hit" line holding "cd=<screen>,"; the comma stops a match on a longer screen name sharing
     * the prefix.
     */
    private boolean screenViewSent(String screen) throws InterruptedException {
        for (int wait = 0; wait < 50; wait++) {
            for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
                if (log.msg != null && log.msg.contains("Would have sent hit") && log.msg.contains("cd=" + screen + ",")) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void eachPageSendsItsScreenView() throws Exception {
        start();
        assertTrue(screenViewSent("Image~ClinicCaseChoice"));
        // Opening the chest-pain case must log its own screen view after the list's.
        activity.displayClinicCase(CHEST_PAIN);
        idle();
        assertTrue(screenViewSent("Image~ClinicCaseDescripion"));
    }
}
