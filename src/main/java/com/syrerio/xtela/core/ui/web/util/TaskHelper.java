package com.syrerio.xtela.core.ui.web.util;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerAbstractTask;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.cswi.CSWITaskParameters;
import com.syrerio.xtela.core.objectmodel.eaa.EAAAbstractTask;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskConstraints;
import com.syrerio.xtela.core.objectmodel.eaa.EAATaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.STMRTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskConstraints;
import com.syrerio.xtela.core.task.TaskParameters;

/**
 * This class will keep track of which classes and file files need to be loaded
 * for a given task, task parameter, and task constraint.
 *
 *
 */
public class TaskHelper 
{

    /**
     * Maps a task type to its constraint class type.  Not implemented yet;
     * always returns an empty string.
     *
     * @param   A string that specifies a task type, such as Web STM or Java STM
     * @return  an empty string
     */
    public static String taskToConstraintType(String taskType)
    {
        // The argument is ignored, so any value, including null, gives "".
        return "";
    }

    /**
     * Maps a task type to its parameter class type.  Not implemented yet;
     * always returns an empty string.
     *
     * @param   A string that specifies a task type, such as Web STM or Java STM
     * @return  an empty string
     */
    public static String taskToParameterType(String taskType)
    {
        return "";
    }

    /**
     * Maps a parameter type to its task type.  Not implemented yet;
     * always returns an empty string.
     *
     * @param   A string that specifies a parameter type
     * @return  an empty string
     */
    public static String parameterToTaskType(String parameterType)
    {
        return "";
    }

    /**
     * Maps a constraint type to its task type.  Not implemented yet;
     * always returns an empty string.
     *
     * @param   A string that specifies a constraint type
     * @return  an empty string
     */
    public static String constraintToTaskType(String constraintType)
    {
        return "";
    }

    /**
     * This method returns a task parameter instance of the same type that is listed for a given
     * task.  If nothing is found for the type given then null is returned.
     * <p>
     * This infrastructure is not currently dynamic.  If a new TaskParameter type needs to be added
     * then new if-else statements need to be added here in order for the new task parameter to get
     * returned if a matching task type is given.  This also means that if we implement the
     * taskToParameterType() method, then we will be checking for matching strings twice to
     * accomplish the same goal.
     *
     * @param   Stringified version of the task parameters bean
     * @param   A string that specifies a task type, such as Web STM or Java STM
     * @return  A task parameters instance initialized with the string given, of the type specified
     *          or null on any failure.
     * @see     taskToParameterType()
     */
    public static TaskParameters getTaskParameterOfType(String taskParam, String taskType)
    {
        // This stays null for a null or unrecognized type, or when a constructor throws
        // XtelaDBException.
        TaskParameters paramObject = null;

        //
        // Check that we have a task type.
        //
        if (taskType != null)
            {
                //
                // Based on the the Task string now check if it matches certain
                // types so we can create the TaskParams properly. When a new task is 
                // plugged in we might want to look into using the Class.forName() and 
                // newInstance methods for accomplishing this dynamically.
                //

                try
                    {
                        // Parameters exist for only five types: STM, STMR, crawler, CSWI and EAA.
                        // Any other string falls through with no object and no sync. A new task
                        // type must be added here, in getTaskConstraintOfType if it has
                        // constraints, and in getTaskOfType. taskParam is passed on as given, even
                        // when null.
                        if (taskType.equals(Task.STMTASK)) 
                            paramObject = new StmTaskParameters(taskParam);

                        else if (taskType.equals(Task.STMRTASK)) 
                            paramObject = new STMRTaskParameters(taskParam);

                        else if (taskType.equals(Task.CRAWLERTASK))
                            paramObject = new CrawlerTaskParameters(taskParam);
                
                        else if (taskType.equals(Task.CSWITASK))
                            paramObject = new CSWITaskParameters(taskParam);
                
                        else if (taskType.equals(Task.EAATASK))
                            paramObject = new EAATaskParameters(taskParam);

                        //
                        // Now that we have a valid paramObject we need to 'sync' it from the DB
                        // in case the datastring we passed it was a key and not a stringified object
                        // This only works if the thing is already in the database of course
                        //
                        if (paramObject != null)
                            paramObject.sync();
                    }

                catch (XtelaDBException xde)
                    {
                        //
                        // Something went wrong where we couldn't get a good task parameter bean.
                        // A bad string was probably passed in, so we'll send back null instead.
                        //
                        paramObject = null;
                    }
            }

        // Null comes back when the type is unknown or the constructor or sync() throws.
        // Exceptions other than XtelaDBException propagate to the caller.
        return paramObject;
    }

