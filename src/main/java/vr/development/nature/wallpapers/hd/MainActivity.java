/*
 * Sets up a navigation-drawer activity with a ViewPager of pages and a two-press exit. Before
 * building its UI it reads the WALLPAPER_RESTART_PREF store: when "from_favorites" is set it
 * starts HelperActivity on its favorites screen, which performs that restore, and otherwise a
 * saved image URL plus a "###"-joined URL list reopen the full-screen viewer here. Drawer choices
 * open HelperActivity for a result with request code 233, and a RESULT_OK carrying "true" starts a
 * new MainActivity while finishing the current task's activities. initializeAds is guarded by an
 * AtomicBoolean so its work runs once, passing the rest to a background StartupTask.
 */
package vr.development.nature.wallpapers.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import activity.WindowSetup;

import ads.AdRequestConfig;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import callbacks.ViewerCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import common.FavoritesDb;
import common.ImageModel;
import app.gallery.StartupTask;
import common.ViewPagerAdapter;

import consent.ConsentHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import tasks.ViewerCloseListener;

import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageViewerBuilder;

public class MainActivity extends AppCompatActivity implements OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public boolean exitPending = false;
    public ViewPager viewPager;
    public TextView titleView;
    public boolean isFirstLaunch = true;

    public ConsentHelper consentHelper;

    // Prevent multiple ad SDK initializations
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);

    // Handle back press to exit with double-tap
    @Override
    public void onBackPressed() {

        if (exitPending) {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            this.finishAffinity();
        } else {

            exitPending = true;
            Toast.makeText(this, getString(R.string.again_exit), Toast.LENGTH_SHORT).show();

            // After 2 seconds without second tap, reset flag
            new Handler().postDelayed(new StartupTask(this, 1), 2000);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read the restart state before everything else
        SharedPreferences prefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
        // Read first so it can decide both whether HelperActivity is started and whether the
        // viewer restore below is skipped.
        boolean isFromFav = prefs.getBoolean("from_favorites", false);

        // Disable animations if an image is being restored
        if (prefs.contains("saved_img_url")) {
            // Unlike HelperActivity, only the saved URL is checked here, so transitions are also
            // turned off for a plain wallpaper restore.
            overridePendingTransition(0, 0);
        }

        WindowSetup.apply(this);

        // FULLSCREEN - BEFORE super.onCreate()!
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Enable immersive fullscreen mode
        getWindow().getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        super.onCreate(savedInstanceState);


        // Started with startActivity, not for a result, so a "true" result from this instance
        // never reaches onActivityResult; this activity keeps building its own UI underneath.
        if (isFromFav) {
            Intent favIntent = new Intent(this, HelperActivity.class);
            favIntent.putExtra("toWhere", "toFavorite");
            startActivity(favIntent);
        }


        try {
            // Creating and destroying a WebView makes the platform load its WebView implementation
            // now; a failure is only logged and startup continues.
            WebView warmUpWebView = new WebView(this);
            warmUpWebView.destroy();
        } catch (Exception e) {
            Log.w("MyActivity", "WebView warmup failed", e);
        }

        setContentView(R.layout.activity_main_drawer);
        Toolbar toolbar = findViewById(R.id.myToolBar);
        navigationView = findViewById(R.id.nav_view);
        titleView = findViewById(R.id.mytitle_id);

        try {
            // On failure the title keeps the default typeface.
            Typeface customFont = Typeface.createFromAsset(getAssets(), "ps_regular.ttf");
            titleView.setTypeface(customFont);
        } catch (Exception e) {
            Log.e("MyActivity", "Could not load typeface from assets", e);
        }

        titleView.setText(getString(R.string.app_name));
        titleView.setTextSize(20);

        drawerLayout = findViewById(R.id.drawer_layout);

        getDelegate().setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        //Restore the ViewPager
        viewPager = findViewById(R.id.myViewPager);

        // One page on each side of the current page stays created.
        viewPager.setOffscreenPageLimit(1);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        // ONLY handle regular wallpaper restoration HERE
        if (!isFinishing() && !isFromFav) {
            SharedPreferences wallpaperPrefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
            String savedUrl = wallpaperPrefs.getString("saved_img_url", null);
            String savedImgList = wallpaperPrefs.getString("saved_img_list", null);

            if (savedUrl != null) {
                String savedUserName = wallpaperPrefs.getString("saved_user_name", "Unknown");
                String savedPixLink = wallpaperPrefs.getString("saved_pix_link", "");

                // Clear NON-FAV data
                wallpaperPrefs.edit()
                        .remove("saved_img_url")
                        .remove("saved_img_list")
                        .remove("saved_user_name")
                        .remove("saved_pix_link")
                        .apply();

                // "from_favorites" and the scroll keys are left in place; only the four image keys
                // were removed.
                ImageModel image = new ImageModel(savedUrl, savedUserName, savedPixLink, 0);

                try {
                    // Parse full image list
                    ArrayList<String> imageList = new ArrayList<>();
                    if (savedImgList != null && !savedImgList.isEmpty()) {
                        // For example "a###b###c" becomes [a, b, c]; a missing or empty list falls
                        // back to just the saved URL.
                        Collections.addAll(imageList, savedImgList.split("###"));
                    } else {
                        imageList.add(savedUrl);
                    }

                    ImageOverlayView wallpaperView = new ImageOverlayView(this);
                    wallpaperView.setUrls(image);
                    wallpaperView.setFullImageList(imageList);

                    FavoritesDb myDB = new FavoritesDb(this);
                    if (myDB.isFavorite(savedUrl)) {
                        wallpaperView.setFavIcon(R.drawable.ic_favorited);
                    } else {
                        wallpaperView.setFavIcon(R.drawable.ic_favorite);
                    }

                    wallpaperView.setup();

                    int currentIndex = imageList.indexOf(savedUrl);
                    // A URL missing from the list opens the viewer at the first image.
                    int startPos = currentIndex != -1 ? currentIndex : 0;
                    wallpaperView.setCurrentScrollPosition(startPos);

                    ImageViewerBuilder builder = new ImageViewerBuilder(this, imageList);
                    builder.overlayView = wallpaperView;
                    builder.startPosition = startPos;
                    builder.imageChangeListener = new ViewerCallback(this, imageList, wallpaperView, myDB, 23);
                    builder.dismissListener = new ViewerCloseListener(this);
                    builder.hideStatusBar = false;

                    builder.show();

                } catch (Exception e) {
                    Log.e("MyActivity", "Failed to restore wallpaper image view", e);
                }
            }
        }

        // Deferred start on the main thread
        new Handler(Looper.getMainLooper()).post(new StartupTask(this, 0));

    }


    // Drawer menu: Favorites and Settings/About open HelperActivity; its result can restart this one
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Favorites opens the favorites screen; every other item opens settings, and only the
        // About item asks for a scroll to the bottom.
        Intent intent = new Intent(this, HelperActivity.class);
        if (item.getItemId() == R.id.nav_favorites) {
            intent.putExtra("toWhere", "toFavorite");
        } else {
            intent.putExtra("toWhere", "ToSettings");
            intent.putExtra("coll_id", item.getItemId() == R.id.nav_about ? "scrollToBottom" : "");
        }
        drawerLayout.closeDrawers();
        // The same code 233 is checked in onActivityResult.
        startActivityForResult(intent, 233);
        return true;
    }

    // Initializes the ads SDK only once
    public void initializeAds() {
        // getAndSet returns the old value, so only the first caller, even among threads calling at
        // the same time, sees false and continues.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        ArrayList testDeviceIds = new ArrayList<>();
        // An empty test-device list is passed in the configuration.
        MobileAds.b(new AdRequestConfig(testDeviceIds));

        // Continue in a separate thread - NO UI BLOCKING
        new Thread(new StartupTask(this, 2)).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // finishWithResult always attaches an Intent, so data is present for results coming from
        // HelperActivity.
        if (requestCode == 233) {
            if (resultCode == RESULT_OK) {

                // Refresh the activity
                String result = data.getStringExtra("result");
                if (result != null) {
                    if (result.equalsIgnoreCase("true")) {
                        // A new MainActivity is started before the current task is closed, which
                        // rebuilds the main screen with any changed settings applied.
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                        this.finishAffinity();
                    }
                }
            }
        }
    }

}
