/*
 * Lists people as rock_card_users rows, each showing names[i] with imageResIds[i]. Each row is
 * wired to a UserClickListener that shows an ad and then opens a chat for that row. names,
 * imageResIds and context are public because that listener reads them directly at click time.
 */
package app.home.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The row count comes from names alone, so imageResIds needs at least as many entries; for
   * example, six names with five images throws ArrayIndexOutOfBoundsException when binding row 5.
   */
  public String[] names;
  public int[] imageResIds;
  /**
   * UserClickListener uses this context both to get the AdManager and to start Rock_ChatActivity.
   */
  public Context context;

  public UserListAdapter(Context context, String[] names, int[] imageResIds) {
    this.names = names;
    this.imageResIds = imageResIds;
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rock_card_users, parent, false);
    return new UserViewHolder(listItem);
  }

  public class UserViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView userImage;
    public TextView nameText;

    @SuppressLint("WrongViewCast")
    public UserViewHolder(View itemView) {
      super(itemView);
      userImage = itemView.findViewById(R.id.img_user);
      nameText = itemView.findViewById(R.id.tv_name);
    }
  }

  @Override
  public int getItemCount() {
    return names.length;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    UserViewHolder userViewHolder = (UserViewHolder) holder;
    userViewHolder.nameText.setText(names[position]);
    // The listener attached after this line is created on each bind, so the position it captures
    // always matches the row currently shown.
    userViewHolder.userImage.setImageResource(imageResIds[position]);

    // Set click listener for the itemView
    userViewHolder.itemView.setOnClickListener(new UserClickListener(this, position));
  }
}
