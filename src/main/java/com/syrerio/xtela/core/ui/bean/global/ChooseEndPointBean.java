package com.syrerio.xtela.core.ui.bean.global;

import com.syrerio.xtela.core.ui.bean.GenericUIBean;

/**
 * ChooseEndpointBean extends GenericUIBean to name the parameter
 * that holds the chosen EndPoint.
 *
 * @see com.syrerio.xtela.core.ui.bean.GenericUIBean
 */
public class ChooseEndPointBean extends GenericUIBean {
    
    /**
     * Request parameter name under which the chosen endpoint's UUID is passed.
     */
    public static final String ENDPOINT_UUID = "EndPointUUID";
    
}
