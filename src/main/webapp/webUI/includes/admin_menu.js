// The System Administration menu of the static menu mode (MenuBean.getMenuArrays): the task descriptions
// of GlobalApplication (the WSM data collection task is licensed), as items added at MAX.
var P = MAX;
ref[MAX] = '-'; nam[MAX] = 'System Administration'; mo[MAX] = 'click to see the System Administration menu'; par[MAX++] = ROOT;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEndpoints'; nam[MAX] = 'View All Endpoints'; mo[MAX] = 'View all installed endpoints'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=CreateAction'; nam[MAX] = 'Create Event Responses'; mo[MAX] = 'Create event responses to be used when configuring events'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ConfigureEventActions&application=&eventListFilterMode=true'; nam[MAX] = 'Configure System Events'; mo[MAX] = 'Associate event responses and priorities with event types'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEvents&application=allapps'; nam[MAX] = 'Examine Global Event Log'; mo[MAX] = 'View log of all event instances'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&filterMode=1'; nam[MAX] = 'Manage Jobs'; mo[MAX] = 'Manage all jobs'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ManageUsers'; nam[MAX] = 'Manage Accounts'; mo[MAX] = 'Create/delete user accounts'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ChangePassword'; nam[MAX] = 'Change Password'; mo[MAX] = 'Change your password'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=Logoff'; nam[MAX] = 'Logoff'; mo[MAX] = 'Log off the UI'; par[MAX++] = P;
