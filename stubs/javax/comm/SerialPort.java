// 替身: 串口设备 API (javax.comm) 的一部分, Maven Central 只有其 pom 而没有 jar。
// 接收超时由设备自身实现 (stty 的 min 0 time n), 超时后 read() 返回 -1。
package javax.comm;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
	private final String pn;
	// 打开期间保持设备打开, 关闭流不关闭串口
	private final FileInputStream port;

	SerialPort(String pn) throws IOException {
		this.pn = pn;
		this.port = new FileInputStream(pn);
	}

	public void enableReceiveTimeout(int ms) throws IOException, InterruptedException {
		// Rounds down to tenths of a second, so 250 ms waits 0.2 s.
		new ProcessBuilder("stty", "-F", pn, "min", "0", "time", String.valueOf(ms / 100)).inheritIO().start().waitFor();
	}

	public InputStream getInputStream() throws IOException {
		return new FileInputStream(pn);
	}

	public OutputStream getOutputStream() throws IOException {
		return new FileOutputStream(pn);
	}
}