    /**
     * This method returns a task constraint instance of the same type that is listed for a given
     * task.  If nothing is found for the type given then null is returned.
     * <p>
     * This infrastructure is not currently dynamic.  If a new TaskConstraint type needs to be added
     * then new if-else statements need to be added here in order for the new task constraint to get
     * returned if a matching task type is given.  This also means that if we implement the
     * taskToConstraintType() method, then we will be checking for matching strings twice to
     * accomplish the same goal.
     *
     * @param   Stringified version of the task constraints bean
     * @param   A string that specifies a task type, such as Web STM or Java STM
     * @return  A task constraints instance initialized with the string given, of the type specified
     *          or null on any failure.
     * @see     taskToConstraintType()
     */
    public static TaskConstraints getTaskConstraintOfType(String taskConst, String taskType)
    {
        // This stays null for a null or unrecognized type, or when a constructor throws
        // XtelaDBException.
        TaskConstraints constObject = null;

        if (taskType != null)
            {
                //
                // Based on the the Task string now check if it matches certain
                // types so we can create the TaskParams properly. When a new task is 
                // plugged in we might want to look into using the Class.forName() and 
                // newInstance methods for accomplishing this dynamically.
                //

                try
                    {
                        // Constraints exist for only STM, crawler and EAA. STMR and CSWI types get
                        // null here even though they have parameters.
                        if (taskType.equals(Task.STMTASK)) 
                            constObject = new StmTaskConstraints(taskConst);

                        else if (taskType.equals(Task.CRAWLERTASK))
                            constObject = new CrawlerTaskConstraints(taskConst);

                        else if (taskType.equals(Task.EAATASK))
                            constObject = new EAATaskConstraints(taskConst);

                        //
                        // Now that we have a valid constObject we need to 'sync' it from the DB
                        // in case the datastring we passed it was a key and not a stringified object
                        // This only works if the thing is already in the database of course
                        //
                        if (constObject != null)
                            constObject.sync();
                    }
                catch (XtelaDBException xde)
                    {
                        //
                        // Something went wrong where we couldn't get a good task constraint bean.
                        // A bad string was probably passed in, so we'll send back null instead.
                        //
                        constObject = null;
                    }
            }

        return constObject;
    }

    /**
     * This method returns a task instance of the type given by taskType.  The given task instance
     * is initialized with the contents of the taskData string.
     *
     * @param   Stringified version of the task bean
     * @param   A string that specifies a task type, such as Web STM or Java STM
     * @return  A task instance initialized with the string given, of the type specified
     *          or null on any failure.
     */
    public static Task getTaskOfType(String taskData, String taskType)
        {
            // This stays null for a null or unknown type, or when a constructor throws
            // XtelaDBException.
            Task taskObject = null;

            if (taskType != null)
                {
                    //
                    // Based on the the Task string now check if it matches certain
                    // types so we can create the Task properly. When a new task is 
                    // plugged in we might want to look into using the Class.forName() and 
                    // newInstance methods for accomplishing this dynamically.
                    //

                    try
                        {
                            if (taskType.equals(Task.STMTASK)) 
                                {
                                    // Null data selects the no-argument constructor, and the sync
                                    // below is then skipped. A new task is never loaded from the
                                    // database.
                                    if (taskData != null)
                                        taskObject = new StmAbstractTask(taskData);
                                    else
                                        taskObject = new StmAbstractTask();
                                }
                            else if (taskType.equals(Task.STMRTASK)) 
                                {
                                    if (taskData != null)
                                        taskObject = new STMRAbstractTask(taskData);
                                    else
                                        taskObject = new STMRAbstractTask();
                                }
                            else if (taskType.equals(Task.CRAWLERTASK))
                                {
                                    if (taskData != null)
                                        taskObject = new CrawlerAbstractTask(taskData);
                                    else
                                        taskObject = new CrawlerAbstractTask();
                                }
                            else if (taskType.equals(Task.CSWITASK))
                                {
                                    if (taskData != null)
                                        taskObject = new CSWIAbstractTask(taskData);
                                    else
                                        taskObject = new CSWIAbstractTask();
                                }
                            else if (taskType.equals(Task.EAATASK))
                                {
                                    if (taskData != null)
                                        taskObject = new EAAAbstractTask(taskData);
                                    else
                                        taskObject = new EAAAbstractTask();
                                }
                            //
                            // Now that we have a valid taskParam we need to 'sync' it from the DB
                            // in case the datastring we passed it was a key and not a stringified object
                            // This only works if the thing is already in the database of course
                            //

                            if (taskData != null && taskObject != null)
                                taskObject.sync();
                        }

                    catch (XtelaDBException xde)
                        {
                            //
                            // Something went wrong where we couldn't get a good task parameter bean.
                            // A bad string was probably passed in, so we'll send back null instead.
                            //
                            taskObject = null;
                        }
                }

            return taskObject;
    }

    public static Task getNewTaskOfType(String taskType)
    {
        // Passing null data picks the no-argument constructors and skips sync.
        return getTaskOfType(null, taskType);
    }

}

//end of TaskHelper.java
