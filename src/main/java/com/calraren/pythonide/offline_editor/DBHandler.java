/*
 * Stores offline projects in one SQLite table and serves the screens that create, list, edit,
 * share and delete them. Each method opens the database through the helper, runs one query or
 * write, and closes it again, so no connection is held between calls.
 * CreateNewOfflineProjectActivity calls addNewProject and then getLastProjectId to learn the new
 * row's id. readCourses feeds the list screen, and updateProject writes either the details or the
 * code, depending on its updateCode switch.
 */
package com.calraren.pythonide.offline_editor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * DB_NAME and DB_VERSION identify the database file; raising DB_VERSION makes onUpgrade run on
     * existing installs, which drops every stored project.
     */
    private static final String DB_NAME = "html_editor_db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "user_projects";
    /**
     * The where-clauses below write the id column literally as id rather than through ID_COL.
     */
    private static final String ID_COL = "id";
    private static final String TITLE_COL = "project_title";
    private static final String DESCRIPTION_COL = "project_description";
    private static final String CODE_COL = "project_code";
    private static final String LAST_MODIFIED_COL = "last_modified";

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // AUTOINCREMENT keeps SQLite from reusing an id even after a delete, so the largest id
        // belongs to the newest remaining row, which getLastProjectId relies on.
        String query = "CREATE TABLE " + TABLE_NAME +
                " (" + ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                TITLE_COL + " TEXT," +
                DESCRIPTION_COL + " TEXT," +
                CODE_COL + " TEXT," +
                LAST_MODIFIED_COL + " TEXT)";



        // onCreate runs only when the database file does not exist yet.
        db.execSQL(query);
    }


    public void addNewProject(String title, String description) {

        // The stamp is a two-digit day, the month's short name in the device's default locale and
        // a four-digit year, joined by dashes and stored as plain text.
        SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MMM");
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

        String lastModified = formatterDay.format(new Date()) + "-" +
                formatterMonth.format(new Date()) +"-" + formatterYear.format(new Date());


        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TITLE_COL, title);
        values.put(DESCRIPTION_COL, description);
        // Every new project starts with this one-line program as its code.
        values.put(CODE_COL, "print('Hello, World!')");
        values.put(LAST_MODIFIED_COL, lastModified);

        db.insert(TABLE_NAME, null, values);

        db.close();

    }//end addNewProject










    /**
     * A subscription of 1 returns every project sorted by title. Any other value, including the
     * default 100 the list screen passes when no status is saved, returns only the row with the
     * lowest id, the oldest remaining project. An empty table gives an empty list, because
     * moveToFirst returns false and the loop never runs.
     */
    public ArrayList<ProjectModal> readCourses(int subscription) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor;

        //if user is subscribed, get all projects
        if(subscription == 1){
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY "
                    + TITLE_COL, null);

        }
        //if user is not subscribed, get only 1 project
        else{
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " ORDER BY "
                    + ID_COL + " LIMIT 1 ", null);
        }




        ArrayList<ProjectModal> projectModalArrayList = new ArrayList<>();


        if (cursor.moveToFirst())
            do {
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                projectModalArrayList.add(new ProjectModal(cursor.getInt(cursor.getColumnIndex(ID_COL)),
                        cursor.getString(cursor.getColumnIndex(TITLE_COL)),
                        cursor.getString(cursor.getColumnIndex(DESCRIPTION_COL)),
                        cursor.getString(cursor.getColumnIndex(CODE_COL)),
                        cursor.getString(cursor.getColumnIndex(LAST_MODIFIED_COL))));



            }
            while (cursor.moveToNext());


        cursor.close();
        return projectModalArrayList;
    }//end readCourses







    //update a project
    //if updateCode is 1, only the title and description are updated, otherwise only the code.
    public void updateProject(int idProject, String projectTitle, String projectDescription, String projectCode,
    int updateCode) {
        // This is the same date stamp as in addNewProject, refreshed on every update.
        SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MMM");
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");

        String lastModified = formatterDay.format(new Date()) + "-" +
                formatterMonth.format(new Date()) +"-" + formatterYear.format(new Date());

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // With updateCode 1, the code column is left as it is, so the empty projectCode that
        // CreateNewOfflineProjectActivity passes is never written. Any other value changes only
        // the code and leaves the title and description alone.
        if(updateCode == 1) {
            values.put(TITLE_COL, projectTitle);
            values.put(DESCRIPTION_COL, projectDescription);

        }else{
            values.put(CODE_COL, projectCode);
        }
        values.put(LAST_MODIFIED_COL, lastModified);

        // An id that matches no row updates nothing and raises no error.
        db.update(TABLE_NAME, values, "id=?", new String[]{String.valueOf(idProject)});

        db.close();
    }




    public void deleteProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(id)});

        db.close();
    }




    public long getTotalNumberOfProjects(){

        SQLiteDatabase db = this.getReadableDatabase();

        // Counts the rows without loading them. The create screen lets a non-subscribed user add a
        // project only while this count is 0.
        long rows = DatabaseUtils.queryNumEntries(db, TABLE_NAME);

        db.close();

        return rows;
    }




    //get the id of the previously inserted project
    public int getLastProjectId(){

        SQLiteDatabase db = this.getReadableDatabase();

        //get the cursor containing the project with the largest ID
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = (SELECT MAX(id) FROM " + TABLE_NAME + ")", null);

        // If the table is empty, id stays 0. AUTOINCREMENT ids start at 1, so 0 never names a real
        // project.
        int id = 0;
        if (cursor.moveToFirst()) {
            do {
                //get the information
                id = cursor.getInt(cursor.getColumnIndex(ID_COL));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return id;
    }










    //get the project code
    public String getProjectCode(int id){

        SQLiteDatabase db = this.getReadableDatabase();

        //get the cursor containing the project with the specific ID
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + id, null);

        // Returns an empty string when no project has this id. Because id is the primary key, the
        // loop reads at most one row.
        String projectCode = "";
        if (cursor.moveToFirst()) {
            do {
                //get the code
                projectCode = cursor.getString(cursor.getColumnIndex(CODE_COL));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return projectCode;
    }










    //get the project title
    public String getProjectTitle(int id){

        SQLiteDatabase db = this.getReadableDatabase();

        //get the cursor containing the project with the specific ID
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + id, null);

        // As in getProjectCode, this gives an empty string when the id matches no row.
        String projectTitle = "";
        if (cursor.moveToFirst()) {
            do {
                //get the title
                projectTitle = cursor.getString(cursor.getColumnIndex(TITLE_COL));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return projectTitle;
    }








    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping the table deletes all saved projects before onCreate builds an empty one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        onCreate(db);
    }
}//end DBHandler
