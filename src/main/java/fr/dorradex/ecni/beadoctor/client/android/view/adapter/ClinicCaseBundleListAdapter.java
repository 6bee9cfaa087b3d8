/*
 * Shows clinic case bundles grouped by category in an expandable list, with a buy button on each
 * bundle row. The category map is filled once from the Controller at construction, and groups and
 * children are found by position through the map's key order. Each bound row queues a purchase
 * check with the adapter's own InApp instance, shows a disabled placeholder until the answer
 * arrives, and lets its button start a purchase. After dispose releases the billing binding, rows
 * show an empty, disabled button.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;
import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCaseBundle;
import fr.dorradex.ecni.beadoctor.client.android.inappbilling.InApp;
import fr.dorradex.ecni.beadoctor.client.android.inappbilling.util.IBillableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicCaseBundleListAdapter extends BaseExpandableListAdapter {
    private final String TAG = ClinicCaseBundleListAdapter. class.getName();

    /**
     * Creating the InApp here binds the billing service for the adapter's lifetime; dispose
     * releases it.
     */
    public ClinicCaseBundleListAdapter(final @NonNull Activity activity) {
        mActivity = activity;
        mInApp = new InApp(activity);
        refreshData();
    }

    /**
     * Afterwards mInApp is null, which both the row binding and the click handler check before
     * use.
     */
    @UiThread
    public void dispose() {
        mInApp.dispose();
        mInApp = null;
    }

    @Override
    public int getGroupCount() {
        return mMapBundles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group order is the HashMap key order, read again on every call; positions stay
        // consistent only while the map is unchanged.
        return mMapBundles.get(mMapBundles.keySet().toArray()[groupPosition]).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Combines both positions, e.g. group 2, child 5 gives 2005; ids stay distinct while a
        // group has fewer than 1000 children.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from positions, not bundles, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String category = (String) mMapBundles.keySet().toArray()[groupPosition];
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_category, null);
        }
        TextView categoryTitle = (TextView) convertView.findViewById(R.id.category);
        categoryTitle.setText(category);

        TextView nbCase = (TextView) convertView.findViewById(R.id.nb_case);
        // The regex escapes the dollar sign; e.g. a template "$NB bundles" with 3 bundles in the
        // category becomes "3 bundles".
        nbCase.setText(mActivity.getResources().getString(R.string.nb_bundles).replaceAll("\\$NB", Integer.toString(mMapBundles.get(category).size())));


        return convertView;
    }

    @Override
    public ClinicCaseBundle getChild(int groupPosition, int childPosition) {
        return mMapBundles.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        return (String) mMapBundles.keySet().toArray()[groupPosition];
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ClinicCaseBundle ccb = getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_clinic_case_bundle, null);
        }
        TextView clinicCaseBundleTitle = (TextView) convertView.findViewById(R.id.name_clinic_case_bundle);
        // Fills the name placeholder first and then the case count, e.g. a bundle named "Cardio"
        // with 12 cases.
        clinicCaseBundleTitle.setText(mActivity.getString(R.string.bundle_name_template).
                    replaceAll("\\$NAME", ccb.getName()).
                    replaceAll("\\$NBCASE", Integer.toString(ccb.getClinicCaseList().size())));


        final Button button = (Button) convertView.findViewById(R.id.buy_button);

        // The listener is replaced on each bind, so a recycled row buys the bundle it currently
        // shows; the bundle itself is passed as the billable item.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInApp != null) {
                    mInApp.purchaseItem(ccb, mActivity, new InApp.IPurchaseResult() {
                        @Override
                        public void success(IBillableItem item) {
                            button.setText("BILLED");
                            button.setEnabled(false);
                        }

                        @Override
                        public void failure(IBillableItem item) {
                            button.setText("FAILURE");
                            button.setEnabled(false);
                        }
                    });
                }
            }
        });
        // Buttons start disabled, and only a not-billed answer enables buying, so a row cannot be
        // bought before its check returns.
        if (mInApp == null) {
            button.setText("");
            button.setEnabled(false);
        } else {
            button.setText("...");
            button.setEnabled(false);
            // Every bind queues a new check, so a row scrolled back into view asks again; the
            // answer comes later through the request loop.
            mInApp.checkItemsBilled(ccb, new InApp.IBilledRequestResult() {
                @Override
                public void result(IBillableItem item, boolean bill) {
                    if (bill) {
                        button.setText("BILLED");
                        button.setEnabled(false);
                    } else {
                        button.setText("AVAILABLE");
                        button.setEnabled(true);
                    }
                }
                @Override
                public void failure(IBillableItem item) {
                    button.setText("ERROR");
                    button.setEnabled(false);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private final Activity mActivity;
    private InApp mInApp;
    /**
     * Category name mapped to its bundles; filled only by refreshData.
     */
    private final Map<String, List<ClinicCaseBundle>> mMapBundles = new HashMap<>();

    /**
     * Refresh ClinicCaseBundle list
     */
    private void refreshData() {
        final Controller controller = Controller.getInstance(mActivity.getApplicationContext());

        // Get categories and bundles
        mMapBundles.clear();
        // Categories get empty lists first, so a category without bundles still shows as an empty
        // group.
        for(final String category : controller.getCategories()) {
            Log.d(TAG, "Add category '"+category+"'");
            mMapBundles.put(category, new ArrayList<ClinicCaseBundle>());
        }
        for(final ClinicCaseBundle ccb : controller.getClinicCaseBundleList()) {
            Log.d(TAG, "Add bundle '"+ccb.getKey()+"' on category '"+ccb.getCategory()+"'");
            // A bundle whose category was not returned by getCategories is logged and left out.
            List<ClinicCaseBundle> bundleList = mMapBundles.get(ccb.getCategory());
            if (bundleList != null) {
                bundleList.add(ccb);
            } else {
                Log.e(TAG, "Category not found");
            }
        }
        // List need to be refresh
        notifyDataSetInvalidated();
    }
}
