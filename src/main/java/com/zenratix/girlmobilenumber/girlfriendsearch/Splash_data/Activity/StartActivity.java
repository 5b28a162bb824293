/*
 * Home screen that wires five image buttons, shows ads and fills a horizontal strip of listed apps
 * from a cached JSON response. onCreate keeps a "gm" flag in shared preferences and, when online
 * and the flag is "0", starts one SplashLoader run with the app name. decideSplashSource then
 * compares the saved fetch time with now. Within six hours, or when offline, showSplashApps parses
 * the cached response; otherwise fetchSplashData reloads it on a worker thread. On API 23 and up,
 * the start and share buttons first go through a storage and camera permission request.
 */
package com.zenratix.girlmobilenumber.girlfriendsearch.Splash_data.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zenratix.girlmobilenumber.girlfriendsearch.R;

import app.ads.core.AdManager;
import app.ui.splash.AdapterAssigner;
import app.ui.splash.HomeNavigationCallback;
import app.ui.splash.SplashLoadRunnable;
import app.ui.splash.applist.AppListAdapter;
import app.base.main.ui.splash.data.SplashLoader;
import app.base.main.ui.splash.data.AppPrefs;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for all five buttons, so each button's action is one case of
 * onClick.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it holds the editor from the most recent onCreate that set "gm" to "1".
     */
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Static lists are shared by every instance and live as long as the process. The image, name
     * and link lists are filled in parallel, so index i in each describes the same app.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    public static ArrayList<String> arrayImageList = new ArrayList<>();
    public static ArrayList<String> arrayNameList = new ArrayList<>();
    public static ArrayList<String> arrayLinkList = new ArrayList<>();
    /**
     * Holds "0" until an online launch has started SplashLoader, then "1".
     */
    public String gm;
    /**
     * Read by showSplashApps; when it is true, an empty "data" array no longer triggers another
     * fetch.
     */
    public boolean alreadyFetched = false;
    public AppPrefs appPrefs;
    public ImageView startButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView privacyButton;
    public ImageView moreButton;
    public CardView cardBanner;
    /**
     * Whole hours since the last saved fetch, rounded toward zero; decideSplashSource sets it to 0
     * when the saved time cannot be parsed.
     */
    public int hourDiff = 0;
    public SharedPreferences sharedPreferences;
    public long timeDiff = 0;
    public RecyclerView moreAppsGrid;

    /**
     * Dispatches on the view id. Any id not listed does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStart:
                // From API 23 on, storage and camera access is requested at run time, so the
                // action is deferred to the permission callback with code "1".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission("1");
                } else {
                    // Shows an interstitial and uses HomeNavigationCallback to continue to the
                    // next screen.
                    AdManager.getInstance(StartActivity.this).showAd(StartActivity.this, new HomeNavigationCallback(StartActivity.this), 0, "Admob");

                }
                break;

            case R.id.ivShare:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermission("2");
                } else {
                    shareApp();
                }
                break;

            case R.id.ivRate:
                // The market scheme opens the store listing for this package. With no app to
                // handle it, the catch shows a toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.ivPrivacy:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(StartActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ivMore:
                if (isNetworkAvailable()) {
                    // The network check only decides whether to try. The catch covers devices with
                    // no app for the link.
                    Uri appstore = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
                    Intent i = new Intent(Intent.ACTION_VIEW, appstore);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(StartActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * The order matters: the view lookups below come after setContentView, and decideSplashSource
     * needs appPrefs, which is set before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        // Also preloads the interstitial that the start button shows later.
        AdManager.getInstance(StartActivity.this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "", false);
        AdManager.getInstance(StartActivity.this).loadAd(StartActivity.this, AdManager.adUnit, "");
        cardBanner = (CardView) findViewById(R.id.cardbanner);

        // When online, the fallback banner card is hidden so the native ad can take its place.
        // When offline, the card stays visible.
        if (isNetworkAvailable()) {
            cardBanner.setVisibility(View.INVISIBLE);
            AdManager.getInstance(StartActivity.this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdManager.nativeAdUnit, "", false);
        } else {
            cardBanner.setVisibility(View.VISIBLE);
        }

        arrayList.clear();
        appPrefs = AppPrefs.getInstance(this);
        String Application_Name = this.getResources().getString(R.string.app_name);

        // Preferences file named after the package, separate from the ones behind AppPrefs.
        this.sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gm = this.sharedPreferences.getString("gm", "");


        // On the first launch the key is missing and reads as "", so it is seeded with "0" and
        // read back.
        if (gm.equals("")) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putString("gm", "0");
            editor.apply();
            gm = this.sharedPreferences.getString("gm", "");
        }

        if (isNetworkAvailable()) {
            try {
                // If execute throws, the catch skips the write below and "gm" stays "0", so the
                // next online launch tries again.
                if (gm.equals("0")) {
                    new SplashLoader(getApplicationContext()).execute(Application_Name);

                    // Written right after the call is made, not when loading finishes, so the
                    // loader starts at most once while "gm" stays "1".
                    prefsEditor = this.sharedPreferences.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.apply();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        startButton = (ImageView) findViewById(R.id.ivStart);
        rateButton = (ImageView) findViewById(R.id.ivRate);
        shareButton = (ImageView) findViewById(R.id.ivShare);
        privacyButton = (ImageView) findViewById(R.id.ivPrivacy);
        moreButton = (ImageView) findViewById(R.id.ivMore);
        moreAppsGrid = (RecyclerView) findViewById(R.id.grid_More_Apps);
        // Single-row horizontal grid
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        moreAppsGrid.setLayoutManager(mGridLayoutManager);
        startButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Runs last because it may call runOnUiThread to attach the adapter to moreAppsGrid, which
        // must already have its layout manager.
        decideSplashSource();

    }

    /**
     * Shares the banner drawable together with promo text. The bitmap is saved to MediaStore, and
     * the content Uri that insertImage returns is attached as EXTRA_STREAM.
     */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);

        share.setType("image/jpeg");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Saving to MediaStore is why the share path is behind the storage permission.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
        Uri uri = Uri.parse(path);

        share.putExtra(Intent.EXTRA_TEXT, "Girls Mobile Number Prank" + "\nCreated By : " + "https://play.google.com/store/apps/details?id=com.zenratix.girlmobilenumber.girlfriendsearch");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(share, "Select"); //Always show dialog box
        startActivity(chooser);
    }

    /**
     * Runs SplashLoadRunnable on a new plain thread each time it is called, so repeated calls
     * start parallel loads.
     */
    public final void fetchSplashData() {
        Thread thread = new Thread(new SplashLoadRunnable(this));
        thread.start();
    }

    /**
     * Counts an active network that is only connecting as available, which may be before traffic
     * can actually flow.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * which selects the follow-up: "1" shows the ad and moves to the next screen, and "2" shares.
     * All three permissions must be granted; if any is denied, nothing happens.
     */
    public void requestStoragePermission(final String which) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    if (which.equals("1")) {
                        AdManager.getInstance(StartActivity.this).showAd(StartActivity.this, new HomeNavigationCallback(StartActivity.this), 0, "Admob");
                    } else if (which.equals("2")) {
                        shareApp();
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Goes straight on to the system dialog without showing a rationale.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Both timestamps go through the same second-precision format, so the difference is exact to
     * the second.
     */
    @SuppressLint("SimpleDateFormat")
    public final void decideSplashSource() {
        Calendar cc = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(cc.getTime());

        String timeOfGetApp = appPrefs.getString("time_of_get_app_splash");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df.parse(formattedDate);
            // With no saved time, or text in another format, parse throws and the catch sets
            // hourDiff to 0, which leads to showing cached data.
            date2 = df.parse(timeOfGetApp);
            timeDiff = date1.getTime() - date2.getTime();
            // Example: a fetch saved 7 h 30 min ago gives a difference of 27,000,000 ms, so
            // 27,000,000 / 3,600,000 = 7 hours after truncation.
            hourDiff = (int) (timeDiff / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hourDiff = 0;
        }

        // Cached data is used for ages from 0 to 5 hours, or at any age while offline. An age of 6
        // hours or more, or a saved time in the future (a negative age), triggers a fetch when
        // online.
        if ((hourDiff >= 0 && hourDiff < 6) || !isNetworkAvailable()) {
            showSplashApps();
        } else {
            fetchSplashData();
        }
    }

    /**
     * Shows the stored splash apps, or fetches them when none are stored
     */
    public final void showSplashApps() {
        // An absent or empty cache goes straight to a fetch in the else branch below.
        String splashResponse = appPrefs.getString("splash1_json");
        if (!TextUtils.isEmpty(splashResponse)) {
            try {
                JSONObject object = new JSONObject(splashResponse);
                JSONArray jsonArray = object.getJSONArray("data");
                Log.e("---array", "" + jsonArray.toString());

                // Each entry must have application_name, application_link and icon; a missing key
                // throws JSONException, which drops the whole list.
                if (jsonArray.length() != 0) {
                    arrayImageList.clear();
                    arrayNameList.clear();
                    arrayLinkList.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("application_name");
                        String link = jsonObject.getString("application_link");
                        String image = jsonObject.getString("icon");

                        // The icon field is only a file name, so it is prefixed with the image
                        // host.
                        arrayImageList.add("http://moreapps.example/images/" + image);
                        arrayNameList.add(name);
                        arrayLinkList.add(link);
                    }

                    AppListAdapter moreAppsAdapter = new AppListAdapter(this, arrayLinkList, arrayImageList, arrayNameList);
                  // The adapter is attached on the main thread because this method can run from
                  // the fetch thread.
                  runOnUiThread(new AdapterAssigner(this, moreAppsAdapter));
                } else {
                    // An empty array fetches again only while alreadyFetched is false; a bad JSON
                    // string is only logged.
                    if (!alreadyFetched)
                        fetchSplashData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchSplashData();
        }
    }


    /**
     * Opens BackActivity and does not finish this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
    }

}
