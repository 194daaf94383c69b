package jk.sp;

import java.io.InputStream;
import java.io.OutputStream;

import javax.comm.SerialPort;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mcu {

	private static final Logger log = LoggerFactory.getLogger(Mcu.class);

	public static void main(String[] args) {
		byte jzs = 2;
		String pn = "COM1";

		// Any argument without -p or -j prints usage and exits. A -j value that is not a byte
		// keeps the default of 2.
		for (String arg : args) {
			if (arg.startsWith("-p")) {
				pn = arg.replace("-p", "");
			} else if (arg.startsWith("-j")) {
				jzs = NumberUtils.toByte(arg.replace("-j", ""), jzs);
			} else {
				System.out.printf("\n\tUsage:java %1$s -p<串口名> -j<机组数>\n",
						Mcu.class.getSimpleName());
				System.exit(0);
			}
		}
		
		if(jzs<=3){
			mn_dev(pn, jzs);
		}else{
			// Above three units the -j value is ignored.
			mn_dev6(pn);
		}
	}
	
	static void mn_dev(String pn, byte jzs){
		

		SerialPort sp = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			sp = CommPortUtil.openSerialPort(pn);
			// A read that waits 3000 ms with no data returns -1, which the -1 branch reports.
			sp.enableReceiveTimeout(3000);
			while (true) {
				// 接收数据
				is = sp.getInputStream();
				int dat = is.read();

				switch (dat) {
				case Formular.D_S_PL:
					// Only the bytes already buffered are taken as the rest of the incoming
					// packet.
					byte[] buf = new byte[is.available() + 1];
					buf[0] = (byte) dat;
					is.read(buf, 1, buf.length - 1);
					// 接收数据完成
					// 返回数据
					//机组数
					String hex = RandomStringUtils.randomNumeric(Formular.calRunPkgBytes(jzs)*2-2);
					hex = String.format("%1$02x%2$s", jzs ,hex);
					// 发送数据
					System.out.printf("接收%3$d:[%1$s],返回%4$d:[%2$s]\n", Hex.encodeHexString(buf), hex,buf.length,hex.length()/2);
					os = sp.getOutputStream();
					os.write(Hex.decodeHex(hex.toCharArray()));
					os.close();
					// 返回数据完成
					break;
				case 0xf0:
					// The unit count goes in the low nibble, so 2 units reply 0xf2.
					int rtn=jzs|0xf0;
					// 发送数据
					System.out.printf("接收%3$d:[%1$02x],返回%4$d:[%2$02x]\n", dat, rtn,1,1);
					os = sp.getOutputStream();
					os.write(rtn);
					os.close();
					// 返回数据完成
					break;
					
				case -1:
					System.out.printf("接收超时\n");
					break;
				default:
					byte[] buff = new byte[is.available() + 1];
					buff[0] = (byte) dat;
					is.read(buff, 1, buff.length - 1);
					System.out.printf("接收%2$d:[%1$s]\n", Hex.encodeHexString(buff),buff.length);
					break;
				}

				is.close();
			}

		} catch (Exception e) {
			// Any exception ends the receive loop and the method after logging.
			log.error("出错", e);
		}
	}
	
	static void mn_dev6(String pn){
		SerialPort sp = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			sp = CommPortUtil.openSerialPort(pn);
			sp.enableReceiveTimeout(3000);
			while (true) {
				// 接收数据
				is = sp.getInputStream();
				int dat = is.read();

				switch (dat) {
				case Formular.D_S_PL:
					byte[] buf = new byte[is.available() + 1];
					buf[0] = (byte) dat;
					is.read(buf, 1, buf.length - 1);
					// 接收数据完成
					// 返回数据
					//机组数
					String hex = RandomStringUtils.randomNumeric(Formular.calRunPkgBytes(7)*2-2);
					hex = String.format("%1$02x%2$s", 6 ,hex);
					// 发送数据
					System.out.printf("接收%3$d:[%1$s],返回%4$d:[%2$s]\n", Hex.encodeHexString(buf), hex,buf.length,hex.length()/2);
					os = sp.getOutputStream();
					os.write(Hex.decodeHex(hex.toCharArray()));
					os.close();
					// 返回数据完成
					break;
				case 0xf0:
					// The reply is always 0xf6, matching the 6 units in the data packets.
					int rtn=0xf6;
					// 发送数据
					System.out.printf("接收%3$d:[%1$02x],返回%4$d:[%2$02x]\n", dat, rtn,1,1);
					os = sp.getOutputStream();
					os.write(rtn);
					os.close();
					// 返回数据完成
					break;
					
				case -1:
					System.out.printf("接收超时\n");
					break;
				default:
					byte[] buff = new byte[is.available() + 1];
					buff[0] = (byte) dat;
					is.read(buff, 1, buff.length - 1);
					System.out.printf("接收%2$d:[%1$s]\n", Hex.encodeHexString(buff),buff.length);
					break;
				}

				is.close();
			}

		} catch (Exception e) {
			log.error("出错", e);
		}
	}
}
