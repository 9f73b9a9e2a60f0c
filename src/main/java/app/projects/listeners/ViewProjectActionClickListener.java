/*
 * Click handler for the project screen's actions, chosen by the index given at construction: open
 * the project, pick a file, or pick a folder. The file and folder picks start system intents from
 * the FileHelper's activity, and request codes 1 and 2 tell their results apart in
 * onActivityResult.
 */
package app.projects.listeners;

import android.content.Intent;
import android.view.View;

import com.calraren.pythonide.home_section.code_projects.ViewCodeProjectActivity;

import utils.FileHelper;

public final class ViewProjectActionClickListener implements View.OnClickListener{
    public final int index;
    public final ViewCodeProjectActivity activity;

    public ViewProjectActionClickListener(ViewCodeProjectActivity activity,int index){
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        switch(this.index){
            case 0:
                this.activity.navigator.loadProject(this.activity.projectId, false);
                break;
            case 1:
                FileHelper manager = this.activity.fileManager;
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                manager.activity.startActivityForResult(intent, 1);
                break;
            case 2:
            default:
                FileHelper folderHelper = this.activity.fileManager;
                Intent folderIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                folderIntent.addCategory("android.intent.category.DEFAULT");
                // The chooser wraps the tree request so the user picks which app browses
                // directories; its result arrives under request code 2.
                Intent chooser = Intent.createChooser(folderIntent, "Choose directory");
                folderHelper.activity.startActivityForResult(chooser, 2);
        }
    }
}
