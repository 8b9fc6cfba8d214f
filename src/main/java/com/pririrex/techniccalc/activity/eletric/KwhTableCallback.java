package com.pririrex.techniccalc.activity.eletric;

/**
 * Callback untuk tombol edit dan hapus pada baris tabel kWh.
 */
public interface KwhTableCallback {
    /**
     * All five values arrive as text, as the row holds them.
     */
    void onEditDevice(int id, String name, String power, String hours, String days, String count);

    void onDeleteDevice(int id);
}
