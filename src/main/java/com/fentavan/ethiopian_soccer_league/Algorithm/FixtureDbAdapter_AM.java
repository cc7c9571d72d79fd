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

/**
 * Opens a prebuilt SQLite file that is copied from assets into the app's databases directory, and
 * never creates a schema itself. createDataBase must run before getData or fetchAllFixtures.
 */
public class FixtureDbAdapter_AM extends SQLiteOpenHelper{

    public static final String KEY_WEEKS = "game";
    public static final String KEY_DATES = "dates";
    public static final String KEY_TEAM1 = "team1";
    public static final String KEY_TEAM2 = "team2";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TIMES = "times";
    /**
     * The column behind KEY_STADIUM is named "groups".
     */
    public static final String KEY_STADIUM = "groups";
    public static final String KEY_PIC1 = "pic1";
    public static final String KEY_PIC2 = "pic2";
    private static final String DB_NAME = "EthioLeague_AM.sqlite";

    public static final String SQLITE_TABLE = "FixdTB";
    private final String DB_PATH;
    private final Context context;
    private SQLiteDatabase db;

    public FixtureDbAdapter_AM(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // The folder of the file the helper creates from DB_NAME, so that checkDataBase and
        // copyDataBase see that same file.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if(dbExist) {

            //do nothing - database already exist
        } else {

            //Creates an empty database in the default path so it can be overwritten with the bundled one,
            //and closes it again before the copy.
            this.getReadableDatabase();
            this.close();

            try {

                copyDataBase();

            } catch (IOException e) {

                // Wrapped in Error, so callers that catch IOException do not see a failed copy. The
                // part-copied file is deleted first, so the next run copies again.
                new File(DB_PATH + DB_NAME).delete();
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Only existence is checked. A file of any size or content counts as present and is never
     * replaced; a failed copy deletes its file, so that one is copied again.
     */
    private boolean checkDataBase() {
        String myPath = DB_PATH + DB_NAME;
        File file = new File(myPath);
        return file.exists();
    }

    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams
            myOutput.close();
            myInput.close();
        }

    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps write-ahead logging off, so the data stays in the single file the copy wrote.
        db.disableWriteAheadLogging();
    }

    /**
     * Empty because the tables come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so raising the version leaves the copied file unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor getData(){
        String myPath = DB_PATH + DB_NAME;
        // Closes and replaces db on each call. The query methods use the last handle opened and
        // throw NullPointerException if none was opened.
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        return cursor;
    }

    public Cursor byMonths(String teamPattern) throws SQLException {
        Cursor mCursor;
        if(teamPattern == null || teamPattern.length() ==0){
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);

        }else{
            // LIKE with the argument as passed: without % or _ it matches team1 as a whole value,
            // ignoring ASCII case. A null or empty argument returns every row.
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE + " WHERE " + KEY_TEAM1
                    + " like ?", new String[]{teamPattern});

        }
        if (mCursor != null){
            // Leaves the cursor on the first row so it can be read without moving. With zero rows
            // there is no current row.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    public Cursor byWeeks(String week) throws SQLException {
        Cursor mCursor;
        if(week == null || week.length() ==0){
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        }else{
            // Filters on the "game" column (KEY_WEEKS).
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE + " WHERE " + KEY_WEEKS + " = ?", new String[]{week});

        }
        if (mCursor != null){
            mCursor.moveToFirst();
        }

        return mCursor;
    }
    public Cursor thisMonthsByTeam(String team) throws SQLException {
        Cursor mCursor;

        // There is no empty check here, and a null argument becomes the text "null".
        mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE + " WHERE " + KEY_TEAM1 + " = ?",
                new String[]{String.valueOf(team)});

        if (mCursor != null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    public Cursor byTeams(String team) throws SQLException{
        Cursor mCursor;
        if(team == null || team.length() ==0){
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        }else{
            // Matches the team on either side, so the argument is bound twice.
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE + " WHERE " + KEY_TEAM1 + " = ?"
                    + " OR " + KEY_TEAM2 + " = ?", new String[]{team, team});
        }

        if (mCursor != null){
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchAllFixtures(){
        String myPath = DB_PATH + DB_NAME;
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        Cursor mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

}
