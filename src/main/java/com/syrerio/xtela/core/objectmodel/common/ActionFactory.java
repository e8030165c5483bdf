/*
 * Builds an Action for the id and syncs it from the store before returning it, so the caller gets
 * either the stored fields or the sync's exception.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * Gives the stored Action of an id.
 */
public class ActionFactory
{
    public static Action createAction(int actionID) throws DBSyncException, DBNoSuchElementException
    {
        Action action = new Action(actionID);
        action.sync();
        return action;
    }
}
