/*
 * Closes the call screen by finishing the fragment's activity whenever the attached view is
 * clicked.
 */
package app.call.ui;

import android.view.View;

public class CloseFragmentClickListener implements View.OnClickListener {
    public final CallFragment fragment;

    public CloseFragmentClickListener(CallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
