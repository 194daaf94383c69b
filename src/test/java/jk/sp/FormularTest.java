/*
 * Pins the byte layouts of Formular's frequency packets, and checks run-packet sizes, BCD
 * decoding, analog conversion and address text against fixed values.
 */
package jk.sp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import jk.JkSlaver;

public class FormularTest {

	/**
	 * Lets byte values above 0x7f, such as 0xf4, be written without casts; each int keeps only its
	 * low eight bits.
	 */
	static byte[] b(int... v) {
		byte[] r = new byte[v.length];
		for (int i = 0; i < v.length; i++) {
			r[i] = (byte) v[i];
		}
		return r;
	}

	@Test
	public void frequencyPackets() {
		// 机组 0 与 2 开, 1 关; 值乘 McuPkg_Pl_Factor, 低字节在前
		assertArrayEquals(b(0x70, 0x2c, 0x01, 0, 0, 0xf4, 0x01), Formular.encMcuPkg_Pls(30, new int[] { 40, 50 }, 0b101));
		// 7 台机组的站只发 6 台
		assertEquals(6 * 2 + 3, Formular.encMcuPkg_Pls(30, new int[7], 0xff).length);
		// Unit 0 is off in mask 0b10 and encodes 0 0, while unit 1 encodes 40 × 10 = 400 = 0x90
		// 0x01.
		assertArrayEquals(b(JkSlaver._dzms[0], 0x10, 0, 0, 0x90, 0x01), Formular.encMcuPkg_PlsV2_1x(30, new int[] { 40 }, 0b10));
		// Unit 2 is on in mask 0b100, so 25 × 10 = 250 = 0xfa; on the next line unit 1 is off and
		// sends 0.
		assertArrayEquals(b(0x71, 2, 0xfa, 0), Formular.encMcuPkg_Pl(2, 25, 0b100));
		assertArrayEquals(b(0x71, 1, 0, 0), Formular.encMcuPkg_Pl(1, 25, 0b100));
		// Mask bit 0 turns unit 0 on, giving 0xfa; with 0b10 unit 0 is off and sends 0.
		assertArrayEquals(b(0x11, 0x20, 0xfa, 0), Formular.encMcuPkg_Pl_v2(0, 25, 1));
		assertArrayEquals(b(0x11, 0x20, 0, 0), Formular.encMcuPkg_Pl_v2(0, 25, 0b10));
		// 单台机组的命令字为 0x20 加机组号
		assertArrayEquals(b(0x11, 0x22, 0xfa, 0), Formular.encMcuPkg_Pl_v2(2, 25, 0b100));
	}

	@Test
	public void runDatSizesAndDecoding() throws Exception {
		assertEquals(89, Formular.calRunPkgBytes(7));
		assertEquals(43, Formular.calRunPkgBytes(2));
		// 大于 9 的半字节按 0 计
		assertEquals(40, Formular.bcd8421Decode((byte) 0x4a));
		// The bytes give digits 1, 2, 3 and 4 with the high byte first.
		assertEquals(1234, Formular.bcd8421Decode((byte) 0x12, (byte) 0x34));
		int max = Formular.util_通讯模式变更为模拟量(1, 100, 200);
		assertEquals(2048, max);
		assertEquals(1024, Formular.calDl_analog2digit(512, max));
		// Building the address from literal bytes needs no name lookup, and the expected text is
		// the numeric address, not "localhost".
		InetAddress ia = InetAddress.getByAddress("localhost", new byte[] { 127, 0, 0, 1 });
		assertEquals("127.0.0.1", Formular.getIp(new InetSocketAddress(ia, 502)));
	}
}
