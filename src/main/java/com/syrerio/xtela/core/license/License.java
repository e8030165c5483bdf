package com.syrerio.xtela.core.license;

/**
 * The licence check: which of the licensed products the installed key enables.
 */
public interface License
{
    boolean isAvailPerformanceEnabled();

    boolean isWebAnalysisEnabled();

    boolean isWebServicesManagerEnabled();

    boolean isWebServicesAnalyzerEnabled();
}
