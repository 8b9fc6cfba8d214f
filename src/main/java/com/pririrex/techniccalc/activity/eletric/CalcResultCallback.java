package com.pririrex.techniccalc.activity.eletric;

/**
 * Callback untuk menyampaikan hasil perhitungan.
 */
public interface CalcResultCallback {
    /**
     * All four values arrive as text, so callers format numbers beforehand.
     */
    void showResult(int type, String sideLabel, String valueSourceRS, String valueSourceSR, String currentRS, String currentSR);

    void onTabSelected(int sideIndex);
}
