/*
 * Forwards each click on a slider card to the adapter's clickListener, passing the clicked view
 * unchanged.
 */
package app.ui.slider;

import android.view.View;

public class SliderClickWrapper implements View.OnClickListener {

    public final SliderAdapter adapter;

    public SliderClickWrapper(SliderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onClick(view);
    }
}
