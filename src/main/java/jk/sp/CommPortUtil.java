/*
 * Opens the serial port with the given name, owned by this class's name and with a 2000 ms open
 * timeout.
 */
package jk.sp;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

public class CommPortUtil {

	/**
	 * 打开串口
	 * 
	 * @param pn 串口名
	 * @return
	 */
	public static SerialPort openSerialPort(String pn) throws Exception {
		CommPortIdentifier pid = CommPortIdentifier.getPortIdentifier(pn);
		return (SerialPort) pid.open(CommPortUtil.class.getName(), 2000);
	}
}
