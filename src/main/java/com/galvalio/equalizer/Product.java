/*
 * Holds one equalizer preset as MySQLiteHelper writes and reads it: five band levels, a name and a
 * list id kept in the field id. getAllPresets fills it through setdata, and addPreset reads it
 * back through the getters.
 */
package com.galvalio.equalizer;

public class Product {

	int band1;
	int band2;
	int band3;
	int band4;
	int band5;		
	String name;
	int  id;
	
	public Product(int band1,int band2,int band3,int band4,int band5,int listid,String name) {
		this.band1 =band1;
		this.band2 =band2;
		this.band3 =band3;
		this.band4 =band4;
		this.band5 =band5;		
		this.name = name;
		this.id = listid;
		
	}
	
	/**
	 * Leaves every band and id at 0, so only the name is set.
	 */
	public Product(String name) {
		this.name =name;
		
	}

	public Product() {
		
	}

	public int getband1() {
		return band1;
	}

	public int getband2() {
		return band2;
	}

	public int getband3() {
		return band3;
	}

	public int getband4() {
		return band4;
	}

	public int getband5() {
		return band5;
	}

	public  String getname() {
		return this.name;
	}

	public  int listid() {
		return this.id;
	}

	/**
	 * The later assignment wins: id ends holding listid, which is why getAllPresets sees the
	 * stored listid and not the row id.
	 */
	public void setdata(int _id,int band1, int band2, int band3, int band4, int band5, int listid,String _name) {
		this.id = _id;
		this.band1 = band1;
		this.band2 = band2;
		this.band3 = band3;
		this.band4 = band4;
		this.band5 = band5;		
		this.id = listid;
		this.name = _name;
	}

	public void setband1(int band1) {
		this.band1 = band1;
	}

	public void setband2(int band2) {
		this.band2 = band2;
	}

	public void setband3(int band3) {
		this.band3 = band3;
	}

	public void setband4(int band4) {
		this.band4 = band4;
	}

	public void setband5(int band5) {
		this.band5 = band5;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void setlistid(int listid) {
		this.id = listid;
	}
	/**
	 * Same format as Message; id 3, bands 0,0,0,0,0 and name "Pop" give "3,0,0,0,0,0,3,Pop".
	 */
	@Override
	public String toString() {
		return String.valueOf(id)+","+band1+","+band2+","+band3+","+band4+","+band5+","+id+","+name;
	}
}
