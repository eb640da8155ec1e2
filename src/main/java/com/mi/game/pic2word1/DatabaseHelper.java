/*
 * Serves the quiz rows from a prebuilt SQLite file packed in the app's assets. createDataBase
 * copies that file byte for byte into the database folder once, and getQuizData then opens it
 * through the helper, which finds the copy under the same name. The file arrives ready-made, so
 * onCreate and onUpgrade do nothing. createDataBase must therefore run before getQuizData, or the
 * helper opens a new empty database that has no quiz table.
 */
package com.mi.game.pic2word1;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the quiz database that ships in assets, copied once to the app's database path.
 */
class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "quiz.db";
    private Context context;

    DatabaseHelper(Context context) {
        // Version 1 with the default cursor factory; since onUpgrade is empty and createDataBase
        // keeps any existing file, raising this number would not bring in a newer asset.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Copy the bundled database unless a copy is already there; a failed copy is removed.
     */
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Any existing file is kept as it is, which is what limits the copy to the first start.
        if (file.exists()) {
            return;
        }
        // The result of mkdirs is not checked; if the folder cannot be made, FileOutputStream
        // throws and the catch below handles it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at the end of the stream; it returns 0 only for an empty buffer, so
            // with 4096 bytes the loop ends only at the end of the asset.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A part copy would pass the check above on the next start, so it goes.
            file.delete();
            throw e;
        }
    }

    /**
     * All quizzes, in order.
     */
    public List<NotesData> getQuizData() {
        List<NotesData> list = new ArrayList<>();
        // Columns are read by position, so this SELECT's order must match the NotesData
        // constructor: image, image2, answer, hint, hint2; ORDER BY id keeps list positions the
        // same on every run.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT image, image2, answer, hint, hint2 FROM quiz ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new NotesData(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        // The helper's database is closed after each read, and the next call reopens it; an empty
        // table gives an empty list.
        close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
