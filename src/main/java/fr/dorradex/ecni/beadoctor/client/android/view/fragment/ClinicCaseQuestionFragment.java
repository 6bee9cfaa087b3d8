package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.dorradex.ecni.beadoctor.client.android.R;
import fr.dorradex.ecni.beadoctor.client.android.database.IdCase;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Answer;
import fr.dorradex.ecni.beadoctor.client.android.database.model.PictureQuestion;
import fr.dorradex.ecni.beadoctor.client.android.database.model.Question;
import fr.dorradex.ecni.beadoctor.client.android.helper.XMLTransformer;
import fr.dorradex.ecni.beadoctor.client.android.view.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Cas clinique, fragment avec les questions associées au cas clinique courant
 */
public class ClinicCaseQuestionFragment extends CustomFragment {

    //nb de questions total du cas clinique
    private static int nbQuestions = 0;
    //position de la question actuelle
    private int currentPos = 0;
    /**
     * Steps back from currentPos while reviewing earlier answers; 0 means not reviewing.
     */
    private int nbPreviousPress = 0;
    // la position que prend le curseur des questions à la fin du mode "suivi des réponses/questions"
    private int stopPosition = 0;
    /**
     * Index i holds the box for answer i, so a question may have at most five answers. Boxes past
     * a question's answer count are hidden.
     */
    private ArrayList<CheckBox> checkBoxList = new ArrayList<>();
    private Button next;
    private Button previousQuestion;
    private Button picture;
    private TextView head;
    private FrameLayout question;
    private LinearLayout pictureLayout;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private TextView headDragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);
        head = (TextView) rootView.findViewById(R.id.head);
        question = (FrameLayout) rootView.findViewById(R.id.question);
        pictureLayout = (LinearLayout) rootView.findViewById(R.id.picture_question_layout);

        TextView title = (TextView) rootView.findViewById(R.id.head_title);
        title.setText(controller.getCurrentClinicCase().getName());

        final CheckBox answer1 = (CheckBox) rootView.findViewById(R.id.answer1);
        final CheckBox answer2 = (CheckBox) rootView.findViewById(R.id.answer2);
        final CheckBox answer3 = (CheckBox) rootView.findViewById(R.id.answer3);
        final CheckBox answer4 = (CheckBox) rootView.findViewById(R.id.answer4);
        final CheckBox answer5 = (CheckBox) rootView.findViewById(R.id.answer5);
        // A view made again replaces the boxes of the one before.
        checkBoxList.clear();
        checkBoxList.add(answer1);
        checkBoxList.add(answer2);
        checkBoxList.add(answer3);
        checkBoxList.add(answer4);
        checkBoxList.add(answer5);

        // Checked boxes get a blue background; setHMI and seePreviousQuestion reset it to
        // transparent.
        for (final CheckBox checkBox : checkBoxList) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox box = (CheckBox) view;
                    //si une réponse est cochée elle s'affiche en bleu pour la distinguer des autres
                    if (box.isChecked()) {
                        box.setBackgroundColor(getResources().getColor(R.color.transparent_blue));
                    } else {
                        box.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            });
        }

        next = (Button) rootView.findViewById(R.id.validate);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // s'il y a au moins une réponse cochée
                if (checkAnswers()) {
                    // In review the boxes show an earlier answer, which is not stored again.
                    if (nbPreviousPress == 0) {
                        saveAnswer();
                    }
                    //si on est dans le suivi des questions, et qu'on est pas à la fin
                    if (nbPreviousPress > 1) {
                        nbPreviousPress--;
                        seePreviousQuestion();
                    } else {
                        //si c'est la dernière question
                        if (nbPreviousPress == 0 && currentPos >= nbQuestions) {
                            //on affiche les scores
                            ((MyActivity) getActivity()).displayEndClinicCasePopUp();
                        } else {
                            // on passe à la question suivante
                            nbPreviousPress = 0;
                            // Review mode renamed this button, so the label is restored before the
                            // next question.
                            next.setText(getString(R.string.validate));
                            setHMI(false);
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_answer), Toast.LENGTH_SHORT).show();
                }
            }
        });

        previousQuestion = (Button) rootView.findViewById(R.id.previous);
        previousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * nbPreviousPress == 0 : lors de la première action sur "suivi" on actualise la position du dernier
                 * arrêt en M.A.J. de la question
                 */
                if (nbPreviousPress == 0) {
                    // Only the first press records where to return; later presses just go further
                    // back.
                    stopPosition = currentPos;
                }
                nbPreviousPress++;
                seePreviousQuestion();

            }
        });

        // nbQuestions is static, so every instance shares it; it must be set before setHMI, which
        // prints it in the header.
        nbQuestions = controller.getCurrentClinicCase().getQuestions().size();
        Boolean progress = false;
        //si on a pas nécessairement fini toutes les questions du cas clinique
        //et donc un progrès dans le remplissage de l'application
        if (controller.getResults().size() > 0) {
            progress = true;
        }
        // setHMI needs head, question, pictureLayout, the buttons and checkBoxList, all assigned
        // above.
        setHMI(progress);

        // On récupère le contenu XML du cas clinique
        WebView description = (WebView) rootView.findViewById(R.id.description_case);
        description.loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(), controller.getCurrentClinicCase().getDescription()), "text/html; charset=utf-8", "utf-8", null);

        // initialisation du panneau coulissant
        slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        headDragView = (TextView) rootView.findViewById(R.id.head_dragview);

        initSlidingPanel();
        return rootView;
    }

    /**
     * Initialisation "Listener" du panneau coulissant
     */
    private void initSlidingPanel() {
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelCollapsed(View view) {
                headDragView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_white_36dp, 0);
            }

            @Override
            public void onPanelExpanded(View view) {
                headDragView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_white_36dp, 0);
            }

            @Override
            public void onPanelAnchored(View view) {

            }

            @Override
            public void onPanelHidden(View view) {

            }
        });
    }

    /**
     * Vérifie si on a répondu au moins une fois dans la liste des questions
     *
     * @return si au moins une réponse cochée
     */
    private boolean checkAnswers() {
        boolean atLeastOneAnswer = false;
        // on vérifie une à une les réponses possibles, si on coche au moins une réponse on valide
        for (CheckBox checkbox : checkBoxList) {
            // Once a checked box is found the flag stays true, so the result is whether any box is
            // checked.
            if (atLeastOneAnswer || checkbox.isChecked()) {
                atLeastOneAnswer = true;
            } else {
                atLeastOneAnswer = false;
            }
        }

        return atLeastOneAnswer;
    }

    /**
     * modification de la D.B. => sauvegarde des réponses de l'utilisateur
     */
    private void saveAnswer() {
        ArrayList<Boolean> answers = new ArrayList<>();
        answers.clear();
        for (int i = 0; i < checkBoxList.size(); i++) {
            // All five boxes are saved, including any unused by the current question.
            answers.add(checkBoxList.get(i).isChecked());
        }
        controller.addAnswer(currentPos, answers);
    }

    /**
     * Mise en place pour la lecture d'une question ou pour passer à la question suivante
     */
    private void setHMI(Boolean progress) {

        //si on a déja fait des questions on récupère dans la D.B.
        // la position de la question courante
        if (progress) {
            // Used next as the list index: with 3 saved answers, the fourth question (index 3)
            // shows. The count must stay below the number of questions.
            currentPos = controller.getUserAnswerListSize();
        }

        /*
         * s'il y a une position de stop (pas 0) on actualise la position qui était celle de l'utilisateur
         * à la M.A.J. de l'application
         */
        if (stopPosition != 0) {
            // Shows again the question left when review began. Stop at 4 gives index 3, which is
            // question 4, with cleared boxes. 0 means no stop was recorded.
            currentPos = stopPosition - 1;
            stopPosition = 0;
        }

        // Position 0 is the first question, which has nothing before it to review.
        if (currentPos == 0) {
            previousQuestion.setVisibility(View.GONE);
        } else {
            previousQuestion.setVisibility(View.VISIBLE);
        }

        final Question questionCase = controller.getCurrentClinicCase().getQuestions().get(currentPos);
        //on affiche la question parmi les réponses possibles.
        loadWebview().loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(), questionCase.getText()), "text/html; charset=utf-8", "utf-8", null);

        // From here currentPos is both the shown number and the index of the following question,
        // so positions must equal list index + 1.
        currentPos = questionCase.getPosition();
        head.setText("Question " + currentPos + "/" + nbQuestions);

        List<Answer> answerList = questionCase.getAnswers();

        //pour chaque réponse possible, discussion D.B. => affichage
        for (int i = 0; i < answerList.size(); i++) {
            checkBoxList.get(i).setEnabled(true);
            checkBoxList.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
            checkBoxList.get(i).setText(answerList.get(i).getText());
            // Fresh questions start unchecked and editable.
            checkBoxList.get(i).setChecked(false);
        }
        showAnswerBoxes(checkBoxList, answerList.size());

        // si des images sont liées à la question
        displayPictureButton(questionCase);
    }

    /**
     * Mode suivi des réponses/questions,
     * on affiche la question précédemment répondu à la M.A.J.
     */
    private void seePreviousQuestion() {

        // indice de la question affichée (question courante ou en mode suivi dans le passé)
        int position = currentPos - nbPreviousPress;

        // Hiding the button at position 1 stops review from going below the first question,
        // keeping position - 1 at index 0 or above.
        if (position <= 1) {
            previousQuestion.setVisibility(View.GONE);
        } else {
            previousQuestion.setVisibility(View.VISIBLE);
        }

        // position counts from 1, so currentPos 4 with one press shows position 3, list index 2.
        final Question questionCase = controller.getCurrentClinicCase().getQuestions().get(position - 1);
        //on affiche la question parmi les réponses possibles.
        loadWebview().loadDataWithBaseURL("", XMLTransformer.TransformXml(getActivity(), questionCase.getText()), "text/html; charset=utf-8", "utf-8", null);
        head.setText("Question " + position + "/" + nbQuestions);

        List<Answer> answerList = questionCase.getAnswers();
        // On récupère les réponses de l'utilisateur tel qu'elles étaient à la M.A.J. par l'utilisateur
        List<Boolean> previousAnswer = controller.getUserAnswer(position);

        for (int i = 0; i < answerList.size(); i++) {
            // Disabled so past answers are shown read-only.
            checkBoxList.get(i).setEnabled(false);
            checkBoxList.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
            checkBoxList.get(i).setText(answerList.get(i).getText());
            checkBoxList.get(i).setChecked(previousAnswer.get(i));
        }
        showAnswerBoxes(checkBoxList, answerList.size());

        next.setText(getString(R.string.next));

        // si des images sont liées à la question
        displayPictureButton(questionCase);
    }

    /**
     * Mise en  place des boutons d'images s'il y a des images liées à la question
     */
    private void displayPictureButton(Question question) {

        // Clearing first stops buttons of the previous question from piling up.
        pictureLayout.removeAllViews();
        List<PictureQuestion> picturelist = question.getPictures();

        // Visibility is only ever set to VISIBLE here, never reset when a later question has no
        // pictures.
        if (picturelist != null && !picturelist.isEmpty()) {
            pictureLayout.setVisibility(View.VISIBLE);
            for (final PictureQuestion picture : picturelist) {

                Button pictureButton = new Button(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertDpToPixel(50), convertDpToPixel(50));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(0, 0, 0, convertDpToPixel(3));
                pictureButton.setLayoutParams(layoutParams);
                pictureButton.setGravity(Gravity.CENTER);
                pictureButton.setBackgroundResource(IdCase.picturesList_getid(picture.getImage()));

                //affichage d'une image en grand pour attirer l'attention de l'utilisateur
                pictureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MyActivity) getActivity()).displayPicture(picture.getImage());
                    }
                });

                pictureLayout.addView(pictureButton);
            }
        }
    }

    /**
     * Charge la page web de la question
     *
     * @return la vue web ajoutée au conteneur de la question
     */
    private WebView loadWebview() {
        //suppression de la question précédente
        question.removeAllViews();
        //création du nouveau webview et paramètres associés
        WebView questionWebView = new WebView(getActivity());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);

        questionWebView.setLayoutParams(layoutParams);

        question.addView(questionWebView);

        return questionWebView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker t = ((MyActivity) getActivity()).getTracker();
        t.setScreenName("Image~ClinicCaseQuestion");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
