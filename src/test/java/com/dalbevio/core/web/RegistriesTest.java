/*
 * Checks what the scan run by servlet() registers: the ExampleCached cache, already initialised
 * when it is looked up, ExampleBusiness, the TicketAcrossLogin cross-login, and the example
 * service with its sayHello alias. A separate DeploymentConfiguration collects the action
 * containers.
 */
package com.dalbevio.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalbevio.core.cache.SysCache;
import com.dalbevio.core.cache.SysResouceCached;
import com.dalbevio.core.util.BusinessUtil;
import com.dalbevio.example.ExampleBusiness;
import com.dalbevio.example.ExampleCached;
import com.dalbevio.example.TicketAcrossLogin;
import com.dalbevio.example.action.ExampleAction;
import com.dalbevio.example.service.ExampleService;

import java.util.Map;

import org.junit.Test;

public class RegistriesTest extends WebTestSupport {

	@Test
	public void scanFillsCachesBusinessesCrossLoginsServicesAndActions() throws Exception {
		servlet();
		// getIResourceCached is generic, so the cache comes back typed with no cast.
		ExampleCached cached = SysCache.getIResourceCached("ExampleCached");
		assertEquals("cache initialised before it is registered", "管理员", cached.getUserName("admin"));
		assertTrue(BusinessUtil.getBusiness("ExampleBusiness") instanceof ExampleBusiness);

		SysResouceCached resources = SysResouceCached.getInstance();
		assertTrue(resources.getAcrossLoginCached().get("TicketAcrossLogin") instanceof TicketAcrossLogin);
		assertEquals(ExampleService.class, resources.getContainer4service().get("example").getTargetClass());
		// The alias resolves to the "example.hello" service id, the same id that serviceId
		// parameters name.
		assertEquals("example.hello", resources.getAlias4service().get("sayHello").toString());
		assertEquals("the action package is not scanned for services", 1,
				resources.getContainer4service().size());
	}

	@Test
	public void actionsAreTheBaseActionsOfTheActionPackage() throws Exception {
		// The containers come from a fresh DeploymentConfiguration, not from the servlet's scan.
		Map containers = new com.dalbevio.core.DeploymentConfiguration().getContainers();
		assertEquals(2, containers.size());
		assertEquals(ExampleAction.class, ((com.dalbevio.core.bean.Source) containers.get("example")).getTargetClass());
	}
}
