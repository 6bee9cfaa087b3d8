/*
 * Shows clinic cases grouped by category in an expandable list, with a check mark on each case
 * whose id is in the done list. Both the grouped map and the done list come from the caller and
 * are read on every bind, and groups follow the map's key order.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.model.ClinicCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClinicCaseListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private HashMap<String, List<ClinicCase>> clinicCaseList;
	private ArrayList<String> listIdCaseDone;

	/**
	 * Leaves every field null; the list methods need the three-argument constructor.
	 */
	public ClinicCaseListAdapter(){}
	
	public ClinicCaseListAdapter(Context context,
			HashMap<String, List<ClinicCase>> clinicCaseList,
			ArrayList<String> listIdCaseDone){
		this.context = context;
		this.clinicCaseList = clinicCaseList;
		this.listIdCaseDone = listIdCaseDone;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String category = (String) clinicCaseList.keySet().toArray()[groupPosition];

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_category, null);
		}

		TextView categoryTitle = (TextView) convertView.findViewById(R.id.category);
		categoryTitle.setText(category);
		
		TextView nbCase = (TextView) convertView.findViewById(R.id.nb_case);
		// The count is put before the localized word, e.g. 4 cases in the category gives "4 "
		// followed by that string.
		nbCase.setText(clinicCaseList.get(category).size() + " " + context.getResources().getString(R.string.cases));
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final String clinicCaseName = getChild(groupPosition, childPosition).getName();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_clinic_case, null);
		}

		TextView clinicCaseTitle = (TextView) convertView.findViewById(R.id.name_clinic_case);
		clinicCaseTitle.setText(clinicCaseName);
		
		ImageView done = (ImageView) convertView.findViewById(R.id.done);
		// Reset before the check because a recycled row may still show the mark from another case.
		done.setVisibility(View.INVISIBLE);
		
		// contains does a linear equals scan of the done list for each bound row.
		if (listIdCaseDone.contains(getChild(groupPosition, childPosition).getId())){
			done.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	@Override
	public int getGroupCount() {
		return clinicCaseList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The HashMap key order is read again on each call and matches getGroup only while the map
		// is unchanged.
		return clinicCaseList.get(clinicCaseList.keySet().toArray()[groupPosition]).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return (String) clinicCaseList.keySet().toArray()[groupPosition];
	}

	@Override
	public ClinicCase getChild(int groupPosition, int childPosition) {
		return clinicCaseList.get(this.getGroup(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// E.g. group 1, child 7 gives 1007; ids stay distinct while a group has fewer than 1000
		// cases.
		return groupPosition * 1000 + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
