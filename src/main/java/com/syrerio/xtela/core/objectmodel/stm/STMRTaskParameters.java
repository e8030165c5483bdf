package com.syrerio.xtela.core.objectmodel.stm;

/**
 * The parameters of an STI recording: the StmTaskParameters kept under the recording's id.
 */
public class STMRTaskParameters extends StmTaskParameters
{
    public STMRTaskParameters(String tid)
    {
        super(tid);
    }
}
