/*
 * Checks ProcessUnit's per-thread context: initUser installs a ProcessModel whose "PriModelAgent"
 * entry wraps a UserInfo, and both ProcessUnit and PriModelAgentUtil read the login name from it.
 */
package com.dalbevio.core.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalbevio.util.auto.PriModelAgentUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProcessUnitTest {

	private static void initUser(String name) {
		UserInfo user = new UserInfo();
		user.setUserLoginName(name);
		PriModelAgent agent = new PriModelAgent();
		agent.setModel(user);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("PriModelAgent", agent);
		ProcessUnit.initResource(ProcessModel.newInstance(map));
	}

	@Test
	public void contextIsPerThreadAndOneOffDataIsReadOnce() throws Exception {
		initUser("main");
		ProcessUnit.putOneOffData("k", "v");
		ProcessUnit.putOtherMap("o", "w");
		final String[] other = new String[1];
		// A second thread installs its own user; if the context were shared, the main thread would
		// then read "other".
		Thread t = new Thread() {
			public void run() {
				initUser("other");
				other[0] = PriModelAgentUtil.getLoginName();
			}
		};
		t.start();
		t.join();
		assertEquals("other", other[0]);
		assertEquals("main", PriModelAgentUtil.getLoginName());
		assertEquals("main", ProcessUnit.getUserLoginName());
		// The first read removes one-off data, while data in the other map stays readable.
		assertEquals("v", ProcessUnit.getOneOffData("k"));
		assertNull(ProcessUnit.getOneOffData("k"));
		assertEquals("w", ProcessUnit.getOtherMap("o"));
		assertEquals("w", ProcessUnit.getOtherMap("o"));
	}

	@Test
	public void toMapLetsOneOffDataWinOverOtherData() {
		ProcessModel<PriModelAgent> model = new ProcessModel<PriModelAgent>();
		model.putOtherMap("k", "other");
		model.putOneOffData("k", "oneOff");
		// When a key is in both maps, toMap gives the one-off value.
		assertEquals("oneOff", model.toMap().get("k"));
		// A model built without a "PriModelAgent" entry has no user model.
		assertNull(ProcessModel.newInstance(new HashMap<String, Object>()).getUserBusiPriModel());
	}
}
