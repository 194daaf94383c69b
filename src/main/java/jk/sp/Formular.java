/*
 * Static helpers for the serial protocol: run-packet length, frequency command packets, BCD
 * decoding and extracting an IP from a socket address. Each frequency encoder writes header bytes
 * and then 16-bit little-endian values scaled by McuPkg_Pl_Factor. Each value is forced to 0 when
 * its bit in bpqKG is clear.
 */
package jk.sp;

import java.net.SocketAddress;
import java.util.Arrays;

import jk.JkSlaver;

public class Formular {

	public static final byte D_S_PL = 0x70;
	public static final byte D_C_PL = 0x71;

	/**
	 * 计算通讯协议数据包长度
	 * 
	 * @param jzs
	 * @return
	 */
	public static int calRunPkgBytes(int jzs) {
		// Seven units are special-cased to 89 bytes, while the formula would give 113. For 3 units
		// it gives (6+21)*2+1+2 = 57.
		if (jzs == 7) {
			return 89;
		}
		
		return (6 + 7 * jzs)*2+1+2;
	}

	public static void main(String[] args) {
		System.out.println(util_通讯模式变更为模拟量(10, 3436D, 4.5));
		System.out.println(util_通讯模式变更为模拟量(10, 2630D, 3.2));
	}

	public static int util_通讯模式变更为模拟量(int fct_dl,double 网页显示值,double 变频器显示电流值){
		// 最大值=变频器电流*1024/(网页显示电流*倍率)
		int max=(int) (1024*变频器显示电流值/(网页显示值*fct_dl));	
		return max;
	}
	
	public static int calDl_analog2digit(int a_val,int max_val){
		// Multiplying before dividing keeps precision, so max 512 with reading 512 gives 256.
		// Products beyond the int range overflow.
		return max_val*a_val/1024;
	}
	public static int McuPkg_Pl_Factor=10;

	/**
	 * Bit 0 of bpqKG gates pl1 and bit n+1 gates pl2[n]. Seven units are encoded as six, so pl2[6]
	 * is dropped.
	 */
	public static byte[] encMcuPkg_Pls(int pl1, int[] pl2, int bpqKG) {
		int jzs = pl2.length;

		if (jzs == 7) {
			jzs = 6;
		}
		
		byte[] buf = new byte[jzs * 2 + 1 + 2];
		Arrays.fill(buf, (byte) 0);

		int idx = 0;
		int pl = 0;

		buf[idx++] = D_S_PL;
	
		if ((bpqKG & 1) == 0) {
			pl = 0;
		} else {
			pl = pl1*McuPkg_Pl_Factor;
		}
		// Low byte first, and only 16 bits are kept. With pl1 50 and bit 0 set, the value 500 is
		// written as F4 01.
		buf[idx++] = (byte) (pl & 0xFF);
		buf[idx++] = (byte) ((pl >> 8) & 0xFF);

		for (int n = 0,jzs_=jzs-1; n <= jzs_; n++) {
			// Shifting before the test moves bit n+1 into position 0 for unit n.
			bpqKG >>= 1;

			if ((bpqKG & 1) == 0) {
				pl = 0;
			} else {
				pl = pl2[n]*McuPkg_Pl_Factor;
			}

			buf[idx++] = (byte) (pl & 0xFF);
			buf[idx++] = (byte) ((pl >> 8) & 0xFF);
		}
		return buf;
	}
	
