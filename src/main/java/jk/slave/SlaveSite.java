/*
 * Describes one monitored site's configuration on top of Site: area names and count, per-unit
 * scaling and current offsets, data folders and the serial port name. areaCount, set through
 * setAreaNames, drives both packet-size helpers.
 */
package jk.slave;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jk.dat.Site;
import jk.sp.Formular;

public class SlaveSite extends Site {

	
	
	public int[] areaType;
	public Map<String, String> rxm;
	public Set<String> qszl;
	public int[] meta;
	
	public int[] rdxs;
	public boolean hasQjLlj;
	
	public File webDir;
	public File datDir;
	
	public int areaCount;
	public String[] areaNames;
	public int[] dlMax;
	
	public int missLl;
	
	public int[] Psn_Dl;
	public int[] Fct_Dl;
	@JsonIgnore
	public String mainUrl;
	public String vId;
	public Set<String> missRd=new HashSet<String>();
	public int[] offset_dl;
	// 按机组号扣除电流偏移量，未配置偏移时返回原值
	public int adjust_dl(int jzh,int oldval){
		// The offset applies only when the array has a slot for this unit, for example offset_dl
		// {0,5} turns adjust_dl(1,120) into 115.
		if(offset_dl!=null && offset_dl.length>jzh){
			return oldval-offset_dl[jzh];
		}		
		return oldval;
	}

	public static int CYCLE_MS = 5000;
	public long timeLastJk;
	public String commPort = "COM1";

	public SlaveSite() {

	}

	public String[] getAreaNames() {
		return areaNames;
	}

	public void setAreaNames(String[] areaNames) {
		this.areaNames = areaNames;
		// A null array throws NullPointerException here, and areaCount stays in step with the
		// names only when they are set through this method.
		this.areaCount = this.areaNames.length;
	}

	public int calJkDatBytes() {
		return Formular.calRunPkgBytes(areaCount);
	}

	public int calCtrlDatLength() {
		// For 3 areas this gives 1 + 2*3 = 7.
		return 1 + 2 * areaCount;
	}
}
