/*
 * Runs the Mcu simulator on one end of a socat pseudo-terminal pair, and writes a frequency packet
 * and then a 0xf0 byte from the other end. The checks show that the replies follow the unit count
 * Mcu was started with.
 */
package jk.sp;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;

// 经 socat 的 pty 对与 Mcu 模拟器通讯, 需要 socat
public class McuTest {

	// 以 jzs 台机组启动 Mcu, 发频率包和 0xf0, 返回 [应答首字节, 应答长度, 0xf0 的应答]
	static int[] talk(String jzs, int bytes) throws Exception {
		// Each call gets its own temporary directory, so the pty links of the two runs in one test
		// don't clash.
		File d = Files.createTempDirectory("mcu").toFile();
		File a = new File(d, "A"), b = new File(d, "B");
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
		try {
			// socat creates the links asynchronously, so this waits until both exist before Mcu
			// opens A.
			while (!a.exists() || !b.exists()) {
				Thread.sleep(50);
			}
			// The thread is a daemon, so an Mcu that never returns doesn't keep the JVM alive.
			Thread mcu = new Thread(() -> Mcu.main(new String[] { "-p" + a, "-j" + jzs }));
			mcu.setDaemon(true);
			mcu.start();
			try (FileOutputStream os = new FileOutputStream(b); DataInputStream is = new DataInputStream(new FileInputStream(b))) {
				os.write(Formular.encMcuPkg_Pls(30, new int[] { 40, 50 }, 7));
				byte[] rtn = new byte[bytes];
				is.readFully(rtn);
				// After the wait, any bytes beyond the expected length are counted, so extra
				// output fails the length check.
				Thread.sleep(200);
				int more = is.available();
				os.write(0xf0);
				return new int[] { rtn[0], bytes + more, is.read() };
			}
		} finally {
			// socat is stopped even when a read or an assertion throws.
			socat.destroy();
		}
	}

	@Test(timeout = 20000)
	public void answersAsItsUnits() throws Exception {
		int[] r = talk("2", Formular.calRunPkgBytes(2));
		assertEquals(2, r[0]);
		assertEquals(Formular.calRunPkgBytes(2), r[1]);
		// A 0xf0 byte is answered with 0xf0 plus the unit count, here 0xf2.
		assertEquals(0xf2, r[2]);

		// Six units give 89 bytes, the same size FormularTest expects from calRunPkgBytes(7).
		r = talk("6", 89);
		assertEquals(6, r[0]);
		assertEquals(89, r[1]);
		assertEquals(0xf6, r[2]);
	}
}
