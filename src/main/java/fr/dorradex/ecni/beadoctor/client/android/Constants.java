/*
 * Shared constants: distinct page ids 0 to 6, two string keys, a purchase result code, and a
 * MAX_SCORE of 100, which is the top percentage ResultCalculator can return (every question fully
 * correct).
 */
package fr.dorradex.ecni.beadoctor.client.android;

public class Constants {
    /* pageId */
    public static final int CLINIC_CASE_CLICKED = 0;
    public static final int RESULTS_PAGE = 1;
    public static final int ABOUT_PAGE = 2;
    public static final int BUY_CLICKED = 3;
    public static final int CORRECTION_PAGE = 4;
    public static final int QUESTIONS_PAGE = 5;
    public static final int PROFILE_CLICKED = 6;

    public static final String MENU_LIST = "menu_list";

    public static final String HOME_BUTTON_CLICKED = "homeButtonClicked";

    public static final int MAX_SCORE = 100;

    /* Result code */
    public final static int RESULT_CODE_PURCHASE = 1501;

}
