/*
 * Owns game.db: the helper builds and seeds the tables, GameActivity stores the opened database in
 * the static field, and the DAOs run their updates through update.
 */
package com.vellavel.game.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

public class DBTool extends SQLiteOpenHelper
{
    /**
     * Null until GameActivity.onCreate sets it.
     */
    public static SQLiteDatabase database;

    public DBTool(Context context)
    {
        super(context, "game.db", null, 1);
    }

    public static void PRINTLN(String line)
    {
        Log.i("DBTool", line);
    }

    /**
     * Binds values to the ? marks in order from 1, each as a long, and returns the number of rows
     * changed; the statement closes on return.
     */
    public static int update(String sql, long... values)
    {
        try (SQLiteStatement statement = database.compileStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
            {
                statement.bindLong(i + 1, values[i]);
            }
            return statement.executeUpdateDelete();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // There is one user_data row, so UserData's UPDATE without WHERE changes just it; onCreate
        // runs only when game.db does not yet exist.
        db.execSQL("CREATE TABLE user_data (gold INTEGER)");
        db.execSQL("INSERT INTO user_data (gold) VALUES (?)", new Object[] {0});
        db.execSQL("CREATE TABLE challenge_item (id INTEGER PRIMARY KEY, hold_num INTEGER)");
        for (int id = 1; id <= 5; id++)
        {
            db.execSQL("INSERT INTO challenge_item (id, hold_num) VALUES (?, ?)", new Object[] {id, 0});
        }
        db.execSQL("CREATE TABLE user_item (id INTEGER PRIMARY KEY, name TEXT, hold_num INTEGER)");
        db.execSQL("INSERT INTO user_item (id, name, hold_num) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[] {600002, "翻倍", 0, 600003, "复活", 0});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
