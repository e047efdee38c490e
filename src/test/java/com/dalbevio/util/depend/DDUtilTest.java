/*
 * Checks DDUtil's data-dictionary lookups against seeded T_EXAMPLE_DD rows in a /root/MKT/...
 * hierarchy. It covers the tree for a code, a placeholder for unknown codes, names found by path,
 * by code levels and by parent code, and inserting children. The @Before step deletes the row the
 * insert test adds, so every test starts from the seeded data alone.
 */
package com.dalbevio.util.depend;

import static org.junit.Assert.assertEquals;

import com.dalbevio.core.db.DBTool;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.depend.model.DDModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class DDUtilTest {

	private final DDUtil dd = UtilFactory.DDUtil();

	@Before
	public void onlyTheSeededDictionary() throws Exception {
		// Deleting before each test, not after, also clears a row left behind by an earlier failed
		// run.
		new DBTool().excuteSql("DELETE FROM T_EXAMPLE_DD WHERE CODE_PATH = '/root/MKT/03'");
	}

	/**
	 * Collects each map's ddName in list order.
	 */
	private static List<Object> codes(List<Map> maps) {
		List<Object> codes = new ArrayList<Object>();
		for (Map map : maps) {
			codes.add(map.get("ddName"));
		}
		return codes;
	}

	@Test
	public void treeHoldsTheParentsAndTheSiblingsOfTheLastLevels() {
		List<DDModel> roots = dd.getDDs("APPROVE", "01");
		assertEquals(1, roots.size());
		assertEquals("市场", roots.get(0).getDdName());
		// The flattened list runs from the top ancestor down to APPROVE and ends with the entries
		// at the last level.
		assertEquals(Arrays.asList("市场", "审批", "审批状态", "通过", "驳回"), codes(dd.getDDsList("APPROVE", "01")));
		List<Map> wider = new ArrayList<Map>();
		for (DDModel root : dd.getDDs("APPROVE", "01", 2)) {
			wider.addAll(root.toTrees());
		}
		// Passing 2 as the third argument adds one more name at the end of the flattened tree.
		assertEquals(Arrays.asList("市场", "审批", "审批状态", "通过", "驳回", "归档"), codes(wider));
	}

	@Test
	public void unknownCodeGivesAPlaceholder() {
		List<DDModel> models = dd.getDDs("NONE", "x");
		assertEquals(1, models.size());
		assertEquals("x", models.get(0).getDdCode());
		// An unknown code still yields one model, holding the code and a null name.
		assertEquals(null, models.get(0).getDdName());
	}

	@Test
	public void namesByPathByLevelsAndByCodeSet() {
		assertEquals("通过", dd.getDDNameByCodePath("/root/MKT/01/APPROVE/01", null));
		// Codes MKT then 01 name the node two levels below root, while root then MKT names MKT
		// itself.
		assertEquals("审批", dd.getDDNameByCodeAndFloorCounts(new ArrayList<String>(Arrays.asList("MKT", "01")), ""));
		assertEquals("市场", dd.getDDNameByCodeAndFloorCounts(new ArrayList<String>(Arrays.asList("root", "MKT")), null));
		assertEquals("驳回", dd.getDDNameByCodeSet("APPROVE", "02", null));
		// An unknown code or path gives an empty string, not null.
		assertEquals("", dd.getDDNameByCodeSet("APPROVE", "09", "root"));
		assertEquals("", dd.getDDNameByCodePath("/root/none", "root"));
	}

	@Test
	public void insertAddsChildrenUnderAPath() {
		Map<String, String> item = new HashMap<String, String>();
		item.put("ddCode", "03");
		item.put("ddName", "新增");
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		items.add(item);
		// Path ["MKT"] puts the new 03 item under /root/MKT, where it can be found both by full
		// path and by parent code.
		dd.insertDDs(Arrays.asList("MKT"), items);
		assertEquals("新增", dd.getDDNameByCodePath("/root/MKT/03", "root"));
		assertEquals("新增", dd.getDDNameByCodeSet("MKT", "03", "root"));
	}
}
