package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.RecordStore;
import com.syrerio.xtela.core.task.TaskParameters;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Parameters of an STI job, the URL of a recorded transaction .../STI/trans/<tid>/trans.xml:
 * record kind "stmtaskparameters". The record of a transaction is kept under its trans folder's
 * id <tid> (the recording task's id), the id the transaction lists pass on as "stmParameterUUID".
 */
public class StmTaskParameters extends TaskParameters
{
    private static final String KIND = "stmtaskparameters";

    private String xmlTransDefUrl;

    public StmTaskParameters()
    {
        this(null);
    }

    public StmTaskParameters(String uuid)
    {
        super(KIND, uuid);
    }

    /**
     * @return every stored StmTaskParameters
     */
    public static Enumeration getTaskParameters() throws DBSyncException, DBNoSuchElementException
    {
        return all(KIND, StmTaskParameters::new);
    }

    /**
     * A new object naming a transaction is stored under the transaction's id; where the recording
     * has stored it already, it just becomes that record (a job's copy holds the URL alone).
     */
    public void persist() throws DBPersistException
    {
        int start = xmlTransDefUrl == null ? -1 : xmlTransDefUrl.lastIndexOf("/trans/");
        int end = xmlTransDefUrl == null ? -1 : xmlTransDefUrl.lastIndexOf("/trans.xml");
        if (uuid == null && start >= 0 && start + "/trans/".length() < end)
        {
            uuid = xmlTransDefUrl.substring(start + "/trans/".length(), end);
            if (RecordStore.exists(KIND, uuid))
            {
                return;
            }
        }
        super.persist();
    }

    protected void load(Properties p)
    {
        super.load(p);
        xmlTransDefUrl = p.getProperty("xmlTransDefUrl");
    }

    protected void store(Properties p)
    {
        super.store(p);
        RecordStore.set(p, "xmlTransDefUrl", xmlTransDefUrl);
    }

    public String getXmlTransDefUrl()
    {
        return xmlTransDefUrl;
    }

    public void setXmlTransDefUrl(String xmlTransDefUrl)
    {
        this.xmlTransDefUrl = xmlTransDefUrl;
    }
}
