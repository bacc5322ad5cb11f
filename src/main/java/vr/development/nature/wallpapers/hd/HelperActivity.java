/*
 * Builds a full-screen screen that shows either the settings page or the favorites grid, chosen by
 * the "toWhere" intent extra. In the favorites path, entries read from FavoritesDb are copied with
 * a card color taken from a cycling counter, and, when the network is reachable, AdView objects
 * are spliced into the same list every bannerInterval positions before the list goes to
 * WallpaperAdapter. Loading of those ads is not done while splicing: a HelperTask is posted three
 * seconds later with the first ad position, and loadAdAt walks the list from a given index. The
 * activity also shares the WALLPAPER_RESTART_PREF store with MainActivity: onCreate consumes saved
 * image keys to reopen the full-screen viewer and scroll the grid, and onPause writes the first
 * visible grid position back. Both back paths end in finishWithResult, which sets the result
 * MainActivity checks.
 */
package vr.development.nature.wallpapers.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.WindowSetup;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.AdView;
import ads.BaseAdView;

import adsutil.AdaptiveHeight;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ViewerCallback;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d7_2;

import common.AppUtils;
import common.DefaultSearchClickListener;
import common.FavoriteAdListener;
import common.FavoriteSpanLookup;
import common.FavoritesDb;
import common.HelperClickListener;
import common.HelperTask;
import app.gallery.WallpaperAdapter;
import common.ImageModel;
import common.MessageItem;
import common.SafeModeClickListener;

import handlers.DismissAction;

import java.util.ArrayList;
import java.util.List;

import tasks.ViewTask;

import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageViewerBuilder;

public class HelperActivity extends AppCompatActivity {

    /**
     * Raw list shared with WallpaperAdapter that mixes ImageModel entries, AdView objects and
     * MessageItem placeholders, so any code reading it must check each element's type.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Shared by both fill loops in onCreate; starting at 0 means the first favorite gets color
     * index 1.
     */
    public int cardIndex = 0;

    /**
     * Next list position where a banner goes; after the insertion loop it points past the end of
     * the list.
     */
    public int adInsertIndex;
    /**
     * Read by both the back button and the back icon; while false the caller receives
     * RESULT_CANCELED and MainActivity does not restart.
     */
    public boolean returnResult = false;

    @Override
    public void onBackPressed() {
        // Routes the system back press through finishWithResult so a result is always set before
        // finishing.
        finishWithResult(returnResult);
    }

