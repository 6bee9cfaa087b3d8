/*
 * Variant of the end-of-case dialog that uses the before-correction layouts and adds a third
 * button, which saves the rating, opens the correction page and dismisses. Both overrides run from
 * the base constructor through initDialog.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.dorradex.ecni.beadoctor.client.android.Constants;
import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;
import fr.dorradex.ecni.beadoctor.client.android.R;

public class EndClinicCasePopUp extends ClinicCasePopUp {
	
	public EndClinicCasePopUp(Context context, Controller controller, int score) {
		super(context, controller, score);
	}

	@Override
	protected void setContentView() {
		if(controller.clinicCaseAlreadyRated()) {
			setContentView(R.layout.popup_end_case_before_correction_without_rating);
		} else {
			setContentView(R.layout.popup_end_case_before_correction);
		}
	}
	
	@Override
	protected void setButtonAndListener() {
		// The base buttons are wired first, so both chosen layouts must also contain new_case and
		// see_results.
		super.setButtonAndListener();
		Button correction = (Button) this.findViewById(R.id.see_correction);
		correction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDialogClick(Constants.CORRECTION_PAGE);
				dialog.dismiss();
			}
		});
	}
}
