package jk;

/**
 * Encoded v2 frequency packets start with _dzms[0], though FormularTest also hardcodes 0x11.
 */
public class JkSlaver {

	// MCU 地址, 频率包的首字节
	public static byte[] _dzms = { 0x11 };
}
