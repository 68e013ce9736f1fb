/*
 * Click listener for the back row of the share screen.
 */
package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_ShareActivity;

/** The share screen's back row: leaves the screen. */
public class BackClickListener implements View.OnClickListener {
    public final Angle_ShareActivity activity;

    public BackClickListener(Angle_ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish closes only this activity, so the screen below it in the back stack shows again.
        activity.finish();
    }
}
