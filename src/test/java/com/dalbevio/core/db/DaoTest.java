/*
 * Exercises the BaseDao from HrDaoUtil through the Example statements on T_EXAMPLE_PERSON, and
 * each test starts again from the five seeded persons. The tests cover single and batch writes,
 * querySpecial and countSpecial, which swap a statement's ORDER BY and page it, and the hook list
 * held by the shared daoAopCollection bean.
 */
package com.dalbevio.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalbevio.core.db.dao.BaseDao;
import com.dalbevio.core.db.dao.DaoAopCollection;
import com.dalbevio.core.db.dao.IHrDaoAop;
import com.dalbevio.core.db.dao.ibatis.IBaseIbaitsDAO;
import com.dalbevio.core.exception.ApplicationException;
import com.dalbevio.core.exception.DaoRuntimeException;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.core.util.SqlID;
import com.dalbevio.example.ExampleDaoAop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DaoTest {

	static final SqlID QUERY = new SqlID("Example", "queryPersons");
	private static final SqlID SORTED = new SqlID("Example", "queryPersonsSorted");

	private final BaseDao dao = HrDaoUtil.getInstance();

	/**
	 * Takes alternating keys and values: map("id", 1, "name", "x") gives two entries, and an odd
	 * number of arguments throws ArrayIndexOutOfBoundsException.
	 */
	static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/**
	 * Collects the "name" column of each row in row order, so the tests can compare result order.
	 */
	private static List<Object> names(List<Map> rows) {
		List<Object> names = new ArrayList<Object>();
		for (Map row : rows) {
			names.add(row.get("name"));
		}
		return names;
	}

	/** leaves the five seeded persons only */
	@Before
	public void removeAddedPersons() throws Exception {
		new DBTool().excuteSql("DELETE FROM T_EXAMPLE_PERSON WHERE ID > 5");
	}

	@Test
	public void saveQueryUpdateCountAndDelete() {
		dao.save(new SqlID("Example", "insertPerson"), map("id", 1000, "name", "T1", "age", 50));
		List<Map> rows = dao.queryList(QUERY, map("name", "T1"));
		assertEquals(50, rows.get(0).get("age"));
		assertEquals(1, dao.update(new SqlID("Example", "updatePerson"), map("id", 1000, "age", 51)));
		assertEquals(51, ((Map) dao.queryObject(QUERY, map("name", "T1"))).get("age"));
		assertEquals(6, dao.count(map(), new SqlID("Example", "countPersons")));
		assertEquals(1, dao.delete(new SqlID("Example", "deletePerson"), map("id", 1000)));
		assertEquals(5, dao.count(map(), new SqlID("Example", "countPersons")));
	}

	@Test
	public void batchesInsertUpdateAndDelete() {
		List<Map<String, Object>> persons = Arrays.asList(map("id", 1001, "name", "B1", "age", 1),
				map("id", 1002, "name", "B2", "age", 2));
		// The batch methods take the statement as a "namespace.id" string rather than a SqlID.
		dao.excuteBatchInsert("Example.insertPerson", persons);
		assertEquals(7, dao.count(map(), new SqlID("Example", "countPersons")));
		// The update batch gets the same map objects, so changing their age changes what is
		// written; countSpecial with minAge 99 then finds only these two rows.
		for (Map<String, Object> person : persons) {
			person.put("age", 99);
		}
		dao.excuteBatchUpdate("Example.updatePerson", persons);
		assertEquals(2, dao.countSpecial(map("minAge", 99), QUERY));
		dao.excuteBatchDelete("Example.deletePerson", persons);
		assertEquals(5, dao.count(map(), new SqlID("Example", "countPersons")));
	}

	@Test
	public void querySpecialReplacesTheOrderByAndPages() {
		// AGE desc with offset 1 and limit 2 skips the oldest person and keeps the next two.
		assertEquals(Arrays.asList("Dave", "Alice"), names(dao.querySpecial(map(), QUERY, "AGE desc", 1, 2)));
		assertEquals("the statement's own order and no limit", Arrays.asList("Alice", "Carol", "Dave"),
				names(dao.querySpecial(map("minAge", 30), QUERY, null, 0, 0)));
		// Among Alice, Carol and Dave, NAME desc puts Dave first and a limit of 1 keeps only him,
		// so a list of several sort keys is accepted.
		assertEquals(Arrays.asList("Dave"), names(dao.querySpecial(map("minAge", 30), QUERY, "NAME desc, ID", 0, 1)));
	}

	@Test
	public void orderByThatIsNotASortKeyListIsRejected() {
		try {
			// Anything that is not a list of sort keys, such as this trailing second statement, is
			// refused with DaoRuntimeException.
			dao.querySpecial(map(), QUERY, "AGE; DELETE FROM T_EXAMPLE_PERSON", 0, 0);
			fail();
		} catch (DaoRuntimeException e) {
			// The unchanged count shows that the DELETE never ran.
			assertEquals(5, dao.count(map(), new SqlID("Example", "countPersons")));
		}
	}

	@Test
	public void countSpecialBindsDynamicAndSubstitutedStatements() {
		Map<String, Object> param = map("minAge", 30, "orderBy", "AGE");
		// countSpecial removes orderBy from the caller's map, as the next assertion checks.
		assertEquals(3, dao.countSpecial(param, QUERY));
		assertFalse(param.containsKey("orderBy"));
		assertEquals(3, dao.countSpecial(map("minAge", 30, "sortColumn", "NAME"), SORTED));
		assertEquals(Arrays.asList("Alice", "Carol", "Dave"),
				names(dao.querySpecial(map("minAge", 30, "sortColumn", "NAME"), SORTED, null, 0, 0)));
	}

	@Test
	public void anOrderByInsideParenthesesIsKept() {
		SqlID ranked = new SqlID("Example", "queryPersonsRanked");
		assertEquals(5, dao.countSpecial(map(), ranked));
		// An ORDER BY inside parentheses belongs to a subquery and is kept; the new NAME desc
		// order then puts Eve first.
		List<Map> rows = dao.querySpecial(map(), ranked, "NAME desc", 0, 1);
		assertEquals("Eve", rows.get(0).get("name"));
	}

	@Test
	public void queryObjectHrGivesTheFirstRow() {
		assertEquals(25, ((Map) dao.queryObjectHr(QUERY, map("name", "Bob"))).get("age"));
	}

	@Test
	public void findTNextIdCountsUpAndRefusesAZeroId() {
		IBaseIbaitsDAO ibatis = (IBaseIbaitsDAO) BeanContext.getBean("hrBaseDao");
		// Each call takes the next value for the named sequence, so two calls in a row differ by
		// exactly 1.
		long first = ibatis.findTNextId("XX_EXAMPLE_PERSON");
		assertEquals(first + 1, (long) ibatis.findTNextId("XX_EXAMPLE_PERSON"));
		try {
			// A name with no usable id ends in ApplicationException with this message.
			ibatis.findTNextId("XX_NOTHING");
			fail();
		} catch (ApplicationException e) {
			assertEquals("ID查询错误", e.getMessage());
		}
		assertTrue(Math.abs(ibatis.findOracleSysdate().getTime() - new Date().getTime()) < 60000);
	}

	@Test
	public void daoHooksSeeEveryCall() {
		DaoAopCollection hooks = (DaoAopCollection) BeanContext.getBean("daoAopCollection");
		assertTrue(hooks.getDaoAops().get(0) instanceof ExampleDaoAop);
		final List<String> seen = new ArrayList<String>();
		IHrDaoAop hook = new IHrDaoAop() {
			public Object before(String operationName, Object... params) {
				return seen.add("before " + operationName + " " + params.length);
			}
			public Object after(String operationName, Object... params) {
				return seen.add("after " + operationName);
			}
		};
		// The hook list is shared bean state, so the hook is removed in finally even if count
		// fails.
		hooks.getDaoAops().add(hook);
		try {
			dao.count(map(), new SqlID("Example", "countPersons"));
		} finally {
			hooks.getDaoAops().remove(hook);
		}
		// before receives count's two arguments, the parameter map and the SqlID.
		assertEquals(Arrays.asList("before count 2", "after count"), seen);
	}
}
