/*
 * A workflow subtask that reads the multi-valued "EndPointUUID" request parameter, builds and
 * syncs an EndPoint for each value, and hands the resulting Vector to the workflow as the job's
 * end points. The completion value is set from whether every sync succeeded. When "persist" is
 * "true" the workflow moves on with setToNext; otherwise the subtask stays on its own view and
 * bean. validate and isDataInWorkflow let the workflow check its stored end point array before it
 * finishes.
 */
package com.syrerio.xtela.core.ui.web.task.global;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.ui.bean.global.ChooseEndPointBean;
import com.syrerio.xtela.core.ui.constants.IWorkflowHTTPConstants;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;

import java.util.Vector;

public class ChooseEndPointSubtask extends UISubtask implements IWorkflowHTTPConstants {
    
    // REQUEST parameters only
    protected static String[] inputProperties =
    {
        "EndPointUUID",
        "persist",
        "nexttask"
    };

    //no outputproperties
    protected static String[] outputProperties = {};

    
    private ChooseEndPointBean theBean = new ChooseEndPointBean();

    public ChooseEndPointSubtask() {
        initializeViews();
    }

    public void populateBean() {}
    

    /** 
     *  @see com.syrerio.xtela.core.ui.web.task.UISubtask#validate(WorkflowUITask)
     */
    public String[] validate(WorkflowUITask task) {

        // There are three outcomes: no array in the workflow gives an empty error array, an empty
        // array gives one NO_ENDPOINT_SELECTED message, and a non-empty array gives null. Both
        // null and the empty array carry no messages.
        if ( isDataInWorkflow(task) )
        {
            String[] errors = null;
            EndPoint[] eps = task.getEndPointArray();
            if (eps == null || eps.length == 0) {
                errors = new String[1];
                errors[0] = UITask.errors.getString("NO_ENDPOINT_SELECTED");
            }
            return errors;
        }
        else return new String[0];
    }
    
    public boolean isDataInWorkflow(WorkflowUITask task) {
        if (task.getEndPointArray() == null) {
            return false;
        }
        return true;
    }

    /** 
     * Sets the view and viewbean in UITask to the ChooseEndPointBean.
     *
     */
    private void initializeViews() {
        view = "CHOOSEENDPOINTVIEW";
        viewbean = theBean;
    }

    /** 
     * Executes the task. 
     *
     */
    public void execute() {
        
        // This runs on every request, so it passes an empty Vector when nothing was selected or
        // when any sync failed.
        getWorkflow().setJobEndPoints(getEndPointSelection()); 
        
        String persist_str = parameters.getInputProperty("persist");
        
        // The move to the next subtask depends only on "persist" and not on the completion value,
        // so a failed sync still moves on, with no end points.
        if ((persist_str != null) && (persist_str.equalsIgnoreCase("true"))) {
            setToNext();        
        } else {
            // Restores this subtask's own view and bean in case they were changed before this
            // call.
            initializeViews();
        }
    }

    private Vector getEndPointSelection() {
        // name of select box
        String epSelection = "EndPointUUID";

        // Check for multiple select
        Vector selectedEPsElements = new Vector();

        // value of select box
        String[] endPoint = parameters.getInputPropertyValues(epSelection);

        // With no selected value, the completion value is left untouched and an empty Vector is
        // returned.
        if ((endPoint != null) && (endPoint.length > 0)) {
            try {
                // only handed back when every end point synced
                Vector syncedEPs = new Vector();
                // The sync is all or nothing. For example, with two UUIDs where the second has no
                // record, the DBNoSuchElementException throws away the first synced point, the
                // method returns an empty Vector and the completion value is FAILED.
                for (int i = 0; i < endPoint.length; i++) {
                    EndPoint point = new EndPoint(endPoint[i]);
                    point.sync();
                    syncedEPs.addElement(point);
                }
                selectedEPsElements = syncedEPs;
                // SUCCESS is set only after every selected end point has synced.
                parameters.setCompletionValue(UIParameters.SUCCESS);
            } catch (DBSyncException e) {
                e.printStackTrace();
                parameters.setCompletionValue(UIParameters.FAILED);
            } catch (DBNoSuchElementException ns) {
                ns.printStackTrace();
                parameters.setCompletionValue(UIParameters.FAILED);
            }
        }

        return selectedEPsElements;
    }
    
    /** 
     *  @see com.syrerio.xtela.core.ui.web.task.UISubtask#getUITaskInfo()
     */
    public UITaskInfo getUITaskInfo() {
        return new UITaskInfo(inputProperties, outputProperties);
    }
}
