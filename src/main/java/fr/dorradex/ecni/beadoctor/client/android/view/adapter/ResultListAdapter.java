/*
 * Feeds an expandable list with user results, one group per map key and one child row per
 * UserResults in that key's list. Each lookup turns a group position into a key by indexing the
 * map's key-set array. Positions therefore follow the map's iteration order and stay consistent
 * only while the map is unchanged. Group rows show the key, and child rows show the clinic case
 * name, result date and score; a row is inflated once and refilled when the list recycles it.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.model.UserResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines the expandable list of the user results, grouped by category.
 */
public class ResultListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Used to reach the inflater service and string resources when rows are built.
	 */
	private Context context;
	/** The results to display. */
	private HashMap<String, ArrayList<UserResults>> results;
	
	/**
	 * Keeps the given map itself, not a copy; every group and child is read from it on each call.
	 */
	public ResultListAdapter(Context context, HashMap<String, ArrayList<UserResults>> results) {
		this.context = context;
		this.results = results;
	}

    @Override
    public int getGroupCount(){
        return results.size();
    }

    @Override
    public int getChildrenCount(int groupPosition){
        // Example: with keys iterated as A then B, position 1 resolves to B and returns the size
        // of B's list.
        return results.get(results.keySet().toArray()[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition){
    	return results.get(results.keySet().toArray()[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition){
        return results.get(results.keySet().toArray()[groupPosition]).get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition){
        // Group ids are only positions, not tied to the key, and the adapter reports its ids as
        // not stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition){
        // Child ids come from the stored result's own id, unlike group ids.
        return results.get(results.keySet().toArray()[groupPosition]).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds(){
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){

    	final String category = (String) results.keySet().toArray()[groupPosition];

        // A recycled row is reused as is and only a missing one is inflated; the title is set in
        // both cases.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_category_result, null);
        }

        TextView categoryTitle = (TextView) convertView.findViewById(R.id.category);
        categoryTitle.setText(category);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent){

        final String clinicCase = ((UserResults)getChild(groupPosition, childPosition)).getClinicCase().getName();

        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_clinic_case_result, null);
        }

        TextView clinicCaseTitle = (TextView) convertView.findViewById(R.id.name_clinic_case);
        clinicCaseTitle.setText(clinicCase);
        
        TextView date = (TextView) convertView.findViewById(R.id.date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyy");
        date.setText(dateFormat.format(((UserResults)getChild(groupPosition, childPosition)).getDateResults()));
        
        TextView results = (TextView) convertView.findViewById(R.id.results);
        // The score text is the localized score label, a space, then the stored result value.
        final String score = this.context.getResources().getString(R.string.score) + " " + ((UserResults)getChild(groupPosition, childPosition)).getResults();
        results.setText(score);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition){
        return false;
    }
}
