/*
 * Workflow step of a ScheduleSTMJobWorkflow that gathers job-level timing constraints,
 * per-subtransaction constraints and event priorities from request input properties, stores them
 * in the workflow, and refills the view bean from it. setContext and execute both set
 * numberOfSubtransactions from the job parameters' transaction definition URL. That count decides
 * how many indexed property names getUITaskInfo declares and how many StmTransConstraints
 * createStmTransConstraints builds. execute writes to the workflow only when persist is "true",
 * then either advances or redisplays through populateBean. validate reads back what execute stored
 * and merges three error lists.
 */
package com.syrerio.xtela.stm.ui.web.task;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskConstraints;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.objectmodel.stm.StmTransConstraints;
import com.syrerio.xtela.core.ui.util.Validation;
import com.syrerio.xtela.core.ui.web.task.ErrorMessageResource;
import com.syrerio.xtela.core.ui.web.task.LabelResource;
import com.syrerio.xtela.core.ui.web.task.UIContext;
import com.syrerio.xtela.core.ui.web.task.UIParameters;
import com.syrerio.xtela.core.ui.web.task.UISubtask;
import com.syrerio.xtela.core.ui.web.task.UITask;
import com.syrerio.xtela.core.ui.web.task.UITaskInfo;
import com.syrerio.xtela.core.ui.web.task.WorkflowUITask;
import com.syrerio.xtela.core.ui.web.util.RequestEnumerator;
import com.syrerio.xtela.core.util.Display;
import com.syrerio.xtela.stm.ui.bean.STMConstraintBean;
import com.syrerio.xtela.stm.ui.util.STMValidation;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ConfigureSTMConstraints extends UISubtask {

    /**
     * Stride of the indexed property names, one set per subtransaction: with 2 subtransactions
     * getTransDefConstraintProperties yields 2 * 5 = 10 names.
     */
    private static final int NUMBER_OF_PARAMETERS_PER_TRANSACTION = 5;
    private STMConstraintBean bean;
    private StmTaskParameters currentParameters;
    private StmTaskConstraints currentConstraints;
    private LabelResource labelResource = new LabelResource();
    /**
     * Stays 0 until setContext or a persisting execute sets it, so until then getUITaskInfo adds
     * no indexed names and createStmTransConstraints returns an empty array.
     */
    private int numberOfSubtransactions;

    /**
     * Fixed, non-indexed request properties; the indexed ones (rtt0, st0, ...) are appended in
     * getUITaskInfo.
     */
    private static String[] inputProperties = {"tlrtt", "tlst", "rtt", "st",
                                               "rc", "ssa", "ssv", "persist",
                                               "nexttask", "sctip",
                                               "scstcp", "scssalp", "scssvlp",
                                               "scrttcp",
                                               "scrclp", "sctirp", "scstcrp",
                                               "scssalrp", "scssvlrp",
                                               "scrttcrp",
                                               "scrclrp","urlp", "urlrp"};

    private static String[] outputProperties = {};

    private static ErrorMessageResource errorMessageResource
                                = new ErrorMessageResource();

    public ConfigureSTMConstraints() {
        bean = new STMConstraintBean();
        currentParameters = new StmTaskParameters();
        currentConstraints = new StmTaskConstraints();

        view            = "CREATESTMCONSTRAINTSVIEW";
        viewbean        = bean;
    }

    /**
     * populateBean
     */
    public void populateBean() {
        //the constraints view is only shown once transaction parameters
        //have been chosen in the workflow
        try {
            // A workflow that is not a ScheduleSTMJobWorkflow throws ClassCastException, which is
            // caught below; view and viewbean then keep their earlier values.
            ScheduleSTMJobWorkflow workflow = (ScheduleSTMJobWorkflow)
                                                            getWorkflow();
            // The constraints view is filled only when the job parameters yield a transaction
            // definition URL without throwing.
            if(isParametersDataInWorkflow(workflow)) {
                view = "CREATESTMCONSTRAINTSVIEW";
                StmTaskConstraints jobConstraints =
                  (StmTaskConstraints)workflow.getJobConstraints();
                // A null value is replaced by an empty object, so the view never gets a null
                // selection.
                if(jobConstraints == null) {
                  bean.setSelectedConstraints(new StmTaskConstraints());
                }
                else {
                  bean.setSelectedConstraints(jobConstraints);
                }

                StmTaskParameters jobParameters =
                  (StmTaskParameters)workflow.getJobParameters();
                bean.setSelectedParameters(jobParameters);
                EventPriorityList eventPriorityList =
                  workflow.getJobEventPriorityList();
                if(eventPriorityList == null) {
                  bean.setPriorityList(new EventPriorityList());
                }
                else {
                  bean.setPriorityList(workflow.getJobEventPriorityList());
                }

                Vector jobTransConstraints =
                  workflow.getJobTransConstraints();
                // With no stored list the bean gets a zero-length array, not null.
                if((jobTransConstraints)==null) {
                  bean.setTransConstraints(new StmTransConstraints[0]);
                }
                else {
                  // The array is sized from the vector, so copyInto fills every slot.
                  StmTransConstraints[] transConstraints =
                              new StmTransConstraints[jobTransConstraints.size()];
                  jobTransConstraints.copyInto(transConstraints);
                  bean.setTransConstraints(transConstraints);
                }

                viewbean = bean;
            }//if
            else {
                // The bean is not refreshed on this path.
                view = "NOTREADYFORCONSTRAINTSVIEW";
            }//else
        } //try
        catch (NullPointerException npe) {
            npe.printStackTrace();
        } //catch
        catch (ClassCastException cce) {
            cce.printStackTrace();
        } //catch

    }//populateBean

    /**
     * Returns true only when the job parameters are StmTaskParameters and getXmlTransDefUrl
     * returns without an exception. A null parameters object or a wrong type gives false, but a
     * null URL value still gives true.
     */
    public boolean isParametersDataInWorkflow(WorkflowUITask workflow) {
        boolean result = true;
        try {
            StmTaskParameters parameters = (StmTaskParameters)
                                            workflow.getJobParameters();
            parameters.getXmlTransDefUrl();
        }
        catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Returns true only when the workflow is a ScheduleSTMJobWorkflow and, in addition, job
     * constraints are non-null, the trans-constraints vector has a first element of the right
     * type, and the event priority list is non-null. A null constraints object sets false, but the
     * remaining checks still run.
     */
    public boolean isDataInWorkflow(WorkflowUITask workflow) {
        boolean result = true;
        try {
            ScheduleSTMJobWorkflow sjw = (ScheduleSTMJobWorkflow) workflow;
            StmTaskConstraints jobConstraints =
                              (StmTaskConstraints) sjw.getJobConstraints();
            if(jobConstraints == null) {
                result = false;
            }

            // This fails with NullPointerException when the list is null, and with
            // ArrayIndexOutOfBoundsException when it is empty; the element itself is not used.
            StmTransConstraints transConstraints =
              (StmTransConstraints)sjw.getJobTransConstraints().elementAt(0);

            // Only the null check matters here; the ID value is discarded.
            workflow.getJobEventPriorityList().getEpl_ID();
        }catch(NullPointerException ne) {
            result = false;
        }catch(ClassCastException e) {
            result = false;
        }catch(ArrayIndexOutOfBoundsException e) {
            result = false;
        }

        return result;
    }//isDataInWorkflow

    /**
     * Returns an empty array when the workflow data is incomplete and null when every check
     * passes. Otherwise it returns the job-level errors, then one transaction's errors, then the
     * priority error, in that order.
     */
    public String[] validate(WorkflowUITask workflow) {
        String[] errors = null;
        String[] generalErrors = null;
        String[] priorityErrors = null;
        String[] transErrors = null;
        String[] currentTransErrors = null;

        // Incomplete data is treated as nothing to check yet, so it yields an empty array rather
        // than an error.
        if(isDataInWorkflow(workflow)) {
            ScheduleSTMJobWorkflow sjw = (ScheduleSTMJobWorkflow) workflow;

            StmTaskConstraints jobConstraints =
              (StmTaskConstraints)sjw.getJobConstraints();
            EventPriorityList eventPriorityList =
              sjw.getJobEventPriorityList();
            Vector jobTransConstraints = sjw.getJobTransConstraints();

            //validate the job level constraints
            generalErrors = new STMValidation().isValid(jobConstraints, false);

            // A null result is normalised so the length arithmetic below works.
            if(generalErrors == null) {
                generalErrors = new String[0];
            }

            //validate each transaction's constraints, keeping the longest error list
            Enumeration contraintLevelEnum = jobTransConstraints.elements();
            StmTransConstraints tempTransConstraints = null;

            transErrors = new String[0];

            // Only the single longest per-transaction list is kept, not the union. With lists of
            // 2, 3 and 1 errors the 3-error list wins, and on a tie the earlier list stays.
            while(contraintLevelEnum.hasMoreElements()) {
                tempTransConstraints =
                  (StmTransConstraints)contraintLevelEnum.nextElement();
                currentTransErrors = STMValidation.isValid(tempTransConstraints);

                if(currentTransErrors.length > transErrors.length) {
                  transErrors = currentTransErrors;
                }

            }//while


            // A failing priority list contributes exactly one message, looked up under
            // INVALID_PRIORITY.
            if(Validation.isValid(eventPriorityList)) {
                priorityErrors = new String[0];
            }//if
            else {
                priorityErrors = new String[1];
                priorityErrors[0] = UITask.errors.getString("INVALID_PRIORITY");
            }//else

            // Sized to the sum of the three lengths, so the three copy loops fill it exactly.
            errors = new String[generalErrors.length + transErrors.length +
                                priorityErrors.length];

            // index carries on from one loop to the next; the first loop can write at i because
            // both start at 0.
            int index = 0;
            for(int i = 0; i < generalErrors.length; i++) {
                errors[i] = generalErrors[i];
                index++;
            }//for

            for(int i = 0; i < transErrors.length; i++) {
                errors[index] = transErrors[i];
                index++;
            }//for

            for(int i = 0; i < priorityErrors.length; i++) {
                errors[index] = priorityErrors[i];
                index++;
            }//for

            // Callers get null, not an empty array, when the data is present and has no errors.
            if(errors.length == 0) {
                return null;
            }//if

            return errors;
        }//if
        else {
            return new String[0];
        }//else


    }//validate

    /**
     * getUITaskInfo
     *
     * Collects the input and output properties of this subtask, including the
     * constraint properties of every subtransaction.
     */

    public UITaskInfo getUITaskInfo() {
        // The fixed names plus the indexed per-subtransaction names, whose count depends on
        // numberOfSubtransactions at call time.
        UITaskInfo uiinfo = new UITaskInfo (inputProperties,
                                            outputProperties);
        String[] xactionParams = getTransDefConstraintProperties();
        uiinfo.addInputProperties(xactionParams);
        return uiinfo;
    }//getUITaskInfo

    /**
     * Enumerates the set of subtransaction constraint hints associated with the current
     * set of transactions
     */
    private String[] getTransDefConstraintProperties() {
        // For 2 subtransactions this gives rtt0, st0, rc0, ssa0, ssv0, rtt1, st1, rc1, ssa1, ssv1;
        // for 0 it gives an empty array.
        String[] props =  new String[numberOfSubtransactions* NUMBER_OF_PARAMETERS_PER_TRANSACTION];
        for(int i = 0; i < numberOfSubtransactions; i++){
            int offset = i* NUMBER_OF_PARAMETERS_PER_TRANSACTION;
            props[offset] = "rtt" + i;
            props[offset + 1] = "st" + i;
            props[offset + 2] = "rc" + i;
            props[offset + 3] = "ssa" + i;
            props[offset + 4] = "ssv" + i;
        }
        return props;
    }

    public void setContext(UIContext context) {
        // Called first so that getWorkflow below can see the new context.
        super.setContext(context);
        try {
            WorkflowUITask workflow = getWorkflow();
            currentParameters = (StmTaskParameters) workflow.getJobParameters();
            // If any step throws, the exception is printed, and each field keeps whatever was
            // assigned before the failure.
            numberOfSubtransactions = new RequestEnumerator(
              currentParameters.getXmlTransDefUrl()).numRequests();
            bean.setSelectedParameters(currentParameters);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    * Stores the entered constraints and priorities in the workflow when
    * requested, then moves to the next subtask or shows this view again.
    */
    public void execute() {
        EventPriorityList eventPriorityList;
        ScheduleSTMJobWorkflow workflow        = (ScheduleSTMJobWorkflow) getWorkflow();

        // Never changed below, so this method always reports SUCCESS.
        Integer completion = UIParameters.SUCCESS;

        String persist = parameters.getInputProperty("persist");
        String nextTask = parameters.getInputProperty("nexttask");

        // Case-insensitive; any other value, or a missing persist property, leaves the workflow
        // untouched.
        if((persist != null) && (persist.equalsIgnoreCase("true"))) {

            StmTaskConstraints constraints = new StmTaskConstraints();
            eventPriorityList              = new EventPriorityList();

            try {
                currentParameters = (StmTaskParameters) workflow.getJobParameters();
            }
            catch (Exception e) {
                // If the workflow parameters cannot be read or cast, empty parameters are used
                // instead.
                currentParameters  = new StmTaskParameters();
            }
            // Recounted here so the indexed properties read below match the definition currently
            // in the workflow, even if it changed since setContext.
            numberOfSubtransactions = new RequestEnumerator(
              currentParameters.getXmlTransDefUrl()).numRequests();

            bean.setSelectedParameters(currentParameters);
            // Reads rtt0, st0, rc0, ssa0, ssv0 and so on for each index before the job-level
            // values are handled.
            StmTransConstraints [] transConstraintsArray =
                                      createStmTransConstraints(currentParameters);
            String tlrtt                            = parameters.getInputProperty("tlrtt");
            //get Time To Live Round Trip Time
            String tlst                             = parameters.getInputProperty("tlst");
            //get Time To Live Service Time

            //validate user parameters entered on UI
            //if all parameters are empty or not valid , continue and
            //dont set the exception - maybe in next state the
            //parameters will be valid
            if ( isValidFloatParameter (tlrtt) ) {
                // The entered number is multiplied by 1000 and truncated toward zero: "1.5" gives
                // 1500 and "0.0004" gives 0. An invalid entry leaves the constraint at its
                // StmTaskConstraints default.
                long rttValue = (long) (Float.valueOf(tlrtt).floatValue() * 1000);
                constraints.setRoundTripTimeConstraint(rttValue);
            }
            if ( isValidFloatParameter (tlst) ) {
                long stValue = (long) (Float.valueOf(tlst).floatValue() * 1000);
                constraints.setServiceTimeConstraint(stValue);
            }
            // A fresh constraints object replaces the stored one even when neither value was
            // valid.
            workflow.setJobConstraints(constraints);

            String scstcp                           = parameters.getInputProperty("scstcp");
            //get Service-Constraint-Service-Time-Current-Priority
            String scssalp                          = parameters.getInputProperty("scssalp");
            //get Service-Constraint-Search-Strings-Affirm-List-Priority
            String scssvlp                          = parameters.getInputProperty("scssvlp");
            //get Service-Constraint-Search-Strings-Violate-List-Priority
            String scrttcp                          = parameters.getInputProperty("scrttcp");
            //get Service-Constraint-Round-Trip-Time-Current-Priority
            String scrclp                           = parameters.getInputProperty("scrclp");
            //get Service-Constraint-Response-Code-List-Priority

            String urlp                           = parameters.getInputProperty("urlp");
           // Service-Constraint-Url-Priority

            String scstcrp                          = parameters.getInputProperty("scstcrp");
            //get Service-Constraint-Service-Time-Current-Recovery-Priority

            String scssalrp                         = parameters.getInputProperty("scssalrp");
            //get Service-Constraint-Search-String-Affirm-List-Recovery-Pr...

            String scssvlrp                         = parameters.getInputProperty("scssvlrp");
            //get Service-Constraint-Search-String-Violate-List-Rcv-Priority

            String scrttcrp                         = parameters.getInputProperty("scrttcrp");
            //get Service-Constraint-Round-Trip-Time-Current-Recovery-Priority

            String scrclrp                          = parameters.getInputProperty("scrclrp");
            //get Service-Constraint-Response-Code-List-Recovery-Priority
            String urlrp                          = parameters.getInputProperty("urlrp");


            // Values are parsed in this order, and the first null, empty or non-numeric value
            // throws NumberFormatException. The fields set before it keep their values, and the
            // rest keep their defaults. For example, if scrttcp is "x", the first three violation
            // priorities are set and every later field is left unset.
            try {
                eventPriorityList.setTPMSTVIOLATION(Integer.parseInt(scstcp));
                eventPriorityList.setTPMSSAVIOLATION(Integer.parseInt(scssalp));
                eventPriorityList.setTPMSSVVIOLATION(Integer.parseInt(scssvlp));
                eventPriorityList.setTPMRTTVIOLATION(Integer.parseInt(scrttcp));
                eventPriorityList.setTPMRCVIOLATION(Integer.parseInt(scrclp));
                eventPriorityList.setTPMURLVIOLATION(Integer.parseInt(urlp));

                eventPriorityList.setTPMSTRECOVERY(Integer.parseInt(scstcrp));
                eventPriorityList.setTPMSSARECOVERY(Integer.parseInt(scssalrp));
                eventPriorityList.setTPMSSVRECOVERY(Integer.parseInt(scssvlrp));
                eventPriorityList.setTPMRTTRECOVERY(Integer.parseInt(scrttcrp));
                eventPriorityList.setTPMRCRECOVERY(Integer.parseInt(scrclrp));
                eventPriorityList.setTPMURLRECOVERY(Integer.parseInt(urlrp));

            }//try
            catch (NumberFormatException nfe) {
                // Only the message is recorded; the partly filled list is still stored below.
                bean.setErrorMessage(errorMessageResource.getString("INVALID_PRIORITY"));
            }//catch
            // Both are stored whether or not priority parsing succeeded.
            workflow.setJobEventPriorityList(eventPriorityList );
            workflow.setJobTransConstraints(transConstraintsArray);
        }//if

        // Any non-empty nexttask moves the workflow on, whether or not anything was persisted.
        if (nextTask != null && !nextTask.equals("")) {
            setToNext();
        }
        else {
            populateBean();
            // Set after populateBean, so it overrides the NOTREADYFORCONSTRAINTSVIEW that
            // populateBean may have chosen.
            view            = "CREATESTMCONSTRAINTSVIEW";
            viewbean        = bean;
        }

        parameters.setCompletionValue(completion);

    }//execute

    /**
     * Builds one StmTransConstraints per subtransaction index, from 0 to numberOfSubtransactions -
     * 1, using the request properties suffixed with that index.
     */
    private StmTransConstraints[] createStmTransConstraints(
      StmTaskParameters parms)
      throws IllegalArgumentException {

      int numTransConstraints = getNumberOfSubtransactions();

        StmTransConstraints[] transConstraints =
                          new StmTransConstraints[numTransConstraints];

                          //iterate through the parameters returned
                          //by the UI, populate constraint objects
        for(int i = 0; i < numTransConstraints; i++) {
            StmTransConstraints tempConstraints = new StmTransConstraints();

            String rtt = parameters.getInputProperty("rtt" + i);
            String st = parameters.getInputProperty("st" + i);
            String ssa = parameters.getInputProperty("ssa" + i);
            String ssv = parameters.getInputProperty("ssv" + i);
            String rc = parameters.getInputProperty("rc" + i);

            //validate user parameters entered on UI
            //if all parameters are empty or not valid , continue and
            //dont set the exception - maybe in next state the
            //parameters will be valid
            if (isValidFloatParameter(rtt)) {
                // Same scaling as the job-level values: multiplied by 1000 and truncated, so
                // "2.25" gives 2250.
                long rttValue = (long) (Float.valueOf(rtt).floatValue() * 1000);
                tempConstraints.setRoundTripTimeConstraint(rttValue);
            }
            if (isValidFloatParameter(st)) {
                long stValue = (long) (Float.valueOf(st).floatValue() * 1000);
                tempConstraints.setServiceTimeConstraint(stValue);
            }
            if (isValidParameter(ssa)) {
                String[] ssList = unencodeDelimetedString (ssa);
                tempConstraints.setSearchStringAffirmList(ssList);
            }
            if (isValidParameter(ssv)) {
                String[] ssvList = unencodeDelimetedString (ssv);
                tempConstraints.setSearchStringViolateList(ssvList);
            }
            if (isValidParameter(rc)) {
                // The separated selection is split first and then passed through
                // Display.decodeHTTPResponseSelection before being stored.
                String[] rcList = Display.decodeHTTPResponseSelection( unencodeDelimetedString(rc));
                tempConstraints.setResponseCodeList(rcList);
            }

            // The index ties each constraint object to its position in the transaction definition.
            tempConstraints.setTransIndex(i);
            transConstraints[i] = tempConstraints;
        }
        return transConstraints;
    }//createStmTransConstraints

    private int getNumberOfSubtransactions() {
        return numberOfSubtransactions;
    }

    /**
    * Splits a string whose parts are separated by
    * STMConstraintBean.SEPARATOR into an array of those parts.
    *
    * @param encodedString
    *               a single large string that needs to be decoded
    *
    * @return String[] containing all decoded strings.
    */
    private static String[] unencodeDelimetedString(String encodedString) {
        // StringTokenizer treats every character of SEPARATOR as a delimiter and skips empty
        // tokens. So a doubled, leading or trailing separator adds no empty entries, and a string
        // made only of separators gives an empty array.
        StringTokenizer st = new StringTokenizer(encodedString,
                                                 STMConstraintBean.SEPARATOR);
        // Counted before any token is consumed, so the array matches the number of loop iterations
        // exactly.
        String[] returnStrings = new String[st.countTokens()];

        int i = 0;

        while(st.hasMoreTokens()) {
            returnStrings[i] = st.nextToken();
            i++;
        }//while
        return returnStrings;
    }//unencodeDelimetedString()

}//ConfigureSTMConstraints
