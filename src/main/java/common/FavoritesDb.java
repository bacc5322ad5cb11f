/*
 * Stores favourite wallpapers in one SQLite table, one row per URL. Reads return ImageModel
 * objects in the order they were added, with colour 0. Writes ignore a URL that is already
 * present, and removal goes by URL.
 */
package common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favorite wallpapers, kept in SQLite in the order they were added.
 */
public class FavoritesDb extends SQLiteOpenHelper {

    public FavoritesDb(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE url column, together with CONFLICT_IGNORE in addFavorite, keeps one row per
        // URL. The autoincrement id records the order of addition.
        db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, user_name TEXT, pix_link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList getFavorites() {
        ArrayList<ImageModel> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading throws. An empty table gives an
        // empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT url, user_name, pix_link FROM favorites ORDER BY id", null)) {
            while (c.moveToNext()) {
                list.add(new ImageModel(c.getString(0), c.getString(1), c.getString(2), 0));
            }
        }
        return list;
    }

    public boolean isFavorite(String url) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM favorites WHERE url = ?", new String[]{url})) {
            return c.moveToFirst();
        }
    }

    public void addFavorite(ImageModel image) {
        ContentValues values = new ContentValues();
        values.put("url", image.url);
        values.put("user_name", image.userName);
        values.put("pix_link", image.pixLink);
        // Adding a URL that is already stored leaves the existing row, and so its place in the
        // order, unchanged. A URL that is removed and added again gets a new id and moves to the
        // end.
        getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String url) {
        getWritableDatabase().delete("favorites", "url = ?", new String[]{url});
    }
}
