// The Site Investigator menu of the static menu mode (MenuBean.getMenuArrays): the task descriptions
// of CrawlerApplication, as items added at MAX.
var P = MAX;
ref[MAX] = '.'; nam[MAX] = 'Site Investigator'; mo[MAX] = 'click to see the Site Investigator menu'; par[MAX++] = ROOT;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ScheduleCrawlerJobWorkflow&persist=false&app=CRAWLERTASK'; nam[MAX] = 'Create SI Job'; mo[MAX] = 'Create Site Investigator Job'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=CRAWLERTASK&nexttask=ScheduleCrawlerJobWorkflow&edit=true&filterMode=2'; nam[MAX] = 'Edit SI Job'; mo[MAX] = 'Edit Site Investigator Job'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=CRAWLERTASK'; nam[MAX] = 'Manage Jobs'; mo[MAX] = 'Manage SI jobs'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ConfigureEventActions&application=10'; nam[MAX] = 'Configure Events'; mo[MAX] = 'Associate event responses and priorities with SI event types'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEvents&application=16'; nam[MAX] = 'Examine Event Log'; mo[MAX] = 'View the log of SI event instances'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ViewSIReports'; nam[MAX] = 'View SI Reports'; mo[MAX] = 'View the Site Investigator reports'; par[MAX++] = P;
