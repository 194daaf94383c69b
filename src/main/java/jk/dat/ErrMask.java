/*
 * Treats a RunDat as valid only when its fault word ErrCodeS1 has no bit set above bit 13.
 */
package jk.dat;

public class ErrMask {

	// 故障字最高两位为0时数据有效, 低位故障不影响
	public static boolean isValid(RunDat rd) {
		return (rd.ErrCodeS1 >> 14) == 0;
	}
}
