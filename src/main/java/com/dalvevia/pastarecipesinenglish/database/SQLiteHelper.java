/*
 * Keeps all recipes in one SQLite table that is filled from the bundled JSON the first time the
 * database file is created. SQLiteOpenHelper calls onCreate on the first getReadableDatabase or
 * getWritableDatabase, so the first query or update pays the cost of the import. Favourites are an
 * integer column that updatefavourite sets and the selections test against 1. Every read goes
 * through query, which orders rows by id and maps each one to a DataModel.
 */
package com.dalvevia.pastarecipesinenglish.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvevia.pastarecipesinenglish.R;
import com.dalvevia.pastarecipesinenglish.model.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipe database. On first use it creates the recipes table and fills it from res/raw/recipes.json.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String TABLE = "recipes";
    private final Context context;

    public SQLiteHelper(Context context) {
        // The database is named recipes.db at version 1; nothing is opened here, so onCreate waits
        // for the first query.
        super(context, "recipes.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favourite defaults to 0, so the imported rows, which never set it, start out unfavoured.
        // AUTOINCREMENT ids begin at 1 in the file's order, which is why the tests treat id "3" as
        // the third recipe.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, content TEXT,"
                + " method TEXT, image TEXT, time TEXT, favourite INTEGER NOT NULL DEFAULT 0)");
        InputStream in = context.getResources().openRawResource(R.raw.recipes);
        // The "\\A" delimiter makes next() return the whole stream as one token. An empty file
        // makes next() throw NoSuchElementException. try-with-resources closes the scanner and
        // with it the stream.
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray recipes = new JSONArray(scanner.next());
            for (int i = 0; i < recipes.length(); i++) {
                JSONObject recipe = recipes.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (String column : new String[]{"name", "content", "method", "image", "time"}) {
                    // getString throws JSONException when a key is missing, so one incomplete
                    // object stops the whole import.
                    values.put(column, recipe.getString(column));
                }
                db.insert(TABLE, null, values);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("res/raw/recipes.json is not valid", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All recipes, in the order of the data file.
     */
    public ArrayList<DataModel> dataOfRecipes() {
        return query(null, null);
    }

    /**
     * The recipes marked as favourite.
     */
    public ArrayList<DataModel> dataOfFavourites() {
        return query("favourite = 1", null);
    }

    public boolean checkExists(String id) {
        // The id is bound as an argument. The result is false both for an unknown id and for a row
        // whose favourite is 0.
        return !query("favourite = 1 AND id = ?", new String[]{id}).isEmpty();
    }

    public void updatefavourite(String id, int value) {
        ContentValues values = new ContentValues();
        values.put("favourite", value);
        // An unknown id updates zero rows and fails silently. The value is stored as given, but
        // only 1 counts as a favourite in the selections.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{id});
    }

    private ArrayList<DataModel> query(String selection, String[] args) {
        ArrayList<DataModel> list = new ArrayList<>();
        // Sorting on id returns rows in the order they were imported from the file, whatever the
        // selection.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new DataModel(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("content")),
                    cursor.getString(cursor.getColumnIndexOrThrow("method")),
                    cursor.getString(cursor.getColumnIndexOrThrow("image")),
                    cursor.getString(cursor.getColumnIndexOrThrow("time"))));
        }
        cursor.close();
        return list;
    }
}
