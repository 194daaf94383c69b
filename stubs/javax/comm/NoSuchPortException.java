// 替身: 串口设备 API (javax.comm) 的一部分, Maven Central 只有其 pom 而没有 jar。
package javax.comm;

public class NoSuchPortException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchPortException(String pn) {
		super(pn);
	}
}
