/*
 * SQLite helper for one user_projects table that holds each project's title, description, code and
 * last-modified text. The readers look up a single column by integer id and return an empty string
 * when no row matches. updateProject writes either the descriptive fields or the code, depending
 * on the view mode. The schema is created in onCreate, and onUpgrade drops and rebuilds it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings({"deprecation", "NullableProblems"})
public final class ProjectDatabaseHelper extends SQLiteOpenHelper {

    // Method to get the project code based on ID
    public String getProjectCode(int projectId) {
        SQLiteDatabase db = getReadableDatabase();
        String code = "";
        // The loop keeps the value from the last row read; because id is the primary key, at most
        // one row can match.
        Cursor cursor = db.rawQuery("SELECT * FROM user_projects WHERE id = " + projectId, null);
        if (cursor.moveToFirst()) {
            do {
                code = cursor.getString(cursor.getColumnIndex("project_code"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The result stays empty when no row has this id.
        return code;
    }

    public String getProjectDescription(int projectId) {
        String projectDescription = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM user_projects WHERE id = " + projectId;
        Cursor cursor = db.rawQuery(query,null);

        if (cursor.moveToFirst()) {
            do {
                projectDescription = cursor.getString(cursor.getColumnIndex("project_description"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectDescription;
    }

    public String getProjectTitle(int projectId) {
        String projectTitle = "";
        SQLiteDatabase db = this.getReadableDatabase();
        // Unlike the two readers above, this one selects only project_title and binds the id as a
        // query argument.
        String query = "SELECT project_title FROM user_projects WHERE id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(projectId)});

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("project_title");
            // getColumnIndex returns -1 for an unknown column, so the title then stays empty.
            if (columnIndex != -1) {
                projectTitle = cursor.getString(columnIndex);
            }
        }
        cursor.close();
        return projectTitle;
    }

    public void updateProject(int projectId, int viewMode, String projectTitle, String projectDescription, String projectCode) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateValues = new ContentValues();

        DateFormat day = new SimpleDateFormat("dd");
        DateFormat month = new SimpleDateFormat("MMM");
        DateFormat year = new SimpleDateFormat("yyyy");

        // The result has the form dd-MMM-yyyy. Each part calls new Date() again, and the month
        // abbreviation follows the default locale.
        String dateValue = day.format(new Date()) + "-" + month.format(new Date()) + "-" + year.format(new Date());

        // Mode 1 saves the title, the description and a fresh timestamp. Any other mode saves only
        // project_code and leaves last_modified unchanged.
        if (viewMode == 1) {
            updateValues.put("project_title", projectTitle);
            updateValues.put("project_description", projectDescription);
            updateValues.put("last_modified", dateValue);
        } else {
            updateValues.put("project_code", projectCode);
        }

        // When no row has the given id, nothing is changed.
        db.update("user_projects", updateValues, "id" + "=?" , new String[]{String.valueOf(projectId)});
        db.close();
    }

    public ProjectDatabaseHelper(Context context) {
        // The database file is html_editor_db at schema version 1, with the default cursor factory
        // (null).
        super(context, "html_editor_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableQuery = "CREATE TABLE user_projects (id INTEGER PRIMARY KEY AUTOINCREMENT, project_title TEXT,project_description TEXT,project_code TEXT,last_modified TEXT)";
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored project. The table is then recreated with the same
        // statement as onCreate, so the two strings must stay identical.
        String dropTableQuery = "DROP TABLE IF EXISTS user_projects";
        db.execSQL(dropTableQuery);
        String createTableQuery = "CREATE TABLE user_projects (id INTEGER PRIMARY KEY AUTOINCREMENT, project_title TEXT,project_description TEXT,project_code TEXT,last_modified TEXT)";
        db.execSQL(createTableQuery);
    }

}
