/*
 * Fake chat screen with a contact whose name and picture come from intent extras. Each non-empty
 * message the user sends is added to a shared list and shown, and one second later the next line
 * of ChatData.chatMessages is added as a reply. The same messages list is given to
 * MessageCardAdapter, so every change is followed by notifyDataSetChanged and a scroll to the last
 * item.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.home.cards.ChatData;
import app.home.cards.MessageCardAdapter;

import java.util.ArrayList;

public class Rock_ChatActivity extends AppCompatActivity {

    /**
     * Holds user messages and replies in the order they were sent. It lives only with this
     * activity, so a new screen starts with an empty chat.
     */
    public ArrayList<String> messages = new ArrayList<>();
    public EditText messageInput;
    public CircleImageView profileImage;
    public TextView statusText, usernameText;
    public RecyclerView chatList;
    public MessageCardAdapter messageAdapter;
    public ImageView backButton, sendButton;
    public String username;
    /**
     * dpResId stays 0 when there is no "dp" extra. replyIndex is the next scripted reply to use
     * and only ever goes up.
     */
    public int dpResId, replyIndex = 0;
    public Typeface typeface;
    public DisplayMetrics dm;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irla__chat);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Display
        dm = getResources().getDisplayMetrics();

        // Type Setting
        typeface = Typeface.createFromAsset(getAssets(), "font.otf");

        messages.clear();

        // ImageView
        backButton = (ImageView) findViewById(R.id.img_back);
        profileImage = (CircleImageView) findViewById(R.id.img_dp);
        sendButton = (ImageView) findViewById(R.id.img_send);

        // EditText
        messageInput = (EditText) findViewById(R.id.et_msg);

        // Recyclerview
        chatList = (RecyclerView) findViewById(R.id.rcv_chat);

        // TextView
        statusText = (TextView) findViewById(R.id.tv_status);
        usernameText = (TextView) findViewById(R.id.tv_username);

        // Set Typeface
        messageInput.setTypeface(typeface);
        statusText.setTypeface(typeface);
        usernameText.setTypeface(typeface);

        // Getting value from intent
        Bundle b = getIntent().getExtras();
        if (b != null) {
            username = b.getString("username");
            // getInt returns 0 when the key is missing, and 0 leaves the layout's default picture.
            dpResId = b.getInt("dp");

            // Set Friend Name & Profile Picture
            if (username != null) {
                usernameText.setText(username);
            }
            if (dpResId != 0) {
                profileImage.setImageResource(dpResId);
            }
        }

        // Setting RecyclerView for Messages
        messageAdapter = new MessageCardAdapter(this, messages, dpResId);
        chatList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chatList.setAdapter(messageAdapter);

        // Back Button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Add Typed Message when user typed into the box
                if (messageInput.length() != 0) {
                    messages.add(messageInput.getText().toString());

                    messageAdapter.notifyDataSetChanged();
                    chatList.scrollToPosition(messages.size() - 1);

                    // Hide The keyboard when message is sent.
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the box is cleared, and both act on the same
                    // input field.
                    manager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

                    messageInput.getText().clear();

                    // Scripted way of replies
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Once every scripted line is used, later sends get no reply. For
                            // example, with 3 lines, the fourth send is answered by nothing.
                            if (replyIndex != ChatData.chatMessages.length) {
                                messages.add(ChatData.chatMessages[replyIndex]);
                                replyIndex++;

                                messageAdapter.notifyDataSetChanged();
                                chatList.scrollToPosition(messages.size() - 1);
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the chat, dropping its messages and its place in the script.
        finish();
    }
}
