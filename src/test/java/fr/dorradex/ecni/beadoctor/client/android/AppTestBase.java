package fr.dorradex.ecni.beadoctor.client.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;

import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;
import fr.dorradex.ecni.beadoctor.client.android.database.DatabaseAPI;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each test starts as a fresh install: the singletons that a process would lose are dropped, then
 * the host's part of AppStart runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Case "Douleur thoracique": Q1 answers T T F F T, Q2 answers T T F F F. */
    protected static final String CHEST_PAIN = "ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgICfn9gIDA";
    /** Case "Pression artérielle élevée": Q1 T T F F F, Q2 T T F F F, Q3 T T T F F. */
    protected static final String BLOOD_PRESSURE = "ahJzfmJlYWRvY3Rvci13ZWJhcHByGwsSDkRhdGFDbGluaWNDYXNlGICAgID9oYkKDA";

    protected UnpaidBillingService store;
    protected ActivityController<MyActivity> launch;
    protected MyActivity activity;

    @Before
    public void freshInstall() throws Exception {
        for (Class<?> singleton : new Class<?>[]{Controller.class, DatabaseAPI.class}) {
            Field instance = singleton.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        store = AppStart.install(RuntimeEnvironment.getApplication());
    }

    protected MyActivity start() {
        launch = Robolectric.buildActivity(MyActivity.class).setup();
        idle();
        return activity = launch.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Controller controller() {
        return Controller.getInstance(RuntimeEnvironment.getApplication());
    }

    protected Fragment page() {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected List<String> shown() {
        return AppStart.texts(activity.findViewById(R.id.content_frame));
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(R.id.content_frame).findViewById(id);
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    /** Ticks the given boxes of the question shown, then validates. */
    protected void answer(boolean... ticks) {
        int[] boxes = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4, R.id.answer5};
        for (int i = 0; i < ticks.length; i++) {
            if (ticks[i]) {
                click(view(boxes[i]));
            }
        }
        click(view(R.id.validate));
    }

    /** The row of a child of the group named category, once that group alone is expanded. */
    protected View child(ExpandableListView list, String category, int child) {
        int group = -1;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.collapseGroup(i);
            View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
            if (category.equals(((TextView) row.findViewById(R.id.category)).getText().toString())) {
                group = i;
            }
        }
        list.expandGroup(group);
        idle();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    protected boolean ticked(int id) {
        return ((CheckBox) view(id)).isChecked();
    }

    /** Opens a case's questions as its description's answer button does. */
    protected void openQuestions(String caseKey) {
        activity.displayClinicCase(caseKey);
        idle();
        click(view(R.id.answer));
    }
}
