/*
 * Shows a full-screen single-column list of the drawable resource ids in ChatData.galleryImages,
 * with a back arrow in the toolbar. UserImageAdapter renders each id.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.chat;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.home.cards.ChatData;
import app.home.cards.UserImageAdapter;

public class Chat_act extends AppCompatActivity {

    public ImageView back;
    public RecyclerView recyclerView;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_act);

        // Flags are set after setContentView, which still hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // TextView
        TextView media = (TextView) findViewById(R.id.tv_toolbar);
        // A null typeface puts the toolbar title back to the default font.
        media.setTypeface(null);

        // ImageView
        back = (ImageView) findViewById(R.id.img_back);

        recyclerView = (RecyclerView) findViewById(R.id.rcv_user_images);
        // Turned off so the list scrolls smoothly when it sits inside a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) back.getLayoutParams();
        back.setLayoutParams(params);


        //Recycler View
        int[] fetchImages = ChatData.galleryImages;

        UserImageAdapter adapter = new UserImageAdapter(this, fetchImages);
        // A GridLayoutManager with one column lays items out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override above, so the arrow and the system back key behave the
                // same.
                onBackPressed();
            }
        });
    }
}
