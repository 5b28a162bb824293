/*
 * Binds three parallel lists by position to more-apps rows in a RecyclerView: names for the text,
 * image URLs loaded by Glide into the icon, and links given to the click listeners. The lists must
 * keep the same length and order, and the row count comes from names alone.
 */
package app.ui.splash.applist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;
import com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity.StartActivity;

import app.ui.splash.OpenLinkListener;
import app.ui.splash.OpenUrlListener;

import java.util.List;

/**
 * The more-apps row: each item shows the app's icon (loaded from its URL) and name; a tap on
 * either opens the app's link.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final StartActivity activity;
    public final List<String> links;
    public final List<String> images;
    public final List<String> names;

    public AppListAdapter(StartActivity activity, List<String> links, List<String> images, List<String> names) {
        this.activity = activity;
        this.links = links;
        this.images = images;
        this.names = names;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new AppHolder(LayoutInflater.from(activity).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.name.setText(names.get(position));
        // An images or links list shorter than names throws IndexOutOfBoundsException here or
        // below.
        Glide.with(activity).load(images.get(position)).into(holder.icon);
        // The icon and the name get different listener classes for the same link.
        holder.icon.setOnClickListener(new OpenLinkListener(activity, links.get(position)));
        holder.name.setOnClickListener(new OpenUrlListener(activity, links.get(position)));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