    /**
     * Kept as a field because onPause and the delayed scroll in onCreate use it after onCreate
     * returns.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Check if from favorites before initializing

        SharedPreferences prefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
        boolean isFromFav = prefs.getBoolean("from_favorites", false);
        // Transitions are turned off only when a favorites restore is pending, that is, the flag
        // is set and an image URL is stored.
        if (isFromFav && prefs.contains("saved_img_url")) {
            // Disable animations
            overridePendingTransition(0, 0);
        }

        WindowSetup.apply(this);
        super.onCreate(savedInstanceState);

        // FULLSCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Short-edges mode lets the window draw into the display cutout area in portrait and
        // landscape.
        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Sticky immersive mode hides the navigation bar; a swipe shows it only briefly before it
        // hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_helper);
        recyclerView = findViewById(R.id.recycler_view_id);
        ScrollView view_setting = findViewById(R.id.id_settingView);

        TextView mytitle = findViewById(R.id.mytitle_id);

        if (getIntent() != null) {
            // The two recognised values differ in case ("ToSettings" and "toFavorite"); any other
            // string matches neither case and leaves both views as the layout defines them.
            switch (getIntent().getStringExtra("toWhere")) {
                case "ToSettings":
                    mytitle.setText("Settings");
                    recyclerView.setVisibility(View.GONE);
                    view_setting.setVisibility(View.VISIBLE);

                    ScrollView scrollView = findViewById(R.id.id_settingView);
                    CardView card_share_friend = findViewById(R.id.id_card_recommend);
                    CardView card_rate = findViewById(R.id.id_card_rate);
                    CardView card_feedback = findViewById(R.id.id_card_feedback);
                    CardView card_privacy = findViewById(R.id.id_card_privacy);

                    FavoritesDb myDB = new FavoritesDb(this);
                    ArrayList arrayList = myDB.getFavorites();
                    for (int k = 0; k < arrayList.size(); k++) {
                        ImageModel favorite = (ImageModel) arrayList.get(k);
                        ImageModel coloredFavorite;

                        // cardIndex cycles 1..10 and then wraps back to 1. For example, the 11th
                        // favorite gets 1 again, so each value passed to AppUtils.cardColor repeats every ten
                        // items.
                        if (cardIndex < 10) {
                            cardIndex++;
                        } else {
                            cardIndex = 1;
                        }

                        coloredFavorite = new ImageModel(favorite.url, favorite.userName, favorite.pixLink,
                                AppUtils.cardColor(cardIndex));
                        items.add(coloredFavorite);
                    }

                    // Settings card actions
                    card_share_friend.setOnClickListener(new HelperClickListener(this, 3));
                    card_rate.setOnClickListener(new HelperClickListener(this, 4));
                    card_feedback.setOnClickListener(new HelperClickListener(this, 5));
                    card_privacy.setOnClickListener(new HelperClickListener(this, 6));

                    // Set the version hint
                    final TextView version_hint_Text = findViewById(R.id.id_version_hint);
                    version_hint_Text.setText("4.3.6");
                    String cat_hit = getIntent().getStringExtra("coll_id");
                    // MainActivity sends "scrollToBottom" for its About menu item and an empty
                    // string otherwise; posting to the ScrollView delays the ViewTask until the
                    // view has been laid out.
                    if (cat_hit.equalsIgnoreCase("scrollToBottom")) {
                        scrollView.post(new ViewTask(scrollView, version_hint_Text, 9, false));
                    }

                    CardView card_span = findViewById(R.id.ic_card_span);
                    card_span.setOnClickListener(new HelperClickListener(this, 7));

                    CardView card_mode = findViewById(R.id.ic_card_mode);
                    card_mode.setOnClickListener(new HelperClickListener(this, 0));

                    // Set the SEARCH KEYWORD
                    final CardView setDefaultCard = findViewById(R.id.ic_card_default);
                    // The card is hidden, yet its text and click listener are still set below, so
                    // showing it again needs no other change.
                    setDefaultCard.setVisibility(View.GONE);
                    final TextView setDefaultText = findViewById(R.id.id_default_hint);
                    SharedPreferences pref = getSharedPreferences("sharedpref", MODE_PRIVATE);
                    String myDefault = pref.getString("DefaultWord", "");
                    // With nothing stored under "DefaultWord" the hint ends with "(current: )".
                    setDefaultText.setText("Choose the default search. (current: " + myDefault + ")");

                    setDefaultCard.setOnClickListener(new DefaultSearchClickListener(this, setDefaultText));

                    // Set the SAFE-MODE
                    final CardView safeModeCard = findViewById(R.id.ic_card_safe);
                    final TextView safeModeText = findViewById(R.id.id_safe_hint);
                    int currentSafeModeId = getSharedPreferences("sharedpref", MODE_PRIVATE).getInt("safeModeId", 0);
                    final String[] safeModeHint = {
                            "Show all images.",
                            "Show only images suitable for all ages."
                    };
                    // The stored safeModeId is used directly as an index, so only 0 and 1 fit the
                    // two-entry hint array.
                    safeModeText.setText(safeModeHint[currentSafeModeId]);

                    safeModeCard.setOnClickListener(new SafeModeClickListener(this, safeModeHint, currentSafeModeId, safeModeText));

                    // AD SETTINGS - only shown for consent status 3
                    final CardView cardAdSettings = findViewById(R.id.id_card_ad_settings);
                    cardAdSettings.setVisibility(View.GONE);

                    com.google.android.gms.internal.consent_sdk.c_2 consentInformation =
                            com.google.android.gms.internal.consent_sdk.c_2.c(this);
                    // The value is read through the consent SDK's internal classes; the
                    // ad-settings card is shown only when it equals 3.
                    int privacyRequired = ((a3_2) ((d7_2) consentInformation.h).c()).b();

                    if (privacyRequired == 3) {
                        cardAdSettings.setVisibility(View.VISIBLE);
                        cardAdSettings.setOnClickListener(new HelperClickListener(this, 1));
                    }

                    break;
                case "toFavorite":
                    mytitle.setText("Favorites");
                    recyclerView.setVisibility(View.VISIBLE);
                    view_setting.setVisibility(View.GONE);

                    recyclerView.setHasFixedSize(false);
                    // Column count comes from the "spanCount" preference, 2 if unset, and the same
                    // count is handed to FavoriteSpanLookup.
                    int mySpan = getSharedPreferences("sharedpref", MODE_PRIVATE).getInt("spanCount", 2);
                    final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mySpan);
                    gridLayoutManager.setSpanSizeLookup(new FavoriteSpanLookup(mySpan, 0, HelperActivity.this));
                    recyclerView.setLayoutManager(gridLayoutManager);

                    // Same coloring loop as the settings branch; cardIndex still starts at 0 here
                    // because only one branch runs per launch.
                    ArrayList arrayLists = new FavoritesDb(this).getFavorites();
                    for (int k = 0; k < arrayLists.size(); k++) {
                        ImageModel favorite = (ImageModel) arrayLists.get(k);
                        ImageModel coloredFavorite;
                        if (cardIndex < 10) {
                            cardIndex++;
                        } else {
                            cardIndex = 1;
                        }
                        coloredFavorite = new ImageModel(favorite.url, favorite.userName, favorite.pixLink,
                                AppUtils.cardColor(cardIndex));
                        items.add(coloredFavorite);
                    }


                    // Only show ads if internet is available
                    if (AppUtils.isNetworkAvailable(this)) {
                        if (items.size() > 0) {
                            // EXISTS: Favorites with internet - show ads
                            adInsertIndex = AppUtils.bannerInterval(this) - 1;
                            int nextAdPosition = AppUtils.bannerInterval(this) - 1;

                            while (adInsertIndex <= items.size()) {
                                Display display = getWindowManager().getDefaultDisplay();
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                display.getMetrics(outMetrics);
                                float widthPixels = outMetrics.widthPixels;
                                float density = outMetrics.density;
                                // Screen width converted to density-independent units, for example
                                // 1080 px at density 2.75 gives 392.
                                int adWidth = (int) (widthPixels / density);

                                int adHeight = AdaptiveHeight.calculate(this, 0);
                                AdSize adSize;
                                // A return of -1 from AdaptiveHeight falls back to the static
                                // AdSize.k; otherwise a size is built from the computed width and
                                // height.
                                if (adHeight == -1) {
                                    adSize = AdSize.k;
                                } else {
                                    adSize = new AdSize(adWidth, 0);
                                    adSize.f = adHeight;
                                    adSize.e = true;
                                }

                                BaseAdView adView = new AdView(this);
                                adView.setAdSize(adSize);
                                adView.setAdUnitId(getString(R.string.large_banner_fav_id)); // custom ad key
                                // Inserting shifts later favorites one place right, which is why
                                // the next index adds the full interval.
                                items.add(adInsertIndex, adView);
                                adInsertIndex = adInsertIndex + AppUtils.bannerInterval(this);
                            }

                            // nextAdPosition keeps the first banner index, since adInsertIndex has
                            // moved past the list by now; the task runs on the main thread 3000 ms
                            // later.
                            new Handler(Looper.getMainLooper()).postDelayed(new HelperTask(this, nextAdPosition, 1), 3000);

                            WallpaperAdapter myImageAdapter = new WallpaperAdapter(items, this, recyclerView);
                            recyclerView.setAdapter(myImageAdapter);
                        } else {
                            // EMPTY: Favorites with internet - show message
                            items.add(new MessageItem(R.drawable.no_fav, Gravity.CENTER, "No favorite photos", "When you find photo you like, click Add to favorite (by click the heart icon) to see it here."));
                            WallpaperAdapter myImageAdapter = new WallpaperAdapter(items, this, recyclerView);
                            recyclerView.setAdapter(myImageAdapter);
                        }
                    } else {
                        // EMPTY: Favorites without internet - show simple message
                        items.clear();
                        items.add(new MessageItem(R.drawable.no_internet, Gravity.CENTER, "No internet connection", "You're offline. Check mobile data or Wi-Fi and try again."));
                        WallpaperAdapter myImageAdapter = new WallpaperAdapter(items, this, recyclerView);
                        recyclerView.setAdapter(myImageAdapter);
                    }

                    // After adapter is set up, check for pending auto-open
                    SharedPreferences restartPrefs = getSharedPreferences("WALLPAPER_RESTART_PREF", MODE_PRIVATE);
                    boolean shouldAutoOpen = restartPrefs.getBoolean("from_favorites", false);

                    // The restore needs both the flag and a saved URL; the keys are removed before
                    // the viewer is built so a later launch does not reopen the same image.
                    if (shouldAutoOpen) {
                        String savedUrl = restartPrefs.getString("saved_img_url", null);
                        int forcedPosition = restartPrefs.getInt("forced_scroll_pos", -1);
                        int desiredScrollPos = restartPrefs.getInt("fav_scroll_pos", 0);

                        if (savedUrl != null) {
                            String userName = restartPrefs.getString("saved_user_name", "Unknown");
                            String pixLink = restartPrefs.getString("saved_pix_link", "");

                            // apply() writes asynchronously, so the removals are visible in memory
                            // at once even before they reach disk.
                            restartPrefs.edit()
                                    .remove("saved_img_url")
                                    .remove("saved_img_list")
                                    .remove("saved_user_name")
                                    .remove("saved_pix_link")
                                    .remove("from_favorites")
                                    .remove("fav_scroll_pos")
                                    .remove("forced_scroll_pos")
                                    .apply();

                            // Color 0 is passed because the restored image is shown in the viewer,
                            // not as a grid card.
                            ImageModel img = new ImageModel(
                                    savedUrl,
                                    userName,
                                    pixLink,
                                    0);

                            // Only ImageModel URLs are kept, so banners and message items never
                            // become viewer pages; offline this list is empty.
                            ArrayList<String> urlOnlyList = new ArrayList<>();

                            // We already have 'items' ready in this scope!
                            for (Object item : items) {
                                if (item instanceof ImageModel) {
                                    urlOnlyList.add(((ImageModel) item).url);
                                }
                            }

                            try {
                                ImageOverlayView overlayView = new ImageOverlayView(HelperActivity.this);
                                overlayView.setUrls(img);
                                overlayView.setFullImageList(urlOnlyList);
                                overlayView.setIsFromFavorites(true);

                                FavoritesDb favoritesDb = new FavoritesDb(this);
                                if (favoritesDb.isFavorite(savedUrl)) {
                                    overlayView.setFavIcon(R.drawable.ic_favorited);
                                } else {
                                    overlayView.setFavIcon(R.drawable.ic_favorite);
                                }

                                overlayView.setup();

                                // If the saved URL is no longer among the favorites, indexOf gives
                                // -1 and the viewer starts at 0.
                                int idx = urlOnlyList.indexOf(savedUrl);
                                int fullIdx = (idx != -1) ? idx : 0;
                                overlayView.setCurrentScrollPosition(fullIdx);

                                ImageViewerBuilder builder = new ImageViewerBuilder(HelperActivity.this, urlOnlyList);
                                builder.overlayView = overlayView;
                                builder.startPosition = fullIdx;
                                builder.imageChangeListener = new ViewerCallback(HelperActivity.this, urlOnlyList,
                                        overlayView, favoritesDb, 22);
                                builder.dismissListener  = new DismissAction(5, HelperActivity.this);
                                builder.hideStatusBar  = false;

                                builder.show();

                                // forced_scroll_pos wins unless it is -1; for example forced -1
                                // and saved 14 scrolls to 14, 200 ms after the viewer is shown.
                                int forcedPos = forcedPosition != -1 ? forcedPosition : desiredScrollPos;
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    recyclerView.scrollToPosition(forcedPos);
                                }, 200);

                            } catch (Exception e) {
                                // Any failure while building the viewer is logged only; the grid
                                // set up above stays usable.
                                Log.e("HelperActivity", "Failed to restore", e);
                            }
                        }
                    }

                    break;
            }
        } else {
            Toast.makeText(this, "Null extra", Toast.LENGTH_SHORT).show();
        }

        ImageView backImg = findViewById(R.id.imgBack);
        // The toolbar back icon ends the screen the same way as the system back press.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(returnResult);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // Get the first visible item position from the GridLayoutManager
                int firstVisiblePos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Save it so the scroll position can be restored later
                getSharedPreferences("WALLPAPER_RESTART_PREF", Context.MODE_PRIVATE)
                        .edit().putInt("fav_scroll_pos", firstVisiblePos).apply();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }


    /**
     * The parameter shadows the field; on true, the Intent carries result "true", which
     * MainActivity's onActivityResult uses to restart itself.
     */
    public void finishWithResult(boolean returnResult) {

        if (returnResult) {
            Intent intent = new Intent();
            intent.putExtra("result", "true");

            // Set result intent
            setResult(Activity.RESULT_OK, intent);

            finish();
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }

    }


    /**
     * Walks the mixed list from index i: an AdView at i gets a FavoriteAdListener holding i and
     * the list, then a load request; any other item makes the search jump ahead by bannerInterval,
     * and an index past the end stops it. With the example list above, a call with 4 loads the
     * banner at 4 directly.
     */
    public void loadAdAt(int i, List list) {
        if (i >= list.size()) {
            return;
        }
        Object item = list.get(i);
        if (item instanceof AdView) {
            BaseAdView adView = (BaseAdView) item;
            adView.setAdListener(new FavoriteAdListener(this, i, list, 0));
            AdRequest adRequest = new AdRequest(new AdRequestBuilder(0));
            adView.loadAd(adRequest);
        } else {
            this.loadAdAt(i + AppUtils.bannerInterval(this), list);
        }
    }


}
