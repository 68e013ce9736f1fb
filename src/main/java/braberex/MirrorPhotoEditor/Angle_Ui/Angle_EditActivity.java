package braberex.MirrorPhotoEditor.Angle_Ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;

import braberex.MirrorPhotoEditor.R;

import unnamed.AppConfig;
import unnamed.CloseClickListener;
import unnamed.DoneClickListener;

/**
 * Angle_EditActivity provides a text editor.
 * <p>
 * - Populates an EditText with the current AppConfig.text.
 * <p>
 * - Places the cursor at the end.
 * <p>
 * - Delegates button behavior to specific classes:
 * <p>
 * • CloseClickListener for the close button.
 * <p>
 * • DoneClickListener for the done button.
 * <p>
 * - Resets the shared AppConfig.text when the user presses back.
 */

public class Angle_EditActivity extends AppCompatActivity {

    public EditText textField;
    public ImageView closeButton;
    public ImageView doneButton;


    @Override
    public void onBackPressed() {
        // AppConfig.text seeds the editor in onCreate, so clearing it here makes the next editor
        // open empty instead of with the abandoned text.
        AppConfig.text = "";
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angle_edit_lay_act);

        textField = findViewById(R.id.et_Text);
        closeButton = findViewById(R.id.close_et);
        doneButton = findViewById(R.id.done_et);
        textField.setText(AppConfig.text);
        // Puts the cursor after the last character so typing appends; for empty text the length is
        // 0 and the cursor sits at the start.
        textField.setSelection(textField.getText().length());

        closeButton.setOnClickListener(new CloseClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
    }

}
