/*
 * Turns a list of chat strings into rock_card_msg rows, each holding a left and a right bubble.
 * The side is chosen by content, not by position: a message equal to any ChatData.chatMessages
 * entry goes left, and any other goes right. Every row gets the same avatar, with u_logo used when
 * the given ID is 0.
 */
package app.home.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<String> fromMeMessages;
  public ArrayList<String> messages;
  public DisplayMetrics displayMetrics;
  public int avatarResId;

  public MessageCardAdapter(Context context, ArrayList<String> messages, int avatarResId) {
    this.messages = messages;
    this.avatarResId = avatarResId;
    this.displayMetrics = context.getResources().getDisplayMetrics();
    // A copy of the canned lines. contains() below compares by String.equals, so a typed message
    // that equals a canned line, such as "Hi.", is also drawn on the left.
    this.fromMeMessages = new ArrayList<>(Arrays.asList(ChatData.chatMessages));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.rock_card_msg, parent, false);
    return new MessageViewHolder(layout);
  }

  @Override
  public int getItemCount() {
    return messages.size();
  }

  @Override
  @SuppressLint("WrongConstant")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MessageViewHolder messageHolder = (MessageViewHolder) holder;

    // Set avatar
    if (avatarResId != 0) {
      messageHolder.avatar.setImageResource(avatarResId);
    } else {
      messageHolder.avatar.setImageResource(R.drawable.u_logo);
    }

    // Determine sender (user or friend)
    if (fromMeMessages.contains(messages.get(position))) {
      messageHolder.leftLayout.setVisibility(View.VISIBLE); // Show left layout
      messageHolder.rightLayout.setVisibility(View.GONE);
    } else {
      messageHolder.rightLayout.setVisibility(View.VISIBLE); // Show right layout
      messageHolder.leftLayout.setVisibility(View.GONE);
    }

    // Set message text
    messageHolder.leftText.setText(messages.get(position));
    // Both text views get the same string, and only the layout made visible above shows it, so the
    // hidden copy never needs clearing.
    messageHolder.rightText.setText(messages.get(position));
  }

  // ViewHolder class
  public class MessageViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView avatar;
    public TextView leftText;
    public TextView rightText;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;

    @SuppressLint("WrongViewCast")
    public MessageViewHolder(View itemView) {
      super(itemView);

      leftText = itemView.findViewById(R.id.tv_msg1);
      rightText = itemView.findViewById(R.id.tv_msg2);
      avatar = itemView.findViewById(R.id.img_user1);
      leftLayout = itemView.findViewById(R.id.layout_left);
      rightLayout = itemView.findViewById(R.id.layout_right);
    }
  }
}
