/*
 * Shows the clinic cases grouped by category in an expandable list and opens the chosen case.
 * onCreate loads the data once through setData: it fills a map from category to cases and reads
 * the ids of cases already done. onCreateView hands both to the list adapter. A tap on a case
 * passes that case's id to the hosting activity, and each resume sends a screen view to the
 * analytics tracker.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;
import fr.dorradex.ecni.beadoctor.client.android.view.adapter.ClinicCaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Choix d'un cas clinique
 */
public class ClinicCaseChoiceFragment extends CustomFragment {

    protected HashMap<String, List<ClinicCase>> clinicCaseHashMap = new HashMap<String, List<ClinicCase>>();
    private ArrayList<String> categoryList = null;
    protected ArrayList<String> listId = null;

    /**
     * Initialisation des données d'affichage
     */
    public void setData() {
        // Récupération des données
        ArrayList<ClinicCase> ccList = controller.getClinicCaseList();
        categoryList = controller.getCategories();
        for (int i = 0; i < categoryList.size(); i++) {
            // Every category starts with an empty list, so a category with no cases still has a
            // key in the map.
            clinicCaseHashMap.put(categoryList.get(i), new ArrayList<ClinicCase>());
        }

        // Cases keep the order of getClinicCaseList within their category: with cases X then Y
        // both in category A, the list for A is [X, Y].
        for (int i = 0; i < ccList.size(); i++) {
            ClinicCase clinicCase = ccList.get(i);
            String category = clinicCase.getCategory();
            // Every case's category must be one returned by getCategories, or get returns null and
            // add fails.
            List<ClinicCase> ccListByCategory = clinicCaseHashMap.get(category);
            ccListByCategory.add(clinicCase);
        }
        // récupération de la liste des cas cliniques déjà fait
        listId = controller.getCaseDone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which sets controller; setData reads from it.
        setData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clinic_case_choice, container, false);

        // This local variable hides the categoryList field within this method.
        ExpandableListView categoryList = (ExpandableListView) rootView.findViewById(R.id.clinic_case_list);

        // initialisation de l'adapter
        ClinicCaseListAdapter adapter = new ClinicCaseListAdapter(getActivity(), clinicCaseHashMap, listId);
        categoryList.setAdapter(adapter);

        categoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The case comes from the adapter by group and child position, so it matches what
                // the row shows.
                ClinicCase clinicCase = (ClinicCase) expandableListView.getExpandableListAdapter().getChild(groupPosition, childPosition);
                // on sélectionne le cas clinique
                ((MyActivity) getActivity()).displayClinicCase(clinicCase.getId());
                // Returning false does not mark the click as handled.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the hosting activity to be a MyActivity.
        Tracker t = ((MyActivity) getActivity()).getTracker();
        t.setScreenName("Image~ClinicCaseChoice");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
