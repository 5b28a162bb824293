/*
 * A plain closing screen whose only behaviour is that Back ends the app rather than returning.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

/**
 * The last screen of the exit path: a thank-you; Back closes the app.
 */
public class ThankYouActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity and the ones below it in the task, so the exit dialog does not
        // come back.
        finishAffinity();
    }
}
