// The Quality of Service menu of the static menu mode (MenuBean.getMenuArrays): the task descriptions
// of EAAApplication, as items added at MAX.
var P = MAX;
ref[MAX] = '.'; nam[MAX] = 'Quality of Service'; mo[MAX] = 'click to see the Quality of Service menu'; par[MAX++] = ROOT;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ScheduleEAAJobWorkflow&persist=false&app=EAATASK'; nam[MAX] = 'Create QoS Job'; mo[MAX] = 'Create QoS Job'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=EAATASK&nexttask=ScheduleEAAJobWorkflow&edit=true&filterMode=2'; nam[MAX] = 'Edit QoS Job'; mo[MAX] = 'Edit QoS Job'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=EAATASK'; nam[MAX] = 'Manage Jobs'; mo[MAX] = 'Manage QoS jobs'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ConfigureEventActions&application=8'; nam[MAX] = 'Configure Events'; mo[MAX] = 'Associate event responses and priorities with QoS event types'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEvents&application=8'; nam[MAX] = 'Examine Event Log'; mo[MAX] = 'View the log of QoS event instances'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=RTGraph&appType=EAATASK'; nam[MAX] = 'View Current QoS'; mo[MAX] = 'View real-time graph showing current quality of service'; par[MAX++] = P;
