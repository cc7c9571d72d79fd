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
 * Same copy-from-assets scheme as FixtureDbAdapter_AM, on its own file. createDataBase must run
 * first.
 */
public class FixtureDbAdapter_EN extends SQLiteOpenHelper{

    public static final String KEY_DATES = "dates";
    public static final String KEY_TEAM1 = "team1";
    public static final String KEY_TEAM2 = "team2";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TIMES = "times";
    public static final String KEY_STADIUM = "groups";
    public static final String KEY_PIC1 = "pic1";
    public static final String KEY_PIC2 = "pic2";
    private static final String DB_NAME = "EthioLeague_EN.sqlite";

    public static final String SQLITE_TABLE = "FixdTB";
    private final String DB_PATH;
    private final Context context;
    private SQLiteDatabase db;

    public FixtureDbAdapter_EN (Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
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

                // Error is unchecked, so catch blocks for IOException miss a failed copy. The
                // part-copied file is deleted first, so the next run copies again.
                new File(DB_PATH + DB_NAME).delete();
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Any existing file counts as present and is never copied again; a failed copy deletes its
     * file, so that one is copied again.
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
        // Keeps write-ahead logging off, so the data stays in the single copied file.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Empty, so a version bump leaves the copied file untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public Cursor getData(){
        String myPath = DB_PATH + DB_NAME;
        // Closes any earlier handle and assigns db. byTeams reads through it, so getData or
        // fetchAllFixtures must be called first.
        if (db != null) db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        return cursor;
    }

    public Cursor byTeams(String team) throws SQLException{
        Cursor mCursor;
        // A null or empty argument returns every row. Otherwise it returns rows where the team is
        // team1 or team2.
        if(team == null || team.length() ==0){
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE, null);
        }else{
            mCursor = db.rawQuery("SELECT * FROM " + SQLITE_TABLE + " WHERE " + KEY_TEAM1 + " = ?"
                    + " OR " + KEY_TEAM2 + " = ?", new String[]{team, team});
        }

        if (mCursor != null){
            // Leaves the cursor on the first row. With zero rows there is no current row.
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
