/*
 * Lists the names and pictures of one group from ChatData, chosen by a "pos" extra, in a vertical
 * RecyclerView. The chosen position is also kept in the static ChatData.selectedIndex, so a later
 * launch without extras shows the same group. An interstitial ad is preloaded on create.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.chat;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.ads.core.AdManager;
import app.home.cards.ChatData;
import app.home.cards.UserListAdapter;

public class Rock_UserList extends AppCompatActivity {

    public DisplayMetrics dm;

    /**
     * names and images are parallel arrays taken from the same group, and UserListAdapter pairs
     * them by index.
     */
    public String[] names;
    public int selectedPos = 0;
    public int[] images;
    public ImageView backButton;
    public RecyclerView userGrid;


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irla__user_list);

        // Preloads an ad for later display and shows nothing here.
        AdManager.getInstance(Rock_UserList.this).loadAd(Rock_UserList.this, AdManager.adUnit, "");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Display
        dm = getResources().getDisplayMetrics();


        // Image View
        backButton = (ImageView) findViewById(R.id.img_back);

        // Recyclerview
        userGrid = (RecyclerView) findViewById(R.id.rcv_user);

        // Getting value from previous intent
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A bundle without "pos" still reads as 0 and selects the first group.
            selectedPos = b.getInt("pos");
            ChatData.selectedIndex = selectedPos;
        } else {
            selectedPos = ChatData.selectedIndex;
        }

        // Positions 0 to 5 pick a group. Any other value leaves names and images null when they
        // reach the adapter.
        if (selectedPos == 0) {
            images = ChatData.pictureGroup1;
            names = ChatData.nameGroup1;
        }
        if (selectedPos == 1) {
            images = ChatData.pictureGroup2;
            names = ChatData.nameGroup2;
        }
        if (selectedPos == 2) {
            images = ChatData.pictureGroup3;
            names = ChatData.nameGroup3;
        }
        if (selectedPos == 3) {
            images = ChatData.pictureGroup4;
            names = ChatData.nameGroup4;
        }
        if (selectedPos == 4) {
            images = ChatData.pictureGroup5;
            names = ChatData.nameGroup5;
        }
        if (selectedPos == 5) {
            images = ChatData.pictureGroup6;
            names = ChatData.nameGroup6;
        }


        // Recycler View
        UserListAdapter adapter = new UserListAdapter(this, names, images);
        // Created after the group is chosen, so the adapter gets the final arrays.
        userGrid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        userGrid.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the override above, which hands the press to the back dispatcher.
                onBackPressed();
            }
        });
    }
}
