/*
 * Builds the home screen: it shows a native ad in native_container, loads an ad through AdManager,
 * and on Android M and later asks for seven runtime permissions whenever any one of them is
 * missing. Each of the three icons opens a different screen, and every click goes through
 * AdManager.showAd first. The next activity is started only from the callback's onComplete, so
 * navigation depends on the ad manager calling that method.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.core.AdManager;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;
import com.zenratix.girlmobilenumber.girlfriendsearch.chat.Chat_act;
import com.zenratix.girlmobilenumber.girlfriendsearch.video_call.ConnectActivity;

public class HomeActivity extends AppCompatActivity {
    /**
     * Set from the layout in onCreate and null before it; each one gets its click listener near
     * the end of onCreate.
     */
    public ImageView girlsIcon, chatIcon,callIcon;
    @Override
    public void onBackPressed() {
        // Back is passed to the dispatcher, so any callbacks registered with it handle the press
        // before the default behavior runs.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_home_screen);
        // This has to come after setContentView, because native_container exists only once the
        // layout is inflated.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_container), AdManager.nativeAdUnit, "", false);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad is loaded once in each onCreate, before any icon has a listener and so before any
        // showAd call.
        AdManager.getInstance(this).loadAd(this, AdManager.adUnit, "");


        girlsIcon = (ImageView) findViewById(R.id.iv_girls);
        chatIcon = (ImageView) findViewById(R.id.iv_chat);

        callIcon = (ImageView) findViewById(R.id.v_call);

        // Below API 23 permissions are granted at install time, so the check and the request are
        // skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A single missing permission is enough to request all seven together; onCreate does
            // not wait for the answer, which arrives later under request code 10.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA}, 10);
            }
        }

        // Call icon: shows an ad, then opens ConnectActivity.
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start sits inside onComplete, so if showAd never calls it back, no screen
                // opens.
                AdManager.getInstance(HomeActivity.this).showAd(HomeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HomeActivity.this, ConnectActivity.class));
                    }
                }, 0, "Admob");
            }
        });



        // Girls icon: shows an ad, then opens the card slider in MainActivity.
        girlsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(HomeActivity.this).showAd(HomeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HomeActivity.this, MainActivity.class));
                    }
                }, 0, "Admob");
            }
        });

        // Chat icon: shows an ad, then opens Chat_act.
        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(HomeActivity.this).showAd(HomeActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(HomeActivity.this, Chat_act.class));
                    }
                }, 0, "Admob");
            }
        });
    }

}
