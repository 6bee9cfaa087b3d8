package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;

import java.util.List;

/**
 * Fragment customisé
 */
public class CustomFragment extends Fragment {

    protected Controller controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before touching controller; it is null until then.
        controller = Controller.getInstance(getActivity().getApplicationContext());
    }

    /**
     * A partir d'une valeur en Dp, fonction donnant la valeur de conversion en pixels
     *
     * @param dp valeur en Dp
     * @return valeur en pixels
     */
    protected int convertDpToPixel(int dp) {
        // Get the screen's density scale
        Resources r = getActivity().getResources();
        // Convert the dps to pixels, based on density scale
        // The result is truncated: 3 dp at density 1.5 is 4.5 px, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Shows one box for each of the question's answers. The boxes past them are hidden and
     * unchecked, so they are neither counted nor saved as answers.
     */
    protected void showAnswerBoxes(List<CheckBox> checkBoxList, int nbAnswers) {
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setVisibility(i < nbAnswers ? View.VISIBLE : View.GONE);
            if (i >= nbAnswers) {
                checkBoxList.get(i).setChecked(false);
            }
        }
    }

}
