/*
 * Builds the profile screen: inflates its layout, fills the mail and case-count labels, and wires
 * image buttons whose clicks ask the hosting MyActivity, through selectItem, to show the
 * clinical-case list or the results page.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.Constants;
import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

/**
 * Fragment used when showing profile activity
 *
 */
public class ProfileFragment extends CustomFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false leaves attaching the view to the fragment manager, while the
        // container still supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_profil, container, false);

        TextView mail = (TextView) rootView.findViewById(R.id.mail);
        mail.setText("jane.doe@mail.example");
        ImageView modifyMail = (ImageView) rootView.findViewById(R.id.modify_profile);
        modifyMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        TextView nbCase = (TextView) rootView.findViewById(R.id.nb_case);
        // The count comes from the controller inherited from CustomFragment, so a count of 3 shows
        // as "3 " plus the localized label.
        nbCase.setText(controller.getNbCase() + " " + getResources().getString(R.string.nb_case));
        ImageView seeCases = (ImageView) rootView.findViewById(R.id.see_cases);
        // Both handlers cast the host to MyActivity, so this fragment must be attached to that
        // activity.
        seeCases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyActivity) getActivity()).selectItem(Constants.CLINIC_CASE_CLICKED);
            }
        });

        ImageView viewResults = (ImageView) rootView.findViewById(R.id.view_results);
        viewResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MyActivity) getActivity()).selectItem(Constants.RESULTS_PAGE);
            }
        });

        return rootView;
    }

}
