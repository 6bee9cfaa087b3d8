/*
 * Shows the correction of the current clinic case one question at a time. Each question has its
 * text and comment rendered as HTML in WebViews, picture buttons, and up to five checkboxes
 * holding the user's stored answers, green when correct and blue otherwise. setHMI moves forward
 * through the questions, while seePreviousQuestion shows earlier ones read-only. The two share
 * three fields: currentPos, the position of the last question setHMI showed; nbPreviousPress, how
 * many steps back the user is; and stopPosition, where forward navigation resumes. The case
 * description sits in a sliding panel.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.IdCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureComment;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureQuestion;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.helper.XMLTransformer;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class ClinicCaseAnswerFragment extends CustomFragment {

	private Button validate;
	private TextView head;
	private FrameLayout question;
	private TextView headComment;
	private FrameLayout comment;
	private Button previousQuestion;
	private LinearLayout pictureQuestionLayout;
	private LinearLayout pictureCommentLayout;
	private int nbQuestions = 0;
	/**
	 * Position of the last question setHMI showed, and 0 only before the first one. setHMI reads
	 * the next question at this index, which matches when each question's position is its list
	 * index plus one.
	 */
	private int currentPos = 0;
	/**
	 * Steps back from currentPos while reviewing, and 0 when the user is on the furthest question.
	 */
	private int nbPreviousPress = 0;
	/**
	 * The currentPos saved on the first step back; a nonzero value tells setHMI to resume from it.
	 */
	private int stopPosition = 0;
	/**
	 * The five answer boxes in order, so a question can show at most five answers.
	 */
	private ArrayList<CheckBox> checkBoxList = new ArrayList<CheckBox>();
	private SlidingUpPanelLayout slidingUpPanelLayout;
	private TextView headDragView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.fragment_correction, container, false);
		head = (TextView) rootView.findViewById(R.id.head);
		question = (FrameLayout) rootView.findViewById(R.id.question);
		pictureQuestionLayout = (LinearLayout) rootView.findViewById(R.id.picture_question_layout);
		pictureCommentLayout = (LinearLayout) rootView.findViewById(R.id.picture_comment_layout);
		
		TextView title = (TextView)rootView.findViewById(R.id.head_title);
		title.setText(controller.getCurrentClinicCase().getName());
		
		CheckBox answer1 = (CheckBox)rootView.findViewById(R.id.answer1);
		CheckBox answer2 = (CheckBox)rootView.findViewById(R.id.answer2);
		CheckBox answer3 = (CheckBox)rootView.findViewById(R.id.answer3);
		CheckBox answer4 = (CheckBox)rootView.findViewById(R.id.answer4);
		CheckBox answer5 = (CheckBox)rootView.findViewById(R.id.answer5);
		
		// A view made again replaces the boxes of the one before.
		checkBoxList.clear();
		checkBoxList.add(answer1);
		checkBoxList.add(answer2);
		checkBoxList.add(answer3);
		checkBoxList.add(answer4);
		checkBoxList.add(answer5);
		
		validate = (Button) rootView.findViewById(R.id.validate);
		validate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Example in a five-question case with currentPos 3: two previous presses show
				// question 1. Validate then drops to one press and shows question 2. A second
				// validate reaches the last branch, where setHMI resumes at question 3.
				if(nbPreviousPress > 1) {
					nbPreviousPress--;
					seePreviousQuestion();
				} else if (currentPos >= nbQuestions) {
					((MyActivity)getActivity()).displayFinalClinicCasePopup();
				} else {
					nbPreviousPress = 0;
					validate.setText(getString(R.string.next));
					setHMI();
				}
			}
		});
		previousQuestion = (Button) rootView.findViewById(R.id.previous);
		previousQuestion.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Only the first step back records where to return; further presses keep that
				// position.
				if (nbPreviousPress == 0) {
					stopPosition = currentPos;
				}
				nbPreviousPress++;
				seePreviousQuestion();
			}
		});
		
		headComment = (TextView) rootView.findViewById(R.id.head_comment);
		comment = (FrameLayout) rootView.findViewById(R.id.comment);
		
		// Must be set before setHMI, which prints it in the header.
		nbQuestions = controller.getCurrentClinicCase().getQuestions().size();

		// Runs after previousQuestion and the comment views are found, since it sets their
		// visibility.
		setHMI();
		
		WebView description = (WebView)rootView.findViewById(R.id.description_case);
		description.loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(),
				controller.getCurrentClinicCase().getDescription()),"text/html; charset=utf-8", "utf-8", null);

		slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
		headDragView = (TextView) rootView.findViewById(R.id.head_dragview);
		initSlidingPanel();

		return rootView;
	}

	private void initSlidingPanel() {
		slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
			}

			@Override
			public void onPanelCollapsed(View panel) {
				// The arrow points up while the panel is collapsed and down while it is expanded.
				headDragView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_white_36dp, 0);
			}

			@Override
			public void onPanelExpanded(View panel) {
				headDragView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_white_36dp, 0);
			}

			@Override
			public void onPanelAnchored(View panel) {}

			@Override
			public void onPanelHidden(View panel) {}
		});
	}
	
	private void setHMI() {
		// Coming back from previous questions: resume at the question where the user stopped
		if(stopPosition != 0) {
			// Example: stopPosition 3 gives index 2, the question at position 3; clearing it makes
			// the resume happen only once.
			currentPos = stopPosition -1;
			stopPosition = 0;
		}
		Question questionCase = controller.getCurrentClinicCase().getQuestions().get(currentPos);
		// Only the very first call, with currentPos still 0, hides the previous button.
		if(currentPos == 0) {
			previousQuestion.setVisibility(View.GONE);
		} else {
			previousQuestion.setVisibility(View.VISIBLE);
		}
		// From here currentPos holds this question's position, which the next call uses as the
		// index of the following question.
		currentPos = questionCase.getPosition();
		head.setText("Question " + currentPos + "/" + nbQuestions);
		loadWebview(question).loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(),
				questionCase.getText()),"text/html; charset=utf-8", "utf-8", null);
		// The comment block shows when there is comment text or at least one comment picture;
		// otherwise it is hidden and emptied.
		if((questionCase.getComment() != null && !"".equals(questionCase.getComment()))
				|| (questionCase.getPicturesComment() != null && !questionCase.getPicturesComment().isEmpty())) {
			// Old comment buttons are cleared first because displayPictureCommentButton only adds.
			pictureCommentLayout.removeAllViews();
			headComment.setVisibility(View.VISIBLE);
			pictureCommentLayout.setVisibility(View.VISIBLE);
			comment.setVisibility(View.VISIBLE);
			loadWebview(comment).loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(),
				questionCase.getComment()),"text/html; charset=utf-8", "utf-8", null);
			displayPictureCommentButton((ArrayList<PictureComment>)questionCase.getPicturesComment());
		} else {
			comment.setVisibility(View.GONE);
			headComment.setVisibility(View.GONE);
			pictureCommentLayout.removeAllViews();
			pictureCommentLayout.setVisibility(View.GONE);
		}

		ArrayList<Answer> answerList = (ArrayList<Answer>)questionCase.getAnswers();
		// Stored answers are looked up by question position and need an entry for each answer of
		// the question.
		ArrayList<Boolean> userAnswers = controller.getUserAnswer(questionCase.getPosition());
		for(int i = 0 ; i < answerList.size() ; i++){
			checkBoxList.get(i).setText(answerList.get(i).getText());
			if(answerList.get(i).isCorrect()) {
				checkBoxList.get(i).setTextColor(getResources().getColor(R.color.green));
			} else {
				checkBoxList.get(i).setTextColor(getResources().getColor(R.color.blue));
			}
			checkBoxList.get(i).setChecked(userAnswers.get(i));
		}
		showAnswerBoxes(checkBoxList, answerList.size());
		displayPictureQuestionButton(questionCase);
	}
	
	private void seePreviousQuestion() {
		// Example: currentPos 4 and two presses give position 2, read from list index 1; at
		// position 1 nothing comes earlier, so the previous button hides.
		int position = currentPos - nbPreviousPress;
		if(position <= 1) {
			previousQuestion.setVisibility(View.GONE);
		} else {
			previousQuestion.setVisibility(View.VISIBLE);
		}
		Question questionCase = controller.getCurrentClinicCase().getQuestions().get(position-1);
		loadWebview(question).loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(),
				questionCase.getText()),"text/html; charset=utf-8", "utf-8", null);
		if((questionCase.getComment() != null && !"".equals(questionCase.getComment()))
				|| (questionCase.getPicturesComment() != null && !questionCase.getPicturesComment().isEmpty())) {
			pictureCommentLayout.removeAllViews();
			headComment.setVisibility(View.VISIBLE);
			pictureCommentLayout.setVisibility(View.VISIBLE);
			comment.setVisibility(View.VISIBLE);
			loadWebview(comment).loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(),
					questionCase.getComment()),"text/html; charset=utf-8", "utf-8", null);
			displayPictureCommentButton((ArrayList<PictureComment>)questionCase.getPicturesComment());
		} else {
			comment.setVisibility(View.GONE);
			headComment.setVisibility(View.GONE);
			pictureCommentLayout.removeAllViews();
			pictureCommentLayout.setVisibility(View.GONE);
		}
		
		head.setText("Question " + position + "/" + nbQuestions);
		List<Answer> answerList = questionCase.getAnswers();
		List<Boolean> previousAnswer = controller.getUserAnswer(position);
		for(int i = 0 ; i < answerList.size() ; i++){
			// Boxes are disabled and given a transparent background, so reviewed answers show but
			// cannot be changed.
			checkBoxList.get(i).setEnabled(false);
			checkBoxList.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
			checkBoxList.get(i).setText(answerList.get(i).getText());
			checkBoxList.get(i).setTextColor(getResources().getColor(answerList.get(i).isCorrect() ? R.color.green : R.color.blue));
			checkBoxList.get(i).setChecked(previousAnswer.get(i));
		}
		showAnswerBoxes(checkBoxList, answerList.size());
		// The button reads next while reviewing, since validate steps forward from here.
		validate.setText(getString(R.string.next));
		displayPictureQuestionButton(questionCase);
	}	
	
	private void displayPictureQuestionButton(Question question){
		// Hidden and emptied first, so a question without pictures shows no buttons left from the
		// one before.
		pictureQuestionLayout.setVisibility(View.GONE);
		pictureQuestionLayout.removeAllViews();
		List<PictureQuestion> picturelist = question.getPictures();
		if (picturelist != null && !picturelist.isEmpty()) {
			pictureQuestionLayout.setVisibility(View.VISIBLE);
			for (final PictureQuestion picture : picturelist) {
				Button pictureButton = new Button(getActivity());
				// Each picture gets a 50 dp square button with a 3 dp bottom gap, and tapping it
				// asks MyActivity to display that picture.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDpToPixel(50),
						convertDpToPixel(50));
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.setMargins(0, 0, 0, convertDpToPixel(3));
				pictureButton.setLayoutParams(layoutParams);
				pictureButton.setGravity(Gravity.CENTER);
				pictureButton.setBackgroundResource(IdCase.picturesList_getid(picture.getImage()));
				pictureButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MyActivity)getActivity()).displayPicture(picture.getImage());
					}
				});
				pictureQuestionLayout.addView(pictureButton);
			}
		}
	}

	private void displayPictureCommentButton(ArrayList<PictureComment> picturelist) {
		// Adds to whatever the layout already holds, so callers clear it before calling.
		if (picturelist != null && !picturelist.isEmpty()) {
			pictureCommentLayout.setVisibility(View.VISIBLE);
			for(final PictureComment picture : picturelist) {
				Button pictureButton = new Button(getActivity());
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDpToPixel(50),
						convertDpToPixel(50));
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.setMargins(0, 0, 0, convertDpToPixel(3));
				pictureButton.setLayoutParams(layoutParams);
				pictureButton.setGravity(Gravity.CENTER);
				pictureButton.setBackgroundResource(IdCase.picturesList_getid(picture.getImage()));
				pictureButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MyActivity)getActivity()).displayPicture(picture.getImage());
					}
				});
				pictureCommentLayout.addView(pictureButton);
			}
		}
	}
	
	private WebView loadWebview(FrameLayout layout) {
		// Each call drops the previous WebView and returns a new one placed in the layout, ready
		// for loading.
		layout.removeAllViews();
		WebView questionWebView = new WebView(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.setMargins(0, 0, 0, 0);
		questionWebView.setLayoutParams(layoutParams);
		layout.addView(questionWebView);
		return questionWebView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each time the screen resumes, a screen view is sent to the activity's analytics tracker
		// under a fixed name.
		Tracker mTracker = ((MyActivity)getActivity()).getTracker();
		mTracker.setScreenName("Image~ClinicCaseCorrection");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
