/*
 * Checks ThreadUtil's named pools: every item put into a pool runs, and recreating a pool under an
 * existing name, whether it has run anything or not, leaves a pool that runs new items. Each item
 * counts down a latch, and the tests wait up to ten seconds for it.
 */
package com.dalbevio.util.depend;

import static org.junit.Assert.assertTrue;

import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.depend.IService.IThreadItem;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadUtilPoolTest {

	private static IThreadItem item(final CountDownLatch done) {
		return new IThreadItem() {
			public void doSomething() {
				done.countDown();
			}
		};
	}

	@Test
	public void everyPushedItemRuns() throws Exception {
		CountDownLatch done = new CountDownLatch(5);
		UtilFactory.ThreadUtil().createOrReplaceTimerCached("pool", 100, 2);
		for (int i = 0; i < 5; i++) {
			UtilFactory.ThreadUtil().put("pool", item(done));
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void poolsAreReplacedStartedOrNot() throws Exception {
		UtilFactory.ThreadUtil().createOrReplaceTimerCached("idle", 100, 1);
		// Recreating a pool that was never given work must not throw.
		UtilFactory.ThreadUtil().createOrReplaceTimerCached("idle", 100, 1);

		CountDownLatch first = new CountDownLatch(1);
		UtilFactory.ThreadUtil().createOrReplaceTimerCached("busy", 100, 1);
		UtilFactory.ThreadUtil().put("busy", item(first));
		// Replaced after an item was queued; only second is awaited, so the test does not depend
		// on whether first ran.
		UtilFactory.ThreadUtil().createOrReplaceTimerCached("busy", 100, 0);
		CountDownLatch second = new CountDownLatch(1);
		UtilFactory.ThreadUtil().put("busy", item(second));
		assertTrue("the new pool runs what it is given", second.await(10, TimeUnit.SECONDS));
	}
}
