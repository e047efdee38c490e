/*
 * Drives the request, response and AbstractHrHandle chains with handlers that log to the shared
 * calls list. Each request handler logs its name, may call chain.doChain, then logs "/" plus its
 * name, so the log shows both the order of the calls and how they nest.
 */
package com.dalbevio.core.handle;

import static org.junit.Assert.assertEquals;

import com.dalbevio.core.bean.ResourceMessage;
import com.dalbevio.core.handle.imp.AbstractHrHandle;
import com.dalbevio.core.handle.imp.RequestHandlersChain;
import com.dalbevio.core.handle.imp.ResponseHandlersChain;
import com.dalbevio.core.handle.test.TestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class HandlersChainTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * With passOn false the chain ends at this handler, and the handlers after it never run.
	 */
	private IRequestHandler request(final String name, final boolean passOn) {
		return new IRequestHandler() {
			public void handleRequest(ResourceMessage context, IHandlersChain chain) throws Throwable {
				calls.add(name);
				if (passOn) {
					chain.doChain(context);
				}
				calls.add("/" + name);
			}
			public void init(Properties props) {}
			public void destory() {}
		};
	}

	@Test
	public void requestChainRunsInOrderAndStopsWhereAHandlerDoesNotPassOn() throws Throwable {
		RequestHandlersChain<IRequestHandler> chain = new RequestHandlersChain<IRequestHandler>();
		chain.addHandler(request("a", true));
		chain.addHandler(request("b", false));
		chain.addHandler(request("c", true));
		chain.run(null);
		// a passes on to b, b stops, so c never runs; the calls then unwind through b and a,
		// giving [a, b, /b, /a].
		assertEquals("[a, b, /b, /a]", calls.toString());
		calls.clear();
		// The second run must give the same log, so the first run does not leave the chain's
		// position at its end.
		chain.run(null);
		assertEquals("each run starts again at the first handler", "[a, b, /b, /a]", calls.toString());
	}

	@Test
	public void responseChainRunsEveryHandlerThatIsPassedOn() throws Throwable {
		ResponseHandlersChain<IResponseHandler> chain = new ResponseHandlersChain<IResponseHandler>();
		for (final String name : new String[] { "x", "y" }) {
			chain.addHandler(new IResponseHandler() {
				public void handleResponse(ResourceMessage context, IHandlersChain next) throws Throwable {
					calls.add(name);
					next.doChain(context);
				}
				public void init(Properties props) {}
				public void destory() {}
			});
		}
		chain.run(null);
		assertEquals("[x, y]", calls.toString());
	}

	@Test
	public void hrHandleRunsEachHandlerOnceAsTestHandleDoes() throws Throwable {
		// run takes the message and the chain itself and returns the message; each TestHandler(i)
		// adds one entry, so three handlers give three entries.
		AbstractHrHandle<Map, TestHandler> handle = new AbstractHrHandle<Map, TestHandler>();
		for (int i = 1; i <= 3; i++) {
			handle.addHandler(new TestHandler(i));
		}
		Map m = new HashMap();
		assertEquals(m, handle.run(m, handle));
		assertEquals("{1=1, 2=2, 3=3}", m.toString());
		// A fresh map again gets exactly three entries, so a second run neither skips nor repeats
		// a handler.
		Map again = new HashMap();
		handle.run(again, handle);
		assertEquals(3, again.size());
	}
}
