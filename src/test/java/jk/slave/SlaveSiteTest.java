/*
 * Checks that a SlaveSite's area count and packet sizes follow its area names, and that adjust_dl
 * subtracts a per-unit offset.
 */
package jk.slave;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jk.sp.Formular;

public class SlaveSiteTest {

	@Test
	public void sizesFollowAreaNames() {
		SlaveSite ss = new SlaveSite();
		ss.setAreaNames(new String[] { "1#", "2#", "3#" });
		assertEquals(3, ss.areaCount);
		assertEquals(Formular.calRunPkgBytes(3), ss.calJkDatBytes());
		assertEquals(7, ss.calCtrlDatLength());
	}

	@Test
	public void adjustDlByUnitOffset() {
		SlaveSite ss = new SlaveSite();
		ss.offset_dl = new int[] { 0, 5 };
		// Unit 1 reads offset_dl[1] = 5, so 100 becomes 95; unit 2 lies past the array and stays
		// 100.
		assertEquals(95, ss.adjust_dl(1, 100));
		assertEquals(100, ss.adjust_dl(2, 100));
	}
}
