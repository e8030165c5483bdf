/*
 * Holds the event drill-down stylesheet URL, built from the management server's base URL.
 */
package com.syrerio.xtela.core.ui.web.tags;

import com.syrerio.xtela.core.util.LocalManagementServer;

public interface IXsltConstants
{

        public static final String EVENT_DRILLDOWN_XSL_URL =
                LocalManagementServer.getBaseUrlString() + "/webUI/includes/result_set.xsl";


}
