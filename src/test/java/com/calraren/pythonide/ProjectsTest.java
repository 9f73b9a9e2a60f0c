/*
 * Drive the code-project screens the way a user reaches them, starting from Home: listing,
 * counting, searching and deleting projects, the free-tier rule that only one project may be
 * opened or created, the create form, starting from a template or an imported file, and sharing,
 * exporting and deleting from a project's own screen. Rows are written straight into the
 * user_projects table through ProjectDatabaseHelper, then each screen is reached by a click and
 * built from its started intent with next(). Stored code holds the TAG marker where the source had
 * newlines, and the tests both write that form and expect it back. Loading and filtering finish
 * asynchronously, so tests wait on the list's executor or poll with waitFor while draining the
 * main looper.
 */
package com.calraren.pythonide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.code_editor.CodeEditorActivity;
import com.calraren.pythonide.home_section.code_projects.CreateUpdateProjectDetailsActivity;
import com.calraren.pythonide.home_section.code_projects.ProjectTypeActivity;
import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;
import com.calraren.pythonide.home_section.code_projects.ViewCodeProjectActivity;
import com.calraren.pythonide.home_section.code_projects.code_project_template.CodeProjectTemplatesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.database.ProjectDatabaseHelper;
import programlist.ProgramViewHolder;
import texts.Messages;

