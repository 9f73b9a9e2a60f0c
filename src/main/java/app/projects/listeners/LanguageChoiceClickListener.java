/*
 * Click handler that tells CreateUpdateProjectDetailsActivity which language was picked, with the
 * choice fixed by the index given at construction.
 */
package app.projects.listeners;

import android.view.View;

import com.calraren.pythonide.home_section.code_projects.CreateUpdateProjectDetailsActivity;

public final class LanguageChoiceClickListener implements View.OnClickListener{
    public final int index;
    public final CreateUpdateProjectDetailsActivity activity;

    public LanguageChoiceClickListener(CreateUpdateProjectDetailsActivity activity,int index){
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        // Index 0 gives PHP and 1 gives HTML; 2 or any other value, including negatives, falls
        // through to Python.
        switch(this.index){
            case 0:
                this.activity.selectLanguage("PHP");
                break;
            case 1:
                this.activity.selectLanguage("HTML");
                break;
            case 2:
            default:
                this.activity.selectLanguage("Python");
        }
    }
}
