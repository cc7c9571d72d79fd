package com.fentavan.ethiopian_soccer_league.Algorithm;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FixtureDbAdapter_A extends SQLiteOpenHelper {
    private static final String DB_NAME = "EthioHigherLeagueDB_A.sqlite";
    private final String DB_PATH;
    public static final String EthioLeague_AM = "EthioLeague_AM";
    public static final String EthioLeague_EN = "EthioLeague_EN";
    public static final String EthioLeague_OR = "EthioLeague_OR";
    /*schedule*/
    public static final String KEY_WEEKS = "game";
    public static final String KEY_DATES = "dates";
    public static final String KEY_TIMES = "times";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TEAM1 = "team1";
    public static final String KEY_TEAM2 = "team2";
    public static final String KEY_STADIUM = "groups";
    public static final String KEY_PIC1 = "pic1";
    public static final String KEY_PIC2 = "pic2";
    private final Context context;
    private SQLiteDatabase db;

    public FixtureDbAdapter_A(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            //do nothing - database already exist
        } else {
            //By calling this method and empty database will be created into the default system path
            //of your application so we are going to be able to overwrite that database with our database.
            //It is closed again before the copy.
            this.getReadableDatabase();
            this.close();
            // An IOException is rethrown as an unchecked Error, so callers cannot catch it as
            // IOException. The part-copied file is deleted first, so the next run copies again.
            try {
                copyDataBase();
            } catch (IOException e) {
                new File(DB_PATH + DB_NAME).delete();
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        boolean checkExist;
        // Only existence is checked; a failed copy deletes its file, so it is copied again.
        checkExist = new File(DB_PATH + DB_NAME).exists();
        return checkExist;
    }


    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        InputStream mInput = context.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, which ends the loop; only mLength bytes are written
        // because the last chunk of the 1024-byte buffer may be partly filled.
        try {
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        } finally {
            mOutput.close();
            mInput.close();
        }
    }

    public Cursor getData() {
        String myPath = DB_PATH + DB_NAME;
        // This closes and replaces the db field; byMonths, byWeeks, thisMonthsByTeam and byTeams
        // all read that field, so getData or fetchAllFixtures must run first.
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT * FROM " + EthioLeague_AM;
        Cursor c = db.rawQuery(query, null);
        return c;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // do nothing
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the database in rollback-journal mode, so its contents stay in the single file
        // that checkDataBase and copyDataBase work with.
        db.disableWriteAheadLogging();
    }

    /*Get matches whose first team matches the given LIKE pattern*/
    public Cursor byMonths(String teamPattern) throws SQLException {
        Cursor mCursor = null;
        if (teamPattern != null && teamPattern.length() != 0) {
            // The caller supplies any % or _ wildcards; null or empty returns every row.
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM + " WHERE " + KEY_TEAM1 + " like ?", new String[]{teamPattern});
        } else {
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM, null);
        }
        if (mCursor != null) {
            // On an empty result moveToFirst returns false, but the cursor is still returned.
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    public Cursor byWeeks(String week) throws SQLException {
        Cursor mCursor = null;
        if (week != null && week.length() != 0) {
            // Exact match on the game column; null or empty returns every row.
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM + " WHERE " + KEY_WEEKS + " = ?", new String[]{week});
        } else {
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM, null);
        }
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /*Get matches filter by the 1st team name*/
    public Cursor thisMonthsByTeam(String team) throws SQLException {
        Cursor mCursor = null;
        // There is no fallback to all rows here; String.valueOf turns null into the text "null",
        // which matches only rows holding that text.
        mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM + " WHERE " + KEY_TEAM1 + " = ?", new String[]{String.valueOf(team)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    /*Get matches in which the given team plays as either side*/
    public Cursor byTeams(String team) throws SQLException {
        Cursor mCursor = null;
        if (team != null && team.length() != 0) {
            // The same team is bound to both placeholders, for the team1 and team2 sides.
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM + " WHERE " + KEY_TEAM1 + " = ? OR " + KEY_TEAM2 + " = ?", new String[]{team, team});
        } else {
            mCursor = db.rawQuery("SELECT * FROM " + EthioLeague_AM, null);
        }
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchAllFixtures() {
        String myPath = DB_PATH + DB_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        String selectQuery = "SELECT * FROM " + EthioLeague_AM;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }
}