	/**
	 * Always builds six bytes for pl1 and pl2[0] only, so an empty pl2 with bit 1 set throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] encMcuPkg_PlsV2_11_del(int pl1, int[] pl2, int bpqKG) {
		int jzs = 1;

		byte[] buf = new byte[2+4];
		Arrays.fill(buf, (byte) 0);

		int idx = 0;
		int pl = 0;

		buf[idx++] = 0x11;
	    buf[idx++] = 0x10;
	    
		if ((bpqKG & 1) == 0) {
			pl = 0;
		} else {
			pl = pl1*McuPkg_Pl_Factor;
		}
		buf[idx++] = (byte) (pl & 0xFF);
		buf[idx++] = (byte) ((pl >> 8) & 0xFF);

		for (int n = 0,jzs_=jzs-1; n <= jzs_; n++) {
			bpqKG >>= 1;

			if ((bpqKG & 1) == 0) {
				pl = 0;
			} else {
				pl = pl2[n]*McuPkg_Pl_Factor;
			}

			buf[idx++] = (byte) (pl & 0xFF);
			buf[idx++] = (byte) ((pl >> 8) & 0xFF);
		}
		return buf;
	}
	
	/**
	 * The first header byte comes from JkSlaver._dzms. There is no seven-to-six clamp, so the
	 * buffer holds 4 + 2*pl2.length bytes.
	 */
	public static byte[] encMcuPkg_PlsV2_1x(int pl1, int[] pl2, int bpqKG) {
		int jzs = pl2.length;

		byte[] buf = new byte[2+2+2*jzs];
		Arrays.fill(buf, (byte) 0);

		int idx = 0;
		int pl = 0;

		buf[idx++] = JkSlaver._dzms[0];
	    buf[idx++] = 0x10;
	    
		if ((bpqKG & 1) == 0) {
			pl = 0;
		} else {
			pl = pl1*McuPkg_Pl_Factor;
		}
		buf[idx++] = (byte) (pl & 0xFF);
		buf[idx++] = (byte) ((pl >> 8) & 0xFF);

		for (int n = 0,jzs_=jzs-1; n <= jzs_; n++) {
			bpqKG >>= 1;

			if ((bpqKG & 1) == 0) {
				pl = 0;
			} else {
				pl = pl2[n]*McuPkg_Pl_Factor;
			}

			buf[idx++] = (byte) (pl & 0xFF);
			buf[idx++] = (byte) ((pl >> 8) & 0xFF);
		}
		return buf;
	}	

	public static byte[] encMcuPkg_Pl(int jzh, int pl, int bpqKG) {
		byte[] buf = new byte[4];
		Arrays.fill(buf, (byte) 0);

		int idx = 0;
		int val = 0;

		buf[idx++] = D_C_PL;
		buf[idx++] = (byte) jzh;

		// Bit jzh of bpqKG decides whether this unit gets pl or 0.
		bpqKG >>= jzh;

		if ((bpqKG & 1) == 0) {
			val = 0;
		} else {
			val = pl*McuPkg_Pl_Factor;
		}

		buf[idx++] = (byte) (val & 0xFF);
		buf[idx++] = (byte) ((val >> 8) & 0xFF);

		return buf;
	}
	
	
	/**
	 * For jzh above 0 the unit number is ORed into the second byte, so jzh 3 gives 0x23. The
	 * scaled value is computed first and then cleared if the unit's bit is off.
	 */
	public static byte[] encMcuPkg_Pl_v2(int jzh, int pl, int bpqKG) {
		byte[] buf = new byte[]{0x11, 0x20, 0x00, 0x00};
		if(jzh>0){
			buf[1]=(byte) (0x20|jzh);
		}
		int val = pl*McuPkg_Pl_Factor;
		bpqKG >>= jzh;
		
		if ((bpqKG & 1) == 0) {
			val = 0;
		}
		buf[2]=(byte) (val & 0xFF);
		buf[3]=(byte) ((val >> 8) & 0xFF);

		return buf;
	}	
	
	/**
	 * BCD值解析
	 * @param bcd8421
	 * @return
	 */
	public static byte bcd8421Decode(byte bcd8421) {
		// The mask undoes sign extension for bytes above 0x7F. Any nibble above 9 counts as 0, so
		// 0x45 gives 45 and 0x4A gives 40.
		int h = (bcd8421 >> 4) & 0x0F;
		h = h > 9 ? 0 : h;

		int l = bcd8421 & 0x0F;
		l = l > 9 ? 0 : l;

		return (byte) (h * 10 + l);
	}

	public static short bcd8421Decode(byte hv, byte lv) {
		int h = bcd8421Decode(hv);
				
		int l = bcd8421Decode(lv);

		// The first byte supplies hundreds, so 0x12 and 0x34 give 1234.
		return (short) (h*100 + l);
	}
	
	public static String getIp(SocketAddress sktAddr) {
		String adr = sktAddr.toString();
		// Returns the text between the first '/' and the first ':', and throws
		// StringIndexOutOfBoundsException if the ':' is missing or comes before the '/'.
		return adr.substring(adr.indexOf('/') + 1, adr.indexOf(':'));
	}
	
	

}
