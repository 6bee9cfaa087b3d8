/*
 * Builds the screen for buying clinic case bundles: a credit line read from the controller's
 * current user, an add-credit image, and an expandable list of bundles backed by
 * ClinicCaseBundleListAdapter. A new adapter is created with each view and disposed of with it, so
 * a rebuilt view always gets a fresh one.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.view.adapter.ClinicCaseBundleListAdapter;

/**
 * This class define the layout for the user clinic case buying fragment.
 */
public class BuyCasesFragment extends CustomFragment {

	/**
	 * All logs in this class will be prefixed by the following tag.
	 */
	private static final String TAG = BuyCasesFragment.class.getCanonicalName();
	
	/** The clinic cases packages adapter */
	private ClinicCaseBundleListAdapter adapter;
		
	public BuyCasesFragment() { }
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.fragment_buy_cases, container, false);
		
		TextView credit = (TextView) rootView.findViewById(R.id.credit_number);
		// The credit is read once, when the view is built, and is not refreshed while the view
		// lives.
		credit.setText(this.getResources().getString(R.string.credit) + " " + controller.getCurrentUser().getCredit());
		
		ImageView addCredit = (ImageView) rootView.findViewById(R.id.add_credit);
		addCredit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			}
		});
		
		final ExpandableListView categoryList = (ExpandableListView) rootView.findViewById(R.id.clinic_case_list);
		adapter = new ClinicCaseBundleListAdapter(getActivity());
        categoryList.setAdapter(adapter);
        
		return rootView;
	}
		
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Disposing of the adapter and dropping the reference lets the next onCreateView start
		// anew, and the null check makes a second call harmless.
		if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
	}
}
