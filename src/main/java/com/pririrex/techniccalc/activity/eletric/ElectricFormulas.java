package com.pririrex.techniccalc.activity.eletric;

/**
 * Utility class untuk perhitungan-perhitungan kelistrikan.
 * Semua method bersifat static dan stateless.
 */
public class ElectricFormulas {

    /**
     * Hasil dibulatkan: power / (faktor fase × amp × faktor daya).
     * Faktor fase 1 untuk phaseIndex 0, selain itu 1.73; faktor daya 1 untuk
     * powerIndex 0, pf untuk 1, selain itu rf.
     */
    public static Double calcVoltage(double volt, double amp,
                                     double power, double pf,
                                     double rf,
                                     int phaseIndex,
                                     int powerIndex) {
        // 1.73 is √3 rounded to two places, so three-phase results differ slightly from an exact
        // √3.
        double sqrt3 = 1.73;
        double phaseFactor = phaseIndex == 0 ? 1 : sqrt3;
        // Any powerIndex other than 0 or 1, negative ones included, selects rf.
        double factor = powerIndex == 0 ? 1 : powerIndex == 1 ? pf : rf;
        // Math.round returns a whole number, e.g. 5 / (1.73 × 2 × 1) = 1.445 becomes 1.0. A zero
        // divisor gives Infinity, which rounds to Long.MAX_VALUE, and NaN rounds to 0.
        return (double) Math.round(power / (phaseFactor * amp * factor));
    }

    /**
     * Hasil dibulatkan: power / (faktor fase × volt × faktor daya).
     */
    public static Double calcCurrent(double volt, double amp,
                                     double power, double pf,
                                     double rf,
                                     int phaseIndex,
                                     int powerIndex) {
        double sqrt3 = 1.73;
        double phaseFactor = phaseIndex == 0 ? 1 : sqrt3;
        double factor = powerIndex == 0 ? 1 : powerIndex == 1 ? pf : rf;
        return (double) Math.round(power / (phaseFactor * volt * factor));
    }

    /**
     * Hasil dibulatkan: faktor fase × volt × amp × faktor daya.
     */
    public static Double calcPower(double volt, double amp,
                                   double power, double pf,
                                   double rf,
                                   int phaseIndex,
                                   int powerIndex) {
        double sqrt3 = 1.73;
        double phaseFactor = phaseIndex == 0 ? 1 : sqrt3;
        double factor = powerIndex == 0 ? 1 : powerIndex == 1 ? pf : rf;
        return (double) Math.round(phaseFactor * volt * amp * factor);
    }

    public static Double roundedQuotient(double a, double b) {
        // Rounds to a whole number, e.g. 7 / 2 = 3.5 gives 4.0.
        return (double) Math.round(a / b);
    }

    public static Double multiplyRounded(double a, double b) {
        return (double) Math.round(a * b);
    }

    public static Double divideValues(double a, double b, double c, double d,
                                      int phaseIndex, int powerIndex) {
        // Not rounded, unlike the methods above.
        return a / b;
    }

    public static Double divideToTwoDecimals(double a, double b, double c, double d,
                                             int phaseIndex, int powerIndex) {
        // Scaling by 100 keeps two decimals, e.g. 10 / 3 gives 333.33, rounded to 333, then 3.33.
        return Math.round((a / b) * 100.0) / 100.0;
    }
}
