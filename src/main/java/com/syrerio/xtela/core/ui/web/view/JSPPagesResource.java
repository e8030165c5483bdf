/*
 * Maps each view key from ViewConstants to the context-relative JSP path that renders it.
 * UIViewManager.present() looks a key up through handleGetObject() and forwards the request to the
 * path it finds. A key with no row here makes present() throw UIViewCreationException instead of
 * forwarding. ListResourceBundle calls getContents() once, on the first lookup, to build its key
 * table.
 */
package com.syrerio.xtela.core.ui.web.view;

import java.util.ListResourceBundle;

/**
 * This class contains the mapping of view names to a string
 * that contains the JSP to call to present the data that is stored in 
 * the view.
 * 
 *
 */
public class JSPPagesResource 
extends ListResourceBundle
{
    /**
     * Returns the same static array on every call rather than a new one. ListResourceBundle needs
     * each row to hold a key and then a value, and a null key or value makes its table build fail
     * with NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /**
     * Each row pairs a ViewConstants string with a path that begins with "/", which a request
     * dispatcher resolves against the web application root, so "/webUI/jsp/global/endpoints.jsp"
     * names the same page whatever URL the request arrived on. Keys must be unique, because when
     * the table is built a repeated key keeps only the later path. To add a view, add its constant
     * and one row here; present() reads only this table, not ViewClassesResource.
     */
    static final Object[][] contents = {
      {ViewConstants.CHANGEPASSWORDVIEW, "/webUI/jsp/global/change_password.jsp"},
      {ViewConstants.CHANGEPASSWORDSUCCESSVIEW, "/webUI/jsp/global/change_password_success.jsp"},
      {ViewConstants.CHOOSETASKNAMEVIEW, "/webUI/jsp/global/taskname.jsp"},
      {ViewConstants.CHOOSEENDPOINTVIEW, "/webUI/jsp/global/endpoints.jsp"},
      {ViewConstants.CHOOSEJOBVIEW, "/webUI/jsp/global/choose_job.jsp"},
      {ViewConstants.CONFIGACTIONEVENTTABLEVIEW, "/webUI/jsp/global/config_event_action.jsp"},
      {ViewConstants.CREATESCHEDULEVIEW, "/webUI/jsp/global/schedule_job.jsp"},
      {ViewConstants.CREATEACTIONVIEW,"/webUI/jsp/global/action.jsp"},
      {ViewConstants.CREATEEMAILACTIONVIEW, "/webUI/jsp/global/email_action.jsp"},
      {ViewConstants.CREATEEXECACTIONVIEW,"/webUI/jsp/global/exec_action.jsp"},
      {ViewConstants.ENDPOINTTABLEVIEW, "/webUI/jsp/global/endpoint_table.jsp"},
      {ViewConstants.EVENTTABLEVIEW, "/webUI/jsp/global/event_table.jsp"},
      {ViewConstants.JOBTABLEVIEW, "/webUI/jsp/global/jobs_table.jsp"},
      {ViewConstants.LOGONVIEW, "/webUI/jsp/console/WcSignOn.jsp"},
      {ViewConstants.DEFAULTVIEW, "/webUI/jsp/console/default.jsp"},
      {ViewConstants.MANAGEUSERSVIEW, "/webUI/jsp/global/manage_users.jsp"},
      {ViewConstants.WSMDATACOLLECTIONVIEW, "/webUI/jsp/global/wsm_data_collection.jsp"},
      {ViewConstants.EVENTDRILLDOWNVIEW, "/webUI/jsp/global/event_drilldown.jsp"},
      {ViewConstants.SCHEDULEJOBSUMMARY, "/webUI/jsp/global/schedule_job_summary.jsp"},
      {ViewConstants.RTGRAPHVIEW, "/webUI/jsp/global/rt_graph.jsp"},
      {ViewConstants.CREATEEAAPARAMETERSVIEW, "/webUI/jsp/eaa/eaa_parameters.jsp"},
      {ViewConstants.CREATEEAACONSTRAINTSVIEW, "/webUI/jsp/eaa/eaa_constraints.jsp"},
      {ViewConstants.SCHEDULEEAAJOBSUMMARY, "/webUI/jsp/eaa/eaa_summary.jsp"},
      {ViewConstants.VIEWEAARTGRAPHVIEW, "/webUI/jsp/eaa/eaa_rt_graph.jsp"},
      {ViewConstants.QOSDRILLDOWNVIEW, "/webUI/jsp/eaa/QoSDrillDown.jsp"},
      {ViewConstants.CREATECRAWLERCONSTRAINTSVIEW, "/webUI/jsp/crawler/crawler_constraints.jsp"},
      {ViewConstants.CREATECRAWLERPARAMETERSVIEW, "/webUI/jsp/crawler/crawler_parameters.jsp"},
      {ViewConstants.SCHEDULECRAWLERJOBSUMMARY, "/webUI/jsp/crawler/crawler_summary.jsp"},
      {ViewConstants.SIREPORTSVIEW, "/webUI/sireports/index.jsp"},
      {ViewConstants.CREATECSWIPARAMETERSVIEW, "/webUI/jsp/cswa/cswa_parameters.jsp"},
      {ViewConstants.SCHEDULECSWIJOBSUMMARY, "/webUI/jsp/cswa/cswa_finished.jsp"},
      {ViewConstants.SCHEDULESTMJOBSUMMARY, "/webUI/jsp/stm/stm_summary.jsp"},
      {ViewConstants.RECORDSTMTRANSACTIONSUMMARY, "/webUI/jsp/stm/stm_record_summary.jsp"},
      {ViewConstants.CHOOSESTMTRANSACTIONNAME, "/webUI/jsp/stm/transactionname.jsp"},
      {ViewConstants.CHOOSEINITIALURLVIEW, "/webUI/jsp/stm/chooseinitialurl.jsp"},
      {ViewConstants.CREATESTMPARAMETERSVIEW, "/webUI/jsp/stm/choose_stm_parameters.jsp"},
      {ViewConstants.CREATESTMCONSTRAINTSVIEW, "/webUI/jsp/stm/configure_stm_constraints.jsp"},
      {ViewConstants.NOTREADYFORCONSTRAINTSVIEW, "/webUI/jsp/stm/no_parameters.jsp"},
      {ViewConstants.EDITSTMTRANSACTIONVIEW, "/webUI/jsp/stm/stm_edit_trans.jsp"},
      {ViewConstants.DELETESTMTRANSACTIONVIEW, "/webUI/jsp/stm/stm_del_trans.jsp"},
      {ViewConstants.VIEWSTIRTGRAPHVIEW, "/webUI/jsp/stm/rt_graph.jsp"}
    };
}
