/*
 * Tests the three chat screens in order under Robolectric. The Chat_act gallery opens
 * Rock_UserList with the tapped position as "pos". The user list opens Rock_ChatActivity with
 * "username" and "dp". The chat screen appends the sent message and then a scripted reply.
 * Expected names, pictures and replies come from ChatData. nextStarted polls because the first two
 * screens start the next activity off the main thread, and laidOut forces RecyclerView layout so
 * view holders exist.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.home.cards.ChatData;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /** The chat screens start the next one from a Timer thread: wait for it. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // Polls the shadow for up to five seconds without idling the looper, since the intent
        // comes from another thread. It returns null on timeout, so callers assert not null.
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(10);
        }
        return null;
    }

    /**
     * Measures and lays out exactly 480x2000. Every row a test reads must fit in that height,
     * because findViewHolderForAdapterPosition returns only laid-out rows.
     */
    static RecyclerView laidOut(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void galleryTapOpensThatGroupsUserList() throws Exception {
        Chat_act gallery = Robolectric.buildActivity(Chat_act.class).setup().get();
        RecyclerView list = laidOut(gallery, R.id.rcv_user_images);
        // The gallery shows six groups.
        assertEquals(6, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = nextStarted(gallery);
        assertNotNull(intent);
        assertEquals(Rock_UserList.class.getName(), intent.getComponent().getClassName());
        // The tapped position travels unchanged as "pos".
        assertEquals(2, intent.getIntExtra("pos", -1));

        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void userListShowsGroupAndOpensChatWithThatUser() throws Exception {
        // A pos of 3 selects the group whose data is nameGroup4 and pictureGroup4, so pos counts
        // from zero against groups numbered from one.
        Intent start = new Intent().putExtra("pos", 3);
        Rock_UserList users = Robolectric.buildActivity(Rock_UserList.class, start).setup().get();
        RecyclerView list = laidOut(users, R.id.rcv_user);
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(ChatData.nameGroup4[1], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent intent = nextStarted(users);
        assertNotNull(intent);
        assertEquals(Rock_ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The username sent is the name shown in row 1, Kiara, and dp is that row's picture
        // resource.
        assertEquals("Kiara", intent.getStringExtra("username"));
        assertEquals(ChatData.pictureGroup4[1], intent.getIntExtra("dp", 0));

        users.findViewById(R.id.img_back).performClick();
        assertTrue(users.isFinishing());
    }

    @Test
    public void sentMessageGetsScriptedReplyAndEmptyBoxSendsNothing() {
        Intent start = new Intent().putExtra("username", "Kiara").putExtra("dp", ChatData.pictureGroup4[1]);
        ActivityController<Rock_ChatActivity> controller = Robolectric.buildActivity(Rock_ChatActivity.class, start).setup();
        Rock_ChatActivity chat = controller.get();
        assertEquals("Kiara", chat.usernameText.getText().toString());

        chat.messageInput.setText("Hello there");
        chat.sendButton.performClick();
        // Sending clears the input box.
        assertEquals("", chat.messageInput.getText().toString());
        RecyclerView list = laidOut(chat, R.id.rcv_chat);
        // Only the user's own message is in the list right after sending; the reply is posted
        // later.
        assertEquals(1, list.getAdapter().getItemCount());
        View mine = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_right).getVisibility());
        assertEquals("Hello there", ((TextView) mine.findViewById(R.id.tv_msg2)).getText().toString());

        // Running one second of delayed main-looper work delivers the reply; the list is laid out
        // again so the new holder exists.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        list = laidOut(chat, R.id.rcv_chat);
        assertEquals(2, chat.messages.size());
        View reply = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, reply.findViewById(R.id.layout_left).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.layout_right).getVisibility());
        // The first reply is chatMessages[0], and the next non-empty send gets chatMessages[1], so
        // replies walk the array in order.
        assertEquals(ChatData.chatMessages[0], ((TextView) reply.findViewById(R.id.tv_msg1)).getText().toString());

        chat.messageInput.setText("");
        chat.sendButton.performClick();
        // Two seconds with an empty box leave the count at two: neither a message nor a reply was
        // added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, chat.messages.size());

        chat.messageInput.setText("Second");
        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // "Second" sits at index 2 and its reply at 3, so the empty send did not use up a reply.
        assertEquals(ChatData.chatMessages[1], chat.messages.get(3));
    }
}
