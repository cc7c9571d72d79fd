/*
 * Rewrites the word1 and word2 columns of the FixdTB table in a SQLite database on external
 * storage, replacing characters with strings from static lookup maps, and exposes those string
 * conversions directly. EncoderTask runs the job off the main thread. encodeDB first copies the
 * database from the app assets if no file exists at DB_PATH, then opens it and updates each row.
 * encrypt swaps single characters for map values, while decrypt gathers tokens running from '$' to
 * '#' and swaps them back through decoderLatinMap.
 */
package com.fentavan.ethiopian_soccer_league.Formula;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class Encrypto_EN {

    private static final String TAG = "Encrypto_EN";

    /*
     * Hash table maps character (KEY), for encoding/decoding, into a replacement string after encoding (VALUE). */
    private static final HashMap<String, String> encoderLatinMap = new HashMap<>();
    private static final HashMap<String, String> decoderLatinMap = new HashMap<>();

    private static final HashMap<String, String> encoderAmharicMap = new HashMap<>();
    private static final HashMap<String, String> decoderAmharicMap = new HashMap<>();

    private static final String DB_COLUMN_ID = "_id";
    private static final String DB_COLUMN_WORD1 = "word1";
    private static final String DB_COLUMN_WORD2 = "word2";
    private static final String DB_NAME = "EthioLeague_EN.sqlite";

    /**
     * Resolved once, when the class loads, to a file directly under the external storage root; the
     * existence check, the asset copy and openDatabase all use this one path.
     */
    private static final String DB_PATH = Environment.getExternalStorageDirectory() + File.separator + DB_NAME;
    private static final char CHAR_START = '$';
    private static final char CHAR_END = '#';

    public static String encryptLatin(String str) {
        return encrypt(str, encoderLatinMap);
    }
    public static String decryptLatin(String str) {
        // Only the Latin decoder map is consulted here.
        return decrypt(str);
    }
    public static String encryptAmharic(String str) {
        return encrypt(str, encoderAmharicMap);
    }
    private static String encrypt(String input, HashMap<String, String> map) {
        if (input != null) {
            String output = input;
            // iterates over the string as it is being replaced
            for (int i=0; i<output.length();i++) {
                String currentChar = String.valueOf(output.charAt(i));
                String replacementStr = map.get(currentChar);
                if (replacementStr != null) {
                    output = output.replace(currentChar, replacementStr);
                }
            }
            return output;
        } else {
            return null;
        }
    }
    private static String decrypt(String input) {
        if (input != null) {
            String output = input;
            char curChar;
            ArrayList<String> encodedChars = new ArrayList<>();
            boolean charStart = false;
            String tmpStr = "";
            // first collect the encoded tokens ($....#) into array
            for (int i=0; i<output.length();i++) {
                curChar = output.charAt(i);
                if (curChar == CHAR_START) {
                    charStart = true;
                    tmpStr = String.valueOf(curChar);
                } else if (curChar == CHAR_END) {
                    tmpStr = tmpStr + curChar;
                    encodedChars.add(tmpStr);
                    charStart = false;
                } else if (charStart) {
                    tmpStr = tmpStr + curChar;
                }
            }
            String decoded;
            // Each token is replaced everywhere it occurs, so a repeated token is already gone
            // when its duplicate entry comes up; tokens missing from the map stay unchanged.
            for (String item : encodedChars) {
                decoded = decoderLatinMap.get(item);
                if (decoded != null) {
                    output = output.replace(item, decoded);
                }
            }
            return output;
        } else {
            return null;
        }
    }
    private static void encodeDB(Context c) {
        int affectedRow = 0;
        int total = 0;
        // first check if database already exists. If not create
        createDataBaseIfNotExist(c);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

        String query = "SELECT * FROM FixdTB";
        // Cursor object
        Cursor cursor = db.rawQuery(query, null);
        // make sure we have a resultset
        if (cursor != null) {
            String pk, word1, word2;
            // Nothing marks a row as done, so each run encodes the values stored by the previous
            // run again.
            while (cursor.moveToNext()) {
                pk = cursor.getString(cursor.getColumnIndex(DB_COLUMN_ID));
                word1 = cursor.getString(cursor.getColumnIndex(DB_COLUMN_WORD1));
                word2 = cursor.getString(cursor.getColumnIndex(DB_COLUMN_WORD2));
                word1 = encryptLatin(word1);
                word2 = encryptAmharic(word2);
                ContentValues cv = new ContentValues();
                cv.put(DB_COLUMN_WORD1, word1);
                cv.put(DB_COLUMN_WORD2, word2);
                // Rows are matched by _id, and the count returned, normally 1, is added to the
                // logged total.
                affectedRow = db.update("FixdTB", cv, "_id=?", new String[]{pk});
                Log.d(TAG, pk + " Affected " + affectedRow);
                total += affectedRow;
            }
            cursor.close();
            db.close();
            Log.d(TAG, "Updated " + total + " rows");
        }
    }

    private static void createDataBaseIfNotExist(Context c) {
        File dbFile = new File(DB_PATH);
        // An existing file is kept as it is, even if it differs from the asset; any copy failure
        // becomes an Error.
        if (!dbFile.exists()) {
            try {
                copyDataBase(c);
            } catch (Exception e) {
                throw new Error("Error copying database");
            }
        }
    }

    private static void copyDataBase(Context c) throws Exception {
        InputStream myInput = c.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(DB_PATH);
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is written as read.
            while ((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    public static class EncoderTask extends AsyncTask<Context, Void, Void> {
        @Override
        protected Void doInBackground(Context... context) {
            // Only the first Context passed to execute is used, so at least one must be supplied.
            Encrypto_EN.encodeDB(context[0]);
            return null;
        }
    }

}
