package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import fr.dorradex.ecni.beadoctor.client.android.Constants;
import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;
import fr.dorradex.ecni.beadoctor.client.android.view.adapter.MenuAdapter;

/**
 * Classe gérant le fragment du menu latéral
 */
public class MenuFragment extends CustomFragment {
    private ListView mDrawerList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        mDrawerList = (ListView) rootView.findViewById(R.id.left_drawer);
        // on associe à la liste l'adapteur construit avec le tableau d'items
        mDrawerList.setAdapter(new MenuAdapter(getActivity(), getArguments().getStringArrayList(Constants.MENU_LIST), getArguments().getInt(Constants.HOME_BUTTON_CLICKED)));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ((MyActivity) getActivity()).clickMenu(position);
            }
        });
        return rootView;
    }

    /**
     * Change le menu sélectionné dans la liste
     *
     * @param pos position du menu sélectionné
     */
    public void updateMenu(int pos) {
        // Before onCreateView has run there is no list, and the call does nothing.
        if (mDrawerList != null) {
            // Rows laid out later take the selection from the adapter.
            ((MenuAdapter) mDrawerList.getAdapter()).setItemSelected(pos);
            for (int i = 0; i < mDrawerList.getChildCount(); i++) {
                // getChildAt only covers rows currently laid out, the first of them at the first
                // visible position.
                View view = mDrawerList.getChildAt(i);
                if (i + mDrawerList.getFirstVisiblePosition() == pos) {
                    ((FrameLayout) view.findViewById(R.id.selected)).setVisibility(View.VISIBLE);
                } else {
                    ((FrameLayout) view.findViewById(R.id.selected)).setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
