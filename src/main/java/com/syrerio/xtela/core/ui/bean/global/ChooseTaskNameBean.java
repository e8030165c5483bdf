package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

/**
 * Holds the value of a task name that is selected by a user.
 */
public class ChooseTaskNameBean extends GenericUIBean {
    
    /**
     * Request parameter names for the original name, new name and description fields.
     */
    public static final String TASK_ORIGNAME = "TASK_ORIGNAME";
    public static final String TASK_NAME = "TASK_NAME";
    public static final String TASK_DESCRIPTION = "TASK_DESCRIPTION";
    
    /**
     * Every field starts as "" so the getters and isEdit never see null before a setter runs.
     */
    private String originalTaskName = "";
    private String taskName = "";
    private String taskDescription = "";
    
    /**
     * Store the name of the task.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    
    /**
     * Get the name of the task.
     * @return The name of the task.
     */
    public String getTaskName() {
        return taskName;
    }
    
    /**
     * Sets the description of the task.
     */
    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }
    
    /**
     * @return The description of the task.
     */
    public String getTaskDescription() {
        return taskDescription;
    }
    
    /**
     * Sets the original name of the task being edited.
     * A null name is ignored.
     */
    public void setOriginalTaskName(String origTaskName) {
        // Skipping null keeps originalTaskName non-null, which isEdit relies on when it calls
        // equals.
        if (origTaskName != null)
            this.originalTaskName = origTaskName;
    }
    
    /**
     * @return The original name of the task being edited.
     */
    public String getOriginalTaskName() {
        return this.originalTaskName;
    }
    
    /**
     * A convenience method to see whether we are editing an existing
     * task or creating a task.
     * @return true if you are editing, false if you are creating
     */
    public boolean isEdit() {
        
        // Any non-empty original name means editing, for example "Task1" gives true and "" gives
        // false.
        if (originalTaskName.equals(""))
            return false;
        
        return true;
    }
    
    /**
     * Clears the name, description and error messages in the bean
     */
    public void clear() {
        // The original name is left as it is, so a bean being edited stays in edit mode after
        // clear.
        setTaskName("");
        setTaskDescription("");
        clearErrorMessages();
    }
    
}
