// The Web Services Analyzer menu of the static menu mode (MenuBean.getMenuArrays): the task descriptions
// of CSWAApplication, as items added at MAX.
var P = MAX;
ref[MAX] = '-'; nam[MAX] = 'Web Services Analyzer'; mo[MAX] = 'click to see the Web Services Analyzer menu'; par[MAX++] = ROOT;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=CSWAWorkflowUITask&persist=false&app=CSWITASK'; nam[MAX] = 'Create Data Collection Job'; mo[MAX] = 'Schedule a job to collect data to be analyzed'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=CSWITASK&nexttask=CSWAWorkflowUITask&edit=true&filterMode=2'; nam[MAX] = 'Edit Data Collection Job'; mo[MAX] = 'Edit a job for collecting data to be analyzed'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=CSWITASK'; nam[MAX] = 'Manage Jobs'; mo[MAX] = 'Manage WSA jobs'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ConfigureEventActions&application=12'; nam[MAX] = 'Configure Events'; mo[MAX] = 'Associate event responses and priorities with WSA event types'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEvents&application=18'; nam[MAX] = 'Examine Event Log'; mo[MAX] = 'View the log of WSA event instances'; par[MAX++] = P;
