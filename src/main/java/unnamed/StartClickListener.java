package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_Splash;
import braberex.MirrorPhotoEditor.R;

/**
 * The start button: lets the user choose camera or gallery. The list order gives the action
 * code, so item 0 stores 1 (camera) and item 1 stores 2 (gallery).
 */
public class StartClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Angle_Splash activity;

    public StartClickListener(Angle_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setItems(R.array.photo_sources, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = which + 1;
        Angle_Splash.proceedWithPermissions(activity);
    }
}
