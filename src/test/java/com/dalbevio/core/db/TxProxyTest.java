/*
 * Checks that ExampleBusiness.addPerson, fetched through BeanContext.getExtService, commits its
 * insert and its sequence step together and rolls both back on an exception. sequence() reads
 * NEXT_ID of EXAMPLE_PERSON_S, which after a successful add equals the id just handed out.
 */
package com.dalbevio.core.db;

import static com.dalbevio.core.db.DaoTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dalbevio.core.cache.SysCache;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.example.ExampleBusiness;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TxProxyTest {

	@BeforeClass
	public static void scanRegistersTheBusinessBean() {
		// Building SysCache runs the scan that registers ExampleBusiness for getExtService.
		new SysCache();
	}

	@Before
	public void removeAddedPersons() throws Exception {
		new DBTool().excuteSql("DELETE FROM T_EXAMPLE_PERSON WHERE ID > 5");
	}

	private static int sequence() throws Exception {
		return new DBTool().countSql("SELECT NEXT_ID FROM T_HR_SEQUENCE WHERE SEQ_NAME = ?",
				Arrays.asList("EXAMPLE_PERSON_S"));
	}

	@Test
	public void commitsOnReturnAndRollsBackOnThrow() throws Exception {
		ExampleBusiness business = (ExampleBusiness) BeanContext.getExtService("ExampleBusiness");
		Long id = business.addPerson(map("name", "Tx", "age", 1));
		assertEquals(id, ((Map) HrDaoUtil.getInstance().queryObjectHr(DaoTest.QUERY, map("name", "Tx"))).get("id"));
		assertEquals(id.intValue(), sequence());

		try {
			// With no name the insert fails, so NEXT_ID must still equal the earlier id.
			business.addPerson(map("age", 2));
			fail("a person needs a name");
		} catch (RuntimeException e) {
			assertEquals("the sequence step is rolled back with the insert", id.intValue(), sequence());
		}
	}
}
