/*
 * Presents nothing but the exit dialog, which opens as soon as the activity is created. Each of
 * the dialog's two buttons gets a listener that holds both this activity and the dialog, so the
 * listener can close the dialog before it moves on.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.ui.splash.BackExitListener;
import app.ui.splash.ThankYouClickListener;

/**
 * Exit screen: shows the exit dialog. No goes back to StartActivity, Yes on to ThankYouActivity.
 */
public class BackActivity extends AppCompatActivity {
    /**
     * Public, so code holding the activity can reach the dialog.
     */
    public Dialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.ivNo).setOnClickListener(new BackExitListener(this, exitDialog));
        exitDialog.findViewById(R.id.ivYes).setOnClickListener(new ThankYouClickListener(this, exitDialog));
        // Shown from onCreate, so recreating the activity shows the dialog again.
        exitDialog.show();
    }
}
