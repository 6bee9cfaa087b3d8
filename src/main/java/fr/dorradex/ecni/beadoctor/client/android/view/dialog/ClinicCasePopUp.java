/*
 * Builds the end-of-case dialog: the user's score against Constants.MAX_SCORE, an optional rating
 * bar, and buttons that save the rating and then navigate. The constructor sets its fields before
 * initDialog, and initDialog picks the layout before looking up any view, because every lookup
 * reads the inflated layout. Subclasses change the layout and buttons by overriding setContentView
 * and setButtonAndListener, which run from this constructor.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.Constants;
import fr.dorradex.ecni.beadoctor.client.android.Controller.Controller;
import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

/**
 * The popup displayed at the end of a clinic case.
 */
public class ClinicCasePopUp extends Dialog {

	protected Controller controller;
	protected Context context;
	protected int score;
	protected int maxScore;
	/**
	 * Refers to this dialog so the click listeners can dismiss it.
	 */
	protected final Dialog dialog;
	protected RatingBar ratingBar;
	
	public ClinicCasePopUp(Context context, Controller controller, int score) {
		super(context);
		this.controller = controller;
		this.context = context;
		this.score = score;
		this.maxScore = Constants.MAX_SCORE;
		this.dialog = this;
		// Must run before any content view is set, which is why it comes before initDialog.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initDialog();
	}
	
	protected void initDialog() {
		setContentView();
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ratingBar = (RatingBar) this.findViewById(R.id.rating_case);
		TextView yourScore = (TextView) this.findViewById(R.id.your_score);
		// Example: a score of 12 with a maximum of 20 reads as the your_score label followed by
		// 12/20.
		yourScore.setText(context.getResources().getString(R.string.your_score) + " " + score + "/" + maxScore);
		setButtonAndListener();
	}
	
	protected void setContentView() {
		// A case the controller reports as already rated gets the layout variant without a rating
		// bar.
		if(controller.clinicCaseAlreadyRated()) {
			setContentView(R.layout.popup_end_case_without_rating);
		} else {
			setContentView(R.layout.popup_end_case);
		}
	}
	
	protected void setButtonAndListener() {
		Button newCase = (Button) this.findViewById(R.id.new_case);
		Button seeResults = (Button) this.findViewById(R.id.see_results);
		newCase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rating and navigation both happen in onDialogClick, before the dialog is
				// dismissed.
				onDialogClick(Constants.CLINIC_CASE_CLICKED);
				dialog.dismiss();
			}
		});
		seeResults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDialogClick(Constants.RESULTS_PAGE);
				dialog.dismiss();
			}
		});
	}
	
	protected void onDialogClick(int buttonClicked) {
		// ratingBar is null when the chosen layout has no rating_case view, and then nothing is
		// saved.
		if(ratingBar != null) {
			saveClinicCaseRate(ratingBar.getRating());
		}
		((MyActivity)context).selectItem(buttonClicked);
	}
	
	protected void saveClinicCaseRate(float rate) {
		// Only ratings above 0.2 reach the controller, so a bar left at 0 is not recorded.
		if(rate > 0.2) {
			controller.addClinicCaseRate(rate);
		}
	}
}
