/*
 * Click listener for the text editor's done button; it stores the typed text, answers RESULT_OK
 * and closes the editor.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import braberex.MirrorPhotoEditor.Angle_Ui.Angle_EditActivity;

/** Keeps the typed text in AppConfig.text and answers RESULT_OK. */
public class DoneClickListener implements View.OnClickListener {

    public final Angle_EditActivity activity;

    public DoneClickListener(Angle_EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is stored before finish, so it is already in place when the caller gets
        // RESULT_OK.
        AppConfig.text = activity.textField.getText().toString();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
