/*
 * Holds one offline project's id, title, description and date in final fields that are set once in
 * the constructor. An instance never changes after it is built, and callers read the values only
 * through the getters.
 */
package com.calraren.pythonide.offline_editor;

/**
 * One saved offline project, as DBHandler reads it from its table (the list shows no code).
 */
public class ProjectModal {
    private final int id;
    private final String projectTitle;
    private final String projectDescription;
    private final String projectDate;

    public ProjectModal(int id, String projectTitle, String projectDescription, String projectCode, String projectDate) {
        this.id = id;
        this.projectTitle = projectTitle;
        this.projectDescription = projectDescription;
        this.projectDate = projectDate;
    }

    public int getId() {
        return id;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public String getProjectDate() {
        return projectDate;
    }
}
