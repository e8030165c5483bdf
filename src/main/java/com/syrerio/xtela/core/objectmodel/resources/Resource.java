package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.StoredRecord;

/**
 * A stored resource of the management server; its type is its record kind.
 */
public abstract class Resource extends StoredRecord
{
    private final String resourceType;

    protected Resource(String kind, String id)
    {
        super(kind, id);
        resourceType = kind;
    }

    public String getResourceType()
    {
        return resourceType;
    }

    public String getResourceID()
    {
        return id;
    }
}
