/*
 * Declares a fragment with no members, relying entirely on CustomFragment's inherited behavior.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.fragment;

public class SingleQuestionListFragment extends CustomFragment{
}
