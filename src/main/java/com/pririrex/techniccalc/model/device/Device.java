/*
 * Holds one row of the device table, with its integer id and five text fields that
 * DatabaseHelper.getAllDevices fills from the name and numeric columns. The no-argument
 * constructor plus setters is the path that method uses.
 */
package com.pririrex.techniccalc.model.device;

public class Device {

    /**
     * This is the table's primary key, which is the value deleteDevice and updateDevice expect.
     */
    private int idAlat;
    private String namaAlat;
    /**
     * The numeric fields stay as strings, so callers must parse them before any arithmetic.
     */
    private String dayaAlat;
    private String jamAlat;
    private String hariAlat;
    private String banyakAlat;
    
    public Device() {
	}
    
    public Device(int id, String nama,String daya,String jam,String hari,String banyak) {
	this.idAlat = id;
	this.namaAlat = nama;
	this.dayaAlat = daya;
	this.jamAlat = jam;
	this.hariAlat = hari;
	this.banyakAlat = banyak;
	}

    public String getBanyakAlat() {
		return banyakAlat;
	}
	public String getDayaAlat() {
		return dayaAlat;
	}
	public String getHariAlat() {
		return hariAlat;
	}
	public int getIdAlat() {
		return idAlat;
	}
	public String getJamAlat() {
		return jamAlat;
	}
	public String getNamaAlat() {
		return namaAlat;
	}
	
	public void setBanyakAlat(String banyakAlat) {
		this.banyakAlat = banyakAlat;
	}

	public void setDayaAlat(String dayaAlat) {
		this.dayaAlat = dayaAlat;
	}

	public void setHariAlat(String hariAlat) {
		this.hariAlat = hariAlat;
	}

	public void setIdAlat(int idAlat) {
		this.idAlat = idAlat;
	}

	public void setJamAlat(String jamAlat) {
		this.jamAlat = jamAlat;
	}

	public void setNamaAlat(String namaAlat) {
		this.namaAlat = namaAlat;
	}
}
