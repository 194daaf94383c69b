/*
 * Holds one run-data sample for a site: scalar readings, per-unit arrays and fixed scaling
 * constants. The two-argument constructor sizes every per-unit array except BsBpqFlag to the given
 * count and pre-fills it. Validity checks go to ErrMask, and equality compares only the sample
 * time.
 */
package jk.dat;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Arrays;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RunDat implements Serializable {
	private static final long serialVersionUID = 610573874828020565L;
	/**
	 * Each Fct_ constant is a power of ten and its Psn_ partner is that power's exponent, for
	 * example 1000 with 3 and 100 with 2.
	 */
	public static final int Fct_Wd	=10;//	压力传感器位数--　1 0 0 0 0 0 0 0 0 0
	public static final int Psn_Wd	=1;//	压力传感器位置--　　	        ^
	public static final int Fct_Yl	=1000;//	压力传感器位数	--　1 0 0 0 
	public static final int Psn_Yl	=3;//	压力传感器位置	--　　	        ^
	public static final int Fct_Sw	=100;//	水位传感器位数--　1 0 0 0
	public static final int Psn_Sw	=2;//	水位传感器位置--　　	        ^
	public static final int Fct_Ll	=10;//	流量传感器位数--　1 0 0 0 0 0 0 0 0 0
	public static final int Psn_Ll	=1;//	流量传感器位置--　　	        ^
	public static final int Fct_Dl	=10;//	电流传感器位数--　1 0 0 0 0 0 0 0 0 0
	public static final int Psn_Dl	=1;//	电流传感器位置--　　	        ^
	public static final int Fct_Pl	=10;//	频率-频率显示--　1 0 0 0 0 0 0 0 0 0
	public static final int Psn_Pl	=1;//	频率-频率显示--　　	        ^	

	public int count;
	
	public String code;// 站编号

	public int bpqKG = 0;// 泵开关

	public long time;// 数据产生时间
	
	public long time_local;// 数据产生时间

	public long id;

	public long addr;// 地址

	public int cycle;// 水泵控制周期

	public int CtrlPlS1;// 频率控制参数

	public int[] CtrlPlS2;
	public int[] BsBpqFlag=new int[2];
	public int ErrCodeS1;// 故障

	public int Sw;// 水位

	public int GsWdS1;// 干式压力传感器位数
	public int[] HsWdS1;// 湿式压力传感器位数
	public int GsYlS1;// 干式压力
	public int HsYlS1;// 湿式压力
	public int LlS1;// 流量
	public int SbDlS1;// 电流
	public int[] GsWdS2;
	public int[] HsWdS2;
	public int[] GsYlS2;
	public int[] HsYlS2;
	public int[] LlS2;
	public int[] SbDlS2;
	
	public int[] ErrCodeS2;

	/**
	 * Leaves count at 0 and every per-unit array null except BsBpqFlag, which always has two
	 * slots.
	 */
	public RunDat() {

	}

	/**
	 * Every per-unit array gets exactly count slots, so unit indexes run from 0 to count-1.
	 */
	public RunDat(String siteCode, int count) {
		this.count = count;
		this.code = siteCode;
		
		CtrlPlS2 = new int[this.count];
		Arrays.fill(CtrlPlS2, -1);
		
		HsWdS1=new int[this.count];
		Arrays.fill(HsWdS1, -1);
		
		// ErrCodeS2 starts at 0, while the other per-unit arrays start at -1.
		ErrCodeS2 = new int[this.count];
		Arrays.fill(ErrCodeS2, 0);
		
		GsWdS2=new int[this.count];
		Arrays.fill(GsWdS2, -1);
		
		HsWdS2=new int[this.count];
		Arrays.fill(HsWdS2, -1);
		
		GsYlS2=new int[this.count];
		Arrays.fill(GsYlS2, -1);
		
		HsYlS2=new int[this.count];
		Arrays.fill(HsYlS2, -1);
		
		LlS2=new int[this.count];
		Arrays.fill(LlS2, -1);
		
		SbDlS2=new int[this.count];
		Arrays.fill(SbDlS2, -1);
		
	}

	public void reset() {
		
	}
	

	
	@JsonIgnore
	public boolean isValid() {
		return ErrMask.isValid(this);
	}

	@Override
	public String toString() {
		ToStringBuilder ts = new ToStringBuilder(this);

		// The arithmetic shift keeps only the bits from 14 upward, so 0xC000 appends 3, followed
		// by the full code in hex.
		ts.append(time).append(ErrCodeS1 >> 14)
				.append(Integer.toHexString(ErrCodeS1));

		return ts.toString();
	}



	/**
	 * Two samples with the same time are equal whatever their readings hold, and the getClass test
	 * means a subclass instance never equals a RunDat.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		RunDat tgtObj = (RunDat) obj;
		return new EqualsBuilder().append(time, tgtObj.time).isEquals();
	}
}
