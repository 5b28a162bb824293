/*
 * Shows one profile handed over by the list screen. onCreate loads a native ad, reads an image
 * resource id and four strings from the intent extras, and fills the photo and text views. A tap
 * on the get-number image opens a dialog with the stored number and copy and share buttons. The
 * dialog reads phoneNumber, which only onCreate sets, so it depends on onCreate having already
 * run.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Girls;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.ui.list.CopyNumberListener;
import app.main.ui.girls.list.ShareNumberListener;

import app.ads.core.AdManager;

public class GirlsDetailListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Drawable resource id from the int "image" extra; when the key is missing, Bundle.getInt
     * returns 0.
     */
    public int imageRes;

    public String name;
    public String age;
    public String city;

    public ImageView backButton;
    public ImageView copyButton;
    public ImageView shareButton;

    public RoundedImageView photoView;

    public TextView nameText;
    public TextView ageText;
    public TextView cityText;
    public TextView numberText;

    /**
     * Set from the "hotsgirlsnumber" extra in onCreate and shown only later, in the dialog built
     * by onClick.
     */
    public String phoneNumber;

    /**
     * onCreate replaces this empty Bundle with the intent's own extras, and every field is read
     * from that.
     */
    public Bundle extras = new Bundle();

    @Override
    public void onClick(View v) {
        // Only the get-number image registers this activity as its click listener. Each tap builds
        // a new dialog and points numberText, copyButton and shareButton at that dialog's views.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_number_dialog);
        dialog.setCancelable(false);
        // Touches outside the dialog window dismiss it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        numberText = (TextView) dialog.findViewById(R.id.tv_user_number);
        copyButton = (ImageView) dialog.findViewById(R.id.iv_copy);
        shareButton = (ImageView) dialog.findViewById(R.id.iv_share);
        numberText.setText(phoneNumber);
        // Both listeners get this activity and the open dialog.
        copyButton.setOnClickListener(new CopyNumberListener(this, dialog));
        shareButton.setOnClickListener(new ShareNumberListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girlcountry_fulldetail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad loads before the extras are read.
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "", false);
        backButton = (ImageView) findViewById(R.id.backkey);
        ImageView getphonenumber = (ImageView) findViewById(R.id.getnumber);
        getphonenumber.setOnClickListener(this);

        extras = getIntent().getExtras();
        imageRes = extras.getInt("image");
        name = extras.getString("name");
        age = extras.getString("age");
        city = extras.getString("city");
        phoneNumber = extras.getString("hotsgirlsnumber");

        photoView = (RoundedImageView) findViewById(R.id.setimage);
        nameText = (TextView) findViewById(R.id.Name);
        ageText = (TextView) findViewById(R.id.age);
        cityText = (TextView) findViewById(R.id.cityname);

        photoView.setImageResource(imageRes);
        nameText.setText(name);
        // age is already a String. String.valueOf turns a missing age into the text "null" rather
        // than passing null on.
        ageText.setText(String.valueOf(age));
        cityText.setText(city);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the header back image close only this screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