/** The code-project screens, driven from the screen a user starts on. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    /**
     * Marker that stands for a newline in stored project code: import and template tests expect
     * every \n replaced by it, and share and export tests expect it turned back into \n.
     */
    private static final String TAG = "<ALOASK-NEW-LINE-TAG>";

    /**
     * The helper is opened on the same application the screens use, so rows inserted here are the
     * ones the screens load; Robolectric gives each test a new application, which is why each test
     * starts with an empty table.
     */
    private final ProjectDatabaseHelper database = new ProjectDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Inserts a row directly, bypassing the create form, and returns the new row id, which the
     * screens later receive as project_id; insert returns -1 on failure and the cast keeps it -1.
     */
    private int insertProject(String title, String description, String code) {
        ContentValues values = new ContentValues();
        values.put("project_title", title);
        values.put("project_description", description);
        values.put("project_code", code);
        values.put("last_modified", "01-Jan-2024");
        return (int) database.getWritableDatabase().insert("user_projects", null, values);
    }

    private long projectCount() {
        // Counts rows with a query on the table itself, so assertions see what is stored rather
        // than what the list shows.
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "user_projects");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition for up to 5 seconds, draining the main looper each round so results
     * posted back from a background thread get delivered, and sleeping 10 ms between rounds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            Thread.sleep(10);
        }
    }

    /** The screen the last one started, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Pops the oldest started intent not yet consumed; checking its component catches a click
        // that opened the wrong screen, and the built activity receives that intent's extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Home → Projects card, with the projects loaded. */
    private static ViewAllCodeProjectsActivity openProjects() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.projects_card).performClick();
        ViewAllCodeProjectsActivity list = next(home, ViewAllCodeProjectsActivity.class);
        // Waits on an empty task queued on the list's executor after the screen's own load, then
        // drains the looper so the rows and counts are bound before the test reads them.
        list.executor.submit(() -> { }).get();
        idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 480 by 2000 size so holders exist for the
        // positions shown; findViewHolderForAdapterPosition gives null for a position with no
        // laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Requires that a dialog was shown and is still open before reading its message.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void listShowsCountAndLimitAndFiltersByQuery() throws Exception {
        insertProject("Alpha calculator", "adds numbers", "print(1)");
        insertProject("Beta game", "", "print(2)");
        insertProject("Gamma notes", "a notebook", "print(3)");

        ViewAllCodeProjectsActivity list = openProjects();
        // Three rows give a count of "3" while limit_text reads "1", and the adapter still lists
        // all three rows.
        assertEquals("3", ((TextView) list.findViewById(R.id.count_text)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.limit_text)).getText().toString());
        assertEquals(3, list.projectsList.getAdapter().getItemCount());

        SearchView search = list.findViewById(R.id.searchViewProjects);
        // The lower-case query "beta" matches the title "Beta game"; with submit false, setQuery
        // filters through the text-change callback.
        search.setQuery("beta", false);
        waitFor(() -> list.projectsAdapter.getItemCount() == 1);
        TextView title = row(list.projectsList, 0).findViewById(R.id.itemProgramName);
        assertEquals("Beta game", title.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.error_view).getVisibility());

        // A query with no match empties the adapter and shows the error view with
        // no_results_found, a different text from the empty-table case below.
        search.setQuery("zzz", false);
        waitFor(() -> list.projectsAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_view).getVisibility());
        assertEquals(list.getString(R.string.no_results_found), list.infoView.messageView.getText().toString());
    }

    @Test
    public void emptyListSaysNoProjectsYet() throws Exception {
        // With no rows at all, the same error view carries no_recently_added instead.
        ViewAllCodeProjectsActivity list = openProjects();
        assertEquals(View.VISIBLE, list.findViewById(R.id.error_view).getVisibility());
        assertEquals(list.getString(R.string.no_recently_added), list.infoView.messageView.getText().toString());
    }

    @Test
    public void freeUserOpensTheFirstProjectAndIsAskedToUpgradeForTheRest() throws Exception {
        int first = insertProject("First", "the first", "print(1)");
        insertProject("Second", "", "print(2)");
        ViewAllCodeProjectsActivity list = openProjects();

        // The locked row's holder, bound again to the open project, shows it as open.
        ProgramViewHolder holder = (ProgramViewHolder) list.projectsList.getChildViewHolder(row(list.projectsList, 1));
        list.projectsAdapter.onBindViewHolder(holder, 0);
        assertNull(holder.statusIcon.getColorFilter());
        assertEquals(View.VISIBLE, holder.descriptionText.getVisibility());
        list.projectsAdapter.onBindViewHolder(holder, 1);

        // Clicking the locked second row shows the upgrade message and starts no screen.
        row(list.projectsList, 1).findViewById(R.id.itemLockedLayout).performClick();
        assertEquals(Messages.upgradeMessage, dialogMessage());
        assertNull(shadowOf(list).getNextStartedActivity());

        // The first row opens the project screen, and its projectId must equal the id that
        // insertProject returned.
        row(list.projectsList, 0).findViewById(R.id.itemLockedLayout).performClick();
        ViewCodeProjectActivity project = next(list, ViewCodeProjectActivity.class);
        assertEquals(first, project.projectId);
    }

    @Test
    public void deletingFromTheListAsksThenRemovesTheRow() throws Exception {
        insertProject("Keep", "", "print(1)");
        insertProject("Remove", "", "print(2)");
        ViewAllCodeProjectsActivity list = openProjects();

        // Clicking itemButtonShare on a row opens a confirmation; after OK, advancing the clock
        // 600 ms lets the work posted by OK run before the counts are read.
        row(list.projectsList, 1).findViewById(R.id.itemButtonShare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The table, the adapter and the count label must all drop from two to one.
        assertEquals(1, projectCount());
        assertEquals(1, list.projectsAdapter.getItemCount());
        assertEquals("1", ((TextView) list.findViewById(R.id.count_text)).getText().toString());
    }

    private static CreateUpdateProjectDetailsActivity openCreateForm() throws Exception {
        ViewAllCodeProjectsActivity list = openProjects();
        list.findViewById(R.id.create_button).performClick();
        return next(list, CreateUpdateProjectDetailsActivity.class);
    }

    @Test
    public void creatingTheFirstProjectStoresItAndOpensTheProjectType() throws Exception {
        CreateUpdateProjectDetailsActivity form = openCreateForm();
        EditText titleInput = form.findViewById(R.id.title_input);

        // With an empty title, the action button sets an error on the field and writes nothing.
        form.findViewById(R.id.action_button).performClick();
        assertNotNull(titleInput.getError());
        assertEquals(0, projectCount());

        titleInput.setText("My app");
        ((EditText) form.findViewById(R.id.description_input)).setText("First try");
        // With no project stored, the form inserts the row, starts the project type screen with
        // the new id and finishes itself.
        form.findViewById(R.id.action_button).performClick();

        assertEquals(1, projectCount());
        // The id is read back from the table, since the next screen must receive whatever id the
        // insert produced.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM user_projects", null);
        cursor.moveToFirst();
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        assertEquals("My app", cursor.getString(cursor.getColumnIndexOrThrow("project_title")));
        assertEquals("First try", cursor.getString(cursor.getColumnIndexOrThrow("project_description")));
        cursor.close();
        ProjectTypeActivity type = next(form, ProjectTypeActivity.class);
        assertEquals(id, type.projectId);
        assertTrue(form.isFinishing());
    }

    @Test
    public void secondProjectOnTheFreeTierShowsTheUpgradePrompt() throws Exception {
        // One stored project already uses the free allowance, so the second create is refused: the
        // count stays 1 and no screen opens.
        insertProject("Existing", "", "print(1)");
        CreateUpdateProjectDetailsActivity form = openCreateForm();
        ((EditText) form.findViewById(R.id.title_input)).setText("Another");
        form.findViewById(R.id.action_button).performClick();

        assertEquals(Messages.upgradeMessage, dialogMessage());
        assertEquals(1, projectCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** The project type screen as the create form opens it, with an option chosen and continued. */
    private static ProjectTypeActivity continueWith(int projectId, int option) {
        // Built directly with a project_id extra, as the create form passes it, so the type screen
        // is tested on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectTypeActivity.class);
        intent.putExtra("project_id", projectId);
        ProjectTypeActivity type = Robolectric.buildActivity(ProjectTypeActivity.class, intent).setup().get();
        // The option is selected first, and continue then acts on that choice.
        type.findViewById(option).performClick();
        type.findViewById(R.id.continue_button).performClick();
        return type;
    }

    @Test
    public void chosenTemplateIsTheCodeStoredAndTheEditorOpens() throws Exception {
        // The row starts with different code, so a matching read-back shows the import replaced
        // it.
        int id = insertProject("From template", "", "print('Hello, World!')");
        ProjectTypeActivity type = continueWith(id, R.id.startFromATemplateOption);
        CodeProjectTemplatesActivity templates = next(type, CodeProjectTemplatesActivity.class);
        RecyclerView grid = templates.findViewById(R.id.recyclerview_templates);

        row(grid, 1).performClick();
        // The premium tap at position 2 brings up a message containing "premium", and the import
        // that follows still stores the fibonacci sample.
        row(grid, 2).performClick();
        assertTrue(dialogMessage().contains("premium"));

        templates.findViewById(R.id.button_template_import).performClick();
        // The expected code is the asset file read from the source tree, trimmed, with each
        // newline replaced by TAG.
        String sample = new String(Files.readAllBytes(
                new File("src/main/assets/sample_python_programs/fibonacci_sequence.py").toPath()),
                StandardCharsets.UTF_8).trim();
        assertEquals(sample.replace("\n", TAG), database.getProjectCode(id));

        // Advancing 600 ms lets the posted start of the editor run before the intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertOpensEditor(templates, id);
    }

    /** The editor was asked for the project (the editor screen itself is tested elsewhere). */
    private static void assertOpensEditor(Activity from, int projectId) {
        // Only the intent is checked, not a built editor; a missing project_id extra would read as
        // -1 and fail the match.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(CodeEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(projectId, intent.getIntExtra("project_id", -1));
    }

    @Test
    public void importedFileIsStoredWithNewlineTagsAndTheEditorOpens() throws Exception {
        int id = insertProject("Imported", "", "print('Hello, World!')");
        ProjectTypeActivity type = continueWith(id, R.id.importCodeProjectOption);

        // Import requests a file with ACTION_GET_CONTENT for a result, and the test answers that
        // request with a file URI, as a picker would.
        Intent pick = shadowOf(type).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("script", ".py");
        // The file ends with a newline, yet the stored code ends in "print(x)" with no trailing
        // TAG: "x = 1\nprint(x)\n" is stored as "x = 1" + TAG + "print(x)".
        Files.write(file.toPath(), "x = 1\nprint(x)\n".getBytes(StandardCharsets.UTF_8));
        shadowOf(type).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals("x = 1" + TAG + "print(x)", database.getProjectCode(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertOpensEditor(type, id);
    }

    /** A folder the user picks for the export; it keeps the one file written into it. */
    public static class FolderProvider extends DocumentsProvider {
        /**
         * Display name from the last createDocument call, kept static so the test can read it
         * without holding the provider instance.
         */
        static String createdName;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The query methods return null; the export test only needs createDocument.
         */
        @Override
        public Cursor queryRoots(String[] projection) {
            return null;
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return null;
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            return null;
        }

        /**
         * Records the requested name and returns an id under the picked folder, so a title of
         * "demo" yields the document id "folder/demo.py", the URI the test registers a stream for.
         */
        @Override
        public String createDocument(String parentDocumentId, String mimeType, String displayName) {
            createdName = displayName;
            return "folder/" + displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
                throws FileNotFoundException {
            // Opening a document through this provider always fails; the test expects the exported
            // bytes in the output stream it registers on the shadow content resolver.
            throw new FileNotFoundException(documentId);
        }
    }

    /**
     * Opens the first row, the one a free user may open.
     */
    private ViewCodeProjectActivity openProjectScreen() throws Exception {
        ViewAllCodeProjectsActivity list = openProjects();
        row(list.projectsList, 0).findViewById(R.id.itemLockedLayout).performClick();
        return next(list, ViewCodeProjectActivity.class);
    }

    @Test
    public void projectScreenSharesAndExportsTheCode() throws Exception {
        insertProject("demo", "", "print(1)" + TAG + "print(2)");
        ViewCodeProjectActivity project = openProjectScreen();

        // button_export_project sends the code as plain text through a chooser, with each TAG
        // turned back into a newline.
        project.findViewById(R.id.button_export_project).performClick();
        Intent chooser = shadowOf(project).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("print(1)\nprint(2)", send.getStringExtra(Intent.EXTRA_TEXT));

        // Registers FolderProvider under "test.folders", with both read and write guarded by
        // MANAGE_DOCUMENTS, so DocumentsContract calls on the tree URI reach it.
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.folders";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
        // tree is the folder a user would pick; the document URI for "folder/demo.py" under it is
        // where the export must write.
        Uri tree = DocumentsContract.buildTreeDocumentUri("test.folders", "folder");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(project.getContentResolver()).registerOutputStream(
                DocumentsContract.buildDocumentUriUsingTree(tree, "folder/demo.py"), written);

        // button_share_project asks for a folder for a result; answering with the tree URI makes
        // the screen create "demo.py" there and write the code with real newlines.
        project.findViewById(R.id.button_share_project).performClick();
        Intent pick = shadowOf(project).getNextStartedActivityForResult().intent;
        shadowOf(project).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(tree));

        assertEquals("demo.py", FolderProvider.createdName);
        assertEquals("print(1)\nprint(2)", written.toString("UTF-8"));
    }

    @Test
    public void projectScreenDeleteRemovesTheRowAndCloses() throws Exception {
        insertProject("doomed", "", "print(1)");
        ViewCodeProjectActivity project = openProjectScreen();

        // Cancel closes the prompt and keeps the row; OK on a second prompt deletes the row and
        // finishes the screen.
        project.findViewById(R.id.button_delete_project).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, projectCount());

        project.findViewById(R.id.button_delete_project).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        assertEquals(0, projectCount());
        assertTrue(project.isFinishing());
    }
}
