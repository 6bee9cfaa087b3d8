/*
 * Shows the user's results by category in an expandable list, or a message and a button to the
 * case list when nothing has been recorded. On each view creation the results are read fresh from
 * the controller into data. checkDatas then picks one of the two states and shows its views while
 * hiding the others. Each resume sends a screen view to the analytics tracker.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.model.UserResults;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;
import fr.dorradex.ecni.beadoctor.client.android.view.adapter.ResultListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gestion des résultats de l'utilisateur aux questions des cas cliniques
 */
public class GraphResultFragment extends CustomFragment {
    private HashMap<String, ArrayList<UserResults>> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_result_graph, container, false);

        ExpandableListView categoryList = (ExpandableListView) rootView.findViewById(R.id.clinic_case_list);
        TextView noResult = (TextView) rootView.findViewById(R.id.no_result);
        Button clinicCaseList = (Button) rootView.findViewById(R.id.go_to_cliniccase);

        //On récupère les "User Results" de le D.B.
        data = controller.getResults();

        // Both states set all three views, so no view is left over from the other state.
        if (!checkDatas()) {
            // S'il n'y a pas de résultat
            noResult.setVisibility(View.VISIBLE);
            clinicCaseList.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);

            clinicCaseList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // aller vers la liste des cas cliniques
                    ((MyActivity) getActivity()).displayClinicCaseList(true);
                }
            });

        } else {
            // si des résultats sont présents
            noResult.setVisibility(View.GONE);
            clinicCaseList.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);

            // The adapter is only built when at least one category holds results.
            ResultListAdapter adapter = new ResultListAdapter(getActivity(), data);
            categoryList.setAdapter(adapter);
        }

        return rootView;
    }

    /**
     * Vérifie qu'il y a des résultats à afficher
     *
     * @return si au moins une catégorie contient des résultats
     */
    private boolean checkDatas() {
        boolean haveDatas = false;
        // An empty map skips the loop and returns false.
        if (!data.isEmpty()) {
            for (String s : data.keySet()) {
                // Once haveDatas is true the else branch always runs, so it stays true. For
                // example, keys with empty, non-empty and empty lists give false, true and true,
                // so the result is true.
                if (!haveDatas && data.get(s).isEmpty()) {
                    haveDatas = false;
                } else {
                    haveDatas = true;
                }
            }
        }
        return haveDatas;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker t = ((MyActivity) getActivity()).getTracker();
        t.setScreenName("Image~Result");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
