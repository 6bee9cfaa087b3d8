/*
 * Shows the description of the controller's current clinic case, with a button that goes on to the
 * questions and one button per picture. The description, held as XML, is turned into HTML by
 * XMLTransformer and loaded into a WebView. Each picture becomes a small square button whose
 * background is that picture; tapping it asks the activity to show the picture full size. Each
 * resume sends a screen view to the analytics tracker.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.IdCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureClinicCase;
import fr.dorradex.ecni.beadoctor.client.android.helper.XMLTransformer;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

import java.util.ArrayList;

/**
 * Description d'un cas clinique
 */
public class ClinicCaseDescriptionFragment extends CustomFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_clinic_case, container, false);

        // On récupère le contenu XML du cas clinique
        WebView description = (WebView) rootView.findViewById(R.id.description);
        // The empty base URL and null history URL load the HTML as plain data; the "utf-8"
        // encoding keeps accented text intact.
        description.loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(), controller.getCurrentClinicCase().getDescription()), "text/html; charset=utf-8", "utf-8", null);

        Button answer = (Button) rootView.findViewById(R.id.answer);
        // displayQuestion is called with false to start on the first question.
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //on passe à la lecture de la première question
                ((MyActivity) getActivity()).displayQuestion(false);
            }
        });

        //On gère les images
        LinearLayout pictureLayout = (LinearLayout) rootView.findViewById(R.id.picture_layout);
        ArrayList<PictureClinicCase> picturelist = controller.getCurrentClinicCase().getPictures();
        // With no pictures the layout is left at the visibility set in the XML layout.
        if (picturelist != null && !picturelist.isEmpty()) {
            pictureLayout.setVisibility(View.VISIBLE);
            // picture is final so the click listener can capture it, and each button opens its own
            // image.
            for (final PictureClinicCase picture : picturelist) {
                //bouton d'affichage d'image
                final Button pictureButton = new Button(getActivity());
                // The 50 dp square is converted to pixels: at density 2 it is 100 by 100 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDpToPixel(50), convertDpToPixel(50));
                layoutParams.gravity = Gravity.CENTER;
                // The 3 dp bottom margin spaces the buttons in the column.
                layoutParams.setMargins(0, 0, 0, convertDpToPixel(3));
                pictureButton.setLayoutParams(layoutParams);
                pictureButton.setGravity(Gravity.CENTER);
                // The background is the resource id that IdCase.picturesList_getid returns for the
                // image name.
                pictureButton.setBackgroundResource(IdCase.picturesList_getid(picture.getImage()));
                // on affiche l'image en cliquant dessus
                pictureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MyActivity) getActivity()).displayPicture(picture.getImage());
                    }
                });

                pictureLayout.addView(pictureButton);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker t = ((MyActivity) getActivity()).getTracker();
        t.setScreenName("Image~ClinicCaseDescripion");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
