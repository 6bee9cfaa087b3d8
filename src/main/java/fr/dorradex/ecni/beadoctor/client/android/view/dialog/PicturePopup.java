/*
 * Shows a picture in a dialog without a title bar and opens itself from the constructor; tapping
 * the image closes it. The picture name is turned into a drawable resource through
 * IdCase.picturesList_getid.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.IdCase;

/**
 * the pop up to see a picture in a clinic case.
 */
public class PicturePopup extends Dialog {

	private final Dialog dialog;

	public PicturePopup(Context context, String picture) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog = this;
		initDialog(picture);
	}
	
	private void initDialog(String picture) {
		setContentView(R.layout.popup_picture);
		ImageView resource = (ImageView) this.findViewById(R.id.picture);
		resource.setImageResource(IdCase.picturesList_getid(picture));
		resource.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Callers need not call show, because constructing the popup displays it.
		this.show();
	}
}
