/*
 * Builds one row per name for a list or grid view. Each row shows the name and a circular bordered
 * avatar that Glide loads from the drawable id at the same index, with a placeholder showing until
 * the image arrives.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import com.bumptech.glide.Glide;

public class GirlAdapter extends BaseAdapter {

    public CircularImageView avatarView;
    public Context context;
    public String[] names;
    public int[] imageIds;

    /**
     * Only names and imageIds are kept; the numbers, ages and cities arguments are accepted but
     * not stored. imageIds must be at least as long as names, or getView goes out of bounds.
     */
    public GirlAdapter(Context context, String[] names,
                       String[] numbers, int[] imageIds, String[] ages, String[] cities) {
        this.context = context;
        this.names = names;
        this.imageIds = imageIds;
    }

    public int getCount() {
        return names.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is never reused, so every call inflates a new row.
        View gridView = inflater.inflate(R.layout.list_girls, parent, false);

        TextView txtname = (TextView) gridView.findViewById(R.id.name1);
        txtname.setText(names[position]);

        // The field is overwritten on each call and ends up holding the avatar of whichever row
        // was bound last.
        avatarView = (CircularImageView) gridView.findViewById(R.id.girls_image);
        avatarView.setBorderWidth(5);
        avatarView.setBorderColor(context.getResources().getColor(R.color.gray));

        Glide.with(context)
                .load(imageIds[position])
                .placeholder(R.drawable.imgbg)
                .into(avatarView);

        return gridView;
    }

}
