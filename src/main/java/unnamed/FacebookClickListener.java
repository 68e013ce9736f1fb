/*
 * Click listener for the album's Facebook share button; it calls the activity's shareToApp.
 */
package unnamed;

import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_MyCreationActivity;

public class FacebookClickListener implements View.OnClickListener {
    public final Angle_MyCreationActivity activity;

    public FacebookClickListener(Angle_MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 3 picks the target inside shareToApp; InstagramClickListener passes 2.
        activity.shareToApp(3);
    }
}
