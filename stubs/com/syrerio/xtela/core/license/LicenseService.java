// Stand-in for the licence service: it holds no key and always refuses.
package com.syrerio.xtela.core.license;

/**
 * A stand-in for the licence service that always refuses: it holds no key, so no product is
 * enabled and everything the licence gates stays hidden.
 */
public class LicenseService implements License
{
    public boolean isAvailPerformanceEnabled()
    {
        return false;
    }

    public boolean isWebAnalysisEnabled()
    {
        return false;
    }

    public boolean isWebServicesManagerEnabled()
    {
        return false;
    }

    public boolean isWebServicesAnalyzerEnabled()
    {
        return false;
    }
}
