// 替身: 串口设备 API (javax.comm) 的一部分, Maven Central 只有其 pom 而没有 jar。
// 串口名即串口设备的路径, 如 socat 建立的 pty。
package javax.comm;

import java.io.File;
import java.io.IOException;

public class CommPortIdentifier {
	private final String pn;

	private CommPortIdentifier(String pn) {
		this.pn = pn;
	}

	public static CommPortIdentifier getPortIdentifier(String pn) throws NoSuchPortException {
		if (!new File(pn).exists()) {
			throw new NoSuchPortException(pn);
		}
		return new CommPortIdentifier(pn);
	}

	/**
	 * Owner and timeout are ignored, unlike javax.comm.
	 */
	public SerialPort open(String app, int timeout) throws IOException {
		return new SerialPort(pn);
	}
}
