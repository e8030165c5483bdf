// The Synthetic Transaction Investigator menu of the static menu mode (MenuBean.getMenuArrays): the task descriptions
// of STMApplication, as items added at MAX.
var P = MAX;
ref[MAX] = '.'; nam[MAX] = 'Synthetic Transaction Investigator'; mo[MAX] = 'click to see the Synthetic Transaction Investigator menu'; par[MAX++] = ROOT;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=RecordSTMTransactionWorkflow&persist=false&app=STMRTASK'; nam[MAX] = 'Record Transaction'; mo[MAX] = 'Record a transaction to be played back'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=EditSTMTransactions'; nam[MAX] = 'Edit Transaction'; mo[MAX] = 'Edit a previously recorded transaction'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ShowJSP&jsppage=DELETESTMTRANSACTIONVIEW'; nam[MAX] = 'Delete Transaction'; mo[MAX] = 'Delete a previously recorded transaction'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ScheduleSTMJobWorkflow&persist=false&app=STMTASK'; nam[MAX] = 'Create Transaction Playback'; mo[MAX] = 'Play back a previously recorded transaction'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=STMTASK&nexttask=ScheduleSTMJobWorkflow&edit=true&filterMode=2'; nam[MAX] = 'Edit Transaction Playback'; mo[MAX] = 'Edit Transaction Playback'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayJobs&application=STMTASK'; nam[MAX] = 'Manage Jobs'; mo[MAX] = 'Manage STI jobs'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=ConfigureEventActions&application=4'; nam[MAX] = 'Configure Events'; mo[MAX] = 'Associate event responses and priorities with STI event types'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=DisplayEvents&application=4'; nam[MAX] = 'Examine Event Log'; mo[MAX] = 'View the log of STI event instances'; par[MAX++] = P;
ref[MAX] = '/servlet/com.syrerio.xtela.core.ui.web.task.UITaskService?task=RTGraph&appType=STMTASK'; nam[MAX] = 'View Graph'; mo[MAX] = 'View current STI Graph'; par[MAX++] = P;
