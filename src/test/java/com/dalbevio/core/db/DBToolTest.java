/*
 * Runs DBTool against T_EXAMPLE_PERSON; each test first deletes every row with ID above 5, so only
 * the seeded persons remain and COUNT counts just the rows the test added.
 */
package com.dalbevio.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DBToolTest {

	private static final String COUNT = "SELECT COUNT(*) FROM T_EXAMPLE_PERSON WHERE ID > ?";

	@Before
	public void removeAddedPersons() throws Exception {
		new DBTool().excuteSql("DELETE FROM T_EXAMPLE_PERSON WHERE ID > 5");
	}

	@Test
	public void excuteSqlAndCountSql() throws Exception {
		DBTool tool = new DBTool();
		// The boolean tells whether the statement produced a result set.
		assertTrue(tool.excuteSql("SELECT 1"));
		assertFalse(tool.excuteSql("INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (2000, 'D1')"));
		// Parameters bind by position from the list, and the quoted aliases become the row map
		// keys.
		List<Map> rows = tool.excuteSql("SELECT NAME \"name\", AGE \"age\" FROM T_EXAMPLE_PERSON WHERE AGE >= ? ORDER BY ID",
				Arrays.asList("35"));
		assertEquals(2, rows.size());
		assertEquals("Carol", rows.get(0).get("name"));
		assertEquals(35, rows.get(1).get("age"));
		assertEquals(1, tool.countSql(COUNT, Arrays.asList("5")));
	}

	@Test
	public void batchInsertDataReplaysAFailedBatchOneStatementAtATime() throws Exception {
		DBTool tool = new DBTool();
		assertEquals("", tool.batchInsertData(Arrays.asList(
				"INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (3001, 'A')",
				"INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (3002, 'B')")).toString());
		assertEquals(2, tool.countSql(COUNT, Arrays.asList("5")));

		String duplicate = "INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (1, 'dup')";
		// The duplicate ID 1 fails the batch, which is then replayed one statement at a time: 3003
		// and 3004 still go in, so the count rises from 2 to 4, and only the failed statement is
		// returned.
		assertEquals(duplicate, tool.batchInsertData(Arrays.asList(
				"INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (3003, 'C')", duplicate,
				"INSERT INTO T_EXAMPLE_PERSON (ID, NAME) VALUES (3004, 'D')")).toString());
		assertEquals(4, tool.countSql(COUNT, Arrays.asList("5")));
	}
}
