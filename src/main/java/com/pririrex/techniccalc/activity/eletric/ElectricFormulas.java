package com.pririrex.techniccalc.activity.eletric;

/**
 * Utility class untuk perhitungan-perhitungan kelistrikan.
 * Semua method bersifat static dan stateless.
 */
public class ElectricFormulas {

    /**
     * Hasil dibulatkan: pf / (faktor sumber × voltage × faktor efisiensi).
     * Faktor sumber 1 untuk sourceIndex 0, selain itu 1.73; faktor efisiensi 1 untuk
     * efficiencyIndex 0, efficiency untuk 1, selain itu eff2.
     */
    public static Double calcCurrentFromPower(double power, double voltage,
                                              double pf, double efficiency,
                                              double eff2,
                                              int sourceIndex,
                                              int efficiencyIndex) {
        // 1.73 is √3 rounded to two places, so three-phase results differ slightly from an exact
        // √3.
        double sqrt3 = 1.73;
        double srcFactor = sourceIndex == 0 ? 1 : sqrt3;
        // Any efficiencyIndex other than 0 or 1, negative ones included, selects eff2.
        double effValue = efficiencyIndex == 0 ? 1 : efficiencyIndex == 1 ? efficiency : eff2;
        // Math.round returns a whole number, e.g. 5 / (1.73 × 2 × 1) = 1.445 becomes 1.0. A zero
        // divisor gives Infinity, which rounds to Long.MAX_VALUE, and NaN rounds to 0.
        return (double) Math.round(pf / (srcFactor * voltage * effValue));
    }

    /**
     * Hasil dibulatkan: voltage / (faktor sumber × resistance × faktor efisiensi).
     */
    public static Double calcCableCurrent(double resistance, double power,
                                          double voltage, double efficiency,
                                          double eff2,
                                          int sourceIndex,
                                          int efficiencyIndex) {
        double sqrt3 = 1.73;
        double srcFactor = sourceIndex == 0 ? 1 : sqrt3;
        double effValue = efficiencyIndex == 0 ? 1 : efficiencyIndex == 1 ? efficiency : eff2;
        return (double) Math.round(voltage / (srcFactor * resistance * effValue));
    }

    /**
     * Hasil dibulatkan: faktor sumber × pf × voltage × faktor efisiensi.
     */
    public static Double calcActivePower(double pf, double voltage,
                                         double current, double efficiency,
                                         double eff2,
                                         int sourceIndex,
                                         int efficiencyIndex) {
        double sqrt3 = 1.73;
        double srcFactor = sourceIndex == 0 ? 1 : sqrt3;
        double effValue = efficiencyIndex == 0 ? 1 : efficiencyIndex == 1 ? efficiency : eff2;
        return (double) Math.round(srcFactor * pf * voltage * effValue);
    }

    public static Double roundedQuotient(double a, double b) {
        // Rounds to a whole number, e.g. 7 / 2 = 3.5 gives 4.0.
        return (double) Math.round(a / b);
    }

    public static Double multiplyRounded(double a, double b) {
        return (double) Math.round(a * b);
    }

    public static Double divideValues(double a, double b, double c, double d,
                                      int sourceIndex, int efficiencyIndex) {
        // Not rounded, unlike the methods above.
        return a / b;
    }

    public static Double divideToTwoDecimals(double a, double b, double c, double d,
                                             int sourceIndex, int efficiencyIndex) {
        // Scaling by 100 keeps two decimals, e.g. 10 / 3 gives 333.33, rounded to 333, then 3.33.
        return Math.round((a / b) * 100.0) / 100.0;
    }
}
