/*
 * Overrides TestT.print to collect output in a synchronized Vector, and waits 3.5 seconds after
 * each addList so the item can be printed before the check.
 */
package com.dalbevio.core.test;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class TestTTest {

	@Test
	public void anItemAddedDuringARunIsStillHandled() throws Exception {
		final List<String> printed = new Vector<String>();
		TestT t = new TestT() {
			public void print(String s) {
				printed.add(s);
			}
		};
		t.addList("a");
		Thread.sleep(3500);
		t.addList("b");
		Thread.sleep(3500);
		assertEquals(Arrays.asList("a", "b"), printed);
	}
}
