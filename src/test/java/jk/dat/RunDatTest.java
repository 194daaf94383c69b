/*
 * Tests that RunDat validity depends on the top fault bits and that equality ignores name and unit
 * count but follows time.
 */
package jk.dat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunDatTest {

	@Test
	public void validUnlessTopFaultBits() {
		RunDat rd = new RunDat("s1", 2);
		// 0x3fff is the largest value with bit 14 and up clear, and 0x4000 is the smallest with
		// bit 14 set.
		rd.ErrCodeS1 = 0x3fff;
		assertTrue(rd.isValid());
		rd.ErrCodeS1 = 0x4000;
		assertFalse(rd.isValid());
	}

	@Test
	public void equalByTime() {
		RunDat a = new RunDat("s1", 2), b = new RunDat("s2", 3);
		a.time = b.time = 1000;
		assertEquals(a, b);
		b.time = 2000;
		assertNotEquals(a, b);
	}
}
