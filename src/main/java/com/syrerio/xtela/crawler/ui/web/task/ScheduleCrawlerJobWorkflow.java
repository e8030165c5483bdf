/*
 * Drives the multi-page editor for a crawler job: choose end points, set the schedule, configure
 * crawler parameters and constraints, then name the job. executeInitial either starts a new job or
 * loads an existing one by jobUUID into the workflow's job fields. It then registers the workflow
 * in the user's state and shows the first page. The crawler parameter and constraint pages read
 * and write their data through this workflow.
 */
package com.syrerio.xtela.crawler.ui.web.task;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerAbstractTask;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskConstraints;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerTaskParameters;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.ui.bean.GenericUIBean;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UserState;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseEndPointSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ChooseTaskNameSubtask;
import com.syrerio.xtela.core.ui.web.task.global.ConfigureSchedule;
import com.syrerio.xtela.crawler.ui.util.CrawlerValidation;

import java.util.Vector;

/*Crawler job editor workflow*/
public class ScheduleCrawlerJobWorkflow extends WorkflowUITask {
    
    /**
     * Each workflow instance has its own subtask objects and their beans.
     */
    private final Vector tasklist = new Vector();
    
    {
        // The order of this list is the page order, and executeInitial starts at element 0.
        tasklist.addElement( new ChooseEndPointSubtask() );
        tasklist.addElement( new ConfigureSchedule() );
        tasklist.addElement( new ConfigureCrawlerParameters() );
        tasklist.addElement( new ConfigureCrawlerConstraints() );
        tasklist.addElement( new ChooseTaskNameSubtask() );
    }
    
    public ScheduleCrawlerJobWorkflow() {
        super();
    }
    
    public Vector getUISubtasks() {
        return tasklist;
    }
    
    public void executeInitial() {
        UserState state = context.getUserState();
        
        String jobUUID = parameters.getInputProperty("jobUUID");
        // A missing or empty jobUUID starts a new job with fresh parameters and constraints.
        if(jobUUID == null || jobUUID.equals("")) {
            setJob(new CrawlerAbstractTask());
            CrawlerTaskParameters p = new CrawlerTaskParameters();
            CrawlerTaskConstraints c = new CrawlerTaskConstraints();

            CrawlerValidation v = new CrawlerValidation();
            String[] msgs = v.isValid(p,false);
            // The fresh objects are attached only when isValid returns null. Any other result
            // leaves the workflow's parameters and constraints as they were.
            if(msgs==null)
                setJobParameters(p);
            v = new CrawlerValidation();
            msgs = v.isValid(c, false);
            if (msgs==null)
                setJobConstraints(c);
        } else { // use specified existing job
        	try {
        		// Loads the stored job and copies each part of it into the workflow, so each page
        		// starts from the saved values.
        		CrawlerAbstractTask job = new CrawlerAbstractTask(jobUUID);	
    			job.sync();
    			setJob(job);
    			setJobEndPoints(getEndPointVector(job.getEndPoints()));
    			setJobSchedule(job.getTaskSchedule());
    			setJobParameters(job.getParameters());
    			setJobConstraints(job.getTaskConstraints());
    			setJobName(job.getName());
    			setJobDescription(job.getDescription());
        	} catch (XtelaDBException e) {
        		// The first page tells the user that the job could not be read.
        		((GenericUIBean)((UISubtask)tasklist.elementAt(0)).getViewBean()).setErrorMessage(errors.getString("XTELADB_ERROR"));
        		e.printStackTrace();
        	}
       	}
       
        // The workflow is registered even after a load error, so the first page still opens and
        // shows the message.
        state.setWorkflow(this);
        
        UISubtask subtask = (UISubtask)tasklist.elementAt(0);
        
        setCurrentUITask(subtask);
        
        // The workflow renders the first page's view and bean.
        this.view = subtask.getView();
        this.viewbean = subtask.getViewBean();
    }
}
