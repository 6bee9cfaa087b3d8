/*
 * Robolectric tests of the buy page. After start, selecting BUY_CLICKED shows the user's credit
 * and the bundle groups, and each bundle's button shows its purchase state. A cancelled purchase
 * runs through the store's result activity and back into onActivityResult, and a bundle the store
 * marks as owned before start shows as billed.
 */
package fr.dorradex.ecni.beadoctor.client.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.vending.billing.CancelledPurchaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class BuyTest extends AppTestBase {

    private View bundle(String category) {
        // The bundle row is child 0 of the group titled category, with that group alone expanded.
        return child(view(R.id.clinic_case_list), category, 0);
    }

    private String buyButton(String category) {
        return ((Button) bundle(category).findViewById(R.id.buy_button)).getText().toString();
    }

    @Test
    public void bundlesAreAvailableAndACancelledPurchaseFails() {
        start();
        activity.selectItem(Constants.BUY_CLICKED);
        idle();
        assertEquals("Crédit : 5", ((TextView) view(R.id.credit_number)).getText().toString());
        assertEquals(6, ((ExpandableListView) view(R.id.clinic_case_list)).getExpandableListAdapter().getGroupCount());
        assertEquals("Cardiologie essentielle (3 cas)", ((TextView) bundle("Cardiologie").findViewById(R.id.name_clinic_case_bundle)).getText().toString());
        Button buy = bundle("Cardiologie").findViewById(R.id.buy_button);
        assertEquals("AVAILABLE", buy.getText().toString());

        click(buy);
        // The buy click starts the store's page through an intent sender; its request code must
        // equal RESULT_CODE_PURCHASE for MyActivity to pass the result on to InApp.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(Constants.RESULT_CODE_PURCHASE, request.requestCode);
        // The host runs the store's purchase page and hands its result back, as Android does.
        Activity store = Robolectric.buildActivity(CancelledPurchaseActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Hands the store activity's result code and intent to MyActivity.onActivityResult.
        shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        idle();
        assertEquals("FAILURE", buy.getText().toString());
    }

    @Test
    public void ownedBundleShowsBilled() {
        // Marked before start, so the bundle is already owned when the page first asks the store.
        store.markOwned("pack_neurologie");
        start();
        activity.selectItem(Constants.BUY_CLICKED);
        idle();
        assertEquals("BILLED", buyButton("Neurologie"));
        assertEquals("AVAILABLE", buyButton("Pneumologie"));
    }
}
