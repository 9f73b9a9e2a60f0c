package com.calraren.pythonide.offline_editor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calraren.pythonide.R;
import com.calraren.pythonide.code_editor.CodeEditorActivity;

import java.util.ArrayList;

/**
 * Binds each ProjectModal to a row and wires its four buttons. Every action uses the project id
 * held in the modal, not the row position.
 */
public class ProjectRVAdapter extends RecyclerView.Adapter<ProjectRVAdapter.ViewHolder> {

    // list of items
    // and context.
    private ArrayList<ProjectModal> projectModalArrayList;
    private Context context;


    // constructor class for our adapter class
    public ProjectRVAdapter(ArrayList<ProjectModal> projectModalArrayList, Context context) {
        this.projectModalArrayList = projectModalArrayList;
        this.context = context;
    }

    @Override
    public ProjectRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // to inflate our layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_editor_project_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectRVAdapter.ViewHolder holder, int position) {
        // setting data to our text views from our modal class.
        ProjectModal modal = projectModalArrayList.get(position);
        holder.projectTitleTV.setText(modal.getProjectTitle());
        holder.projectDescriptionTV.setText(modal.getProjectDescription());
        holder.projectDateTV.setText(modal.getProjectDate());

        // adding on click listener for our edit code button.
        holder.buttonEditCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check if user has connected to network
                if(isNetworkConnected()) {
                    //get the id of project at current position
                    int projectID = modal.getId();

                    // opening a new intent with id of the selected project.
                    Intent i = new Intent(context, CodeEditorActivity.class);
                    i.putExtra("page_link", "2");
                    i.putExtra("project_title", modal.getProjectTitle());
                    i.putExtra("project_id", projectID);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(i);

                }else{
                    Toast.makeText(context, context.getResources().getString(R.string.string_no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        // adding on click listener for our edit details button.
        holder.buttonEditDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get the id of project at current position
                int projectID = modal.getId();


                // opening a new intent with id of the selected project.
                Intent i = new Intent(context, CreateNewOfflineProjectActivity.class);
                i.putExtra("project_id", String.valueOf(projectID));
                i.putExtra("project_title", modal.getProjectTitle());
                i.putExtra("project_description", modal.getProjectDescription());
                // Opens CreateNewOfflineProjectActivity in edit mode, because the "project_id"
                // extra is present. The id is sent as a decimal string, which that screen parses
                // back to an int.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(i);

            }
        });

        // adding on click listener for our share code button.
        holder.buttonShareCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get the id of project at current position
                int projectID = modal.getId();


                //get the project code from database
                DBHandler dbHandler = new DBHandler(context);
                String projectCode = dbHandler.getProjectCode(projectID).replace("<ALOASK-NEW-LINE-TAG>", "\n");


                //share the project code
                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The project code is sent as both the subject and the body of the share.
                intent.putExtra(Intent.EXTRA_SUBJECT, projectCode);
                intent.putExtra(Intent.EXTRA_TEXT, projectCode);


                //show user a chooser to send the code
                context.startActivity(Intent.createChooser(intent,"Share Code Using"));

            }
        });


        // adding on click listener for our delete project button.
        holder.buttonDeleteProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get the id of project at current position
                int projectID = modal.getId();


                //delete the project from database
                DBHandler dbHandler = new DBHandler(context);
                // The row is deleted from the database by its id, then from the list.
                dbHandler.deleteProject(projectID);

                //show message to user
                Toast.makeText(context, "Project has been deleted successfully.", Toast.LENGTH_SHORT).show();

                //make the view disappear
                int position = holder.getAdapterPosition();
                projectModalArrayList.remove(modal);
                notifyItemRemoved(position);

            }
        });






    }//end onBindViewHolder



    @Override
    public int getItemCount() {
        return projectModalArrayList.size();
    }





    // creating a view holder class for our adapter.
    public class ViewHolder extends RecyclerView.ViewHolder {

        // creating variables for our views.
        private TextView projectTitleTV, projectDescriptionTV, projectDateTV;
        /**
         * These fields are package-private so onBindViewHolder can set listeners on them directly.
         */
        Button buttonEditCode, buttonEditDetails, buttonShareCode, buttonDeleteProject;

        public ViewHolder(View itemView) {
            super(itemView);

            // initializing our views with their ids.
            projectTitleTV = itemView.findViewById(R.id.project_name);
            projectDescriptionTV = itemView.findViewById(R.id.project_description);
            projectDateTV = itemView.findViewById(R.id.project_date);
            buttonEditCode = itemView.findViewById(R.id.button_edit_code);
            buttonEditDetails = itemView.findViewById(R.id.button_edit_details);
            buttonShareCode = itemView.findViewById(R.id.button_share_code);
            buttonDeleteProject = itemView.findViewById(R.id.button_delete_project);
        }
    }



    /**
     * The same connectivity rule as in CreateNewOfflineProjectActivity. It uses the adapter's
     * context because the adapter is not an activity.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
