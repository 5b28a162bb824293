/*
 * Shows an array of drawable IDs as rock_card_user_images items, one image per entry. Binding sets
 * the image and attaches a new UserImageClickListener, which later reads imageResIds and context
 * from this adapter to open Rock_UserList.
 */
package app.home.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenratix.girlmobilenumber.girlfriendsearch.R;

public class UserImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The item count is this array's length: an empty array gives no items, and a null one fails in
   * getItemCount.
   */
  public int[] imageResIds;
  public Context context;

  public UserImageAdapter(Context context, int[] imageResIds) {
    this.context = context;
    this.imageResIds = imageResIds;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rock_card_user_images, parent, false);
    return new UserImageViewHolder(listItem);
  }

  public class UserImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public UserImageViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.img_user);
    }
  }

  @Override
  public int getItemCount() {
    return imageResIds.length;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    UserImageViewHolder userImageViewHolder = (UserImageViewHolder) holder;
    // A fresh listener is made on every bind, so a recycled view always carries the position it
    // was last bound to.
    userImageViewHolder.image.setImageResource(imageResIds[position]);

    // Set click listener for the whole item
    userImageViewHolder.itemView.setOnClickListener(new UserImageClickListener(this, position));
  }
}
