/*
 * Data dictionary backed by one table and queried per org id; each node stores its code, parent
 * code, level and full code path. Every read goes through query, which appends a WHERE fragment to
 * the fixed SELECT, binds ORG_ID first and maps rows to DDModel. Writes go through one batch
 * insert. getDDs finds a node under a code set and returns the surrounding part of the tree along
 * its path.
 */
package com.dalbevio.example;

import com.dalbevio.core.db.DBTool;
import com.dalbevio.core.db.HrDaoUtil;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.depend.IService.IDDUtilService;
import com.dalbevio.util.depend.model.DDModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例数据字典服务，数据在T_EXAMPLE_DD：CODE_PATH形如"/root/MKT/01"，根下第一层DD_LEVEL为1
 */
public class ExampleDDUtilService implements IDDUtilService {

	private static final String SELECT = "SELECT DD_CODE \"ddCode\", DD_NAME \"ddName\", PARENT_CODE \"parentCode\","
			+ " DD_LEVEL \"level\", CODE_PATH \"codePath\" FROM T_EXAMPLE_DD WHERE ORG_ID = ?";

	public List<DDModel> getDDs(List<String> codePathList) {
		return getDDs(codePathList, 0);
	}

	/**
	 * codePathList为[codeSet, code]：codeSet下code节点的各级父节点，以及该节点与其兄弟节点；
	 * floorCount大于0时，再往上floorCount层的父节点也带出其兄弟节点。按层级排序
	 */
	public List<DDModel> getDDs(List<String> codePathList, Integer floorCount) {
		// "root" fills ORG_ID here. The node is looked up as code codePathList[1] whose parent
		// code is codePathList[0], so a list with fewer than two items throws.
		List<Map> found = query(" AND PARENT_CODE = ? AND DD_CODE = ?", "root", codePathList.get(0),
				codePathList.get(1));
		if (found.isEmpty()) {
			return new ArrayList<DDModel>();
		}
		// Example: codePath "/root/MKT/01" gives codes [root, MKT, 01].
		String[] codes = ((String) found.get(0).get("codePath")).substring(1).split("/");
		// Starting with 1 = 0 lets each condition be appended with OR. If none is added, as for a
		// single-segment path, nothing matches.
		StringBuilder where = new StringBuilder(" AND (1 = 0");
		List<String> params = new ArrayList<String>(Arrays.asList("root"));
		String parentPath = "/" + codes[0];
		for (int level = 1; level < codes.length; level++) {
			// Levels from codes.length - 1 - floorCount upward fetch every node of that level
			// under the parent, which is the path node and its siblings; lower levels fetch only
			// the ancestor itself. Example with [root, MKT, 01] and floorCount 0: level 1 adds
			// CODE_PATH = '/root/MKT', and level 2 adds LIKE '/root/MKT/%' with DD_LEVEL 2. With
			// floorCount 1, level 1 becomes LIKE '/root/%' with level 1, so MKT's siblings come
			// too. A null floorCount counts as 0.
			if (level >= codes.length - 1 - (floorCount == null ? 0 : floorCount)) {
				where.append(" OR (CODE_PATH LIKE ? AND DD_LEVEL = ?)");
				params.add(parentPath + "/%");
				params.add(String.valueOf(level));
			} else {
				where.append(" OR CODE_PATH = ?");
				params.add(parentPath + "/" + codes[level]);
			}
			parentPath = parentPath + "/" + codes[level];
		}
		where.append(") ORDER BY DD_LEVEL, CODE_PATH");
		return toModels(query(where.toString(), params.toArray(new String[params.size()])));
	}

	/**
	 * 在codePathList(如['root','MKT']，root可省略)指定的节点下批量新增子节点，每个Map含ddCode、ddName
	 */
	public void insertDDs(List<String> codePathList, List<Map<String, String>> ddCodesPathes) {
		// Copied, so prepending root does not change the caller's list.
		List<String> codes = new ArrayList<String>(codePathList);
		// Example: ['MKT'] becomes ['root','MKT'], so every new child gets parent code MKT and
		// level 2.
		if (codes.isEmpty() || !"root".equals(codes.get(0))) {
			codes.add(0, "root");
		}
		String parentPath = "/" + UtilFactory.StringUtil().collectionToString(codes, "/", null, null);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> dd : ddCodesPathes) {
			Map<String, Object> row = new HashMap<String, Object>(dd);
			row.put("parentCode", codes.get(codes.size() - 1));
			row.put("level", codes.size());
			row.put("codePath", parentPath + "/" + dd.get("ddCode"));
			// orgId is taken from each map when present, otherwise "root". All other keys in the
			// map are kept, so keys beyond ddCode and ddName reach the insert as well.
			row.put("orgId", dd.containsKey("orgId") ? dd.get("orgId") : "root");
			rows.add(row);
		}
		// All rows go in one batch call under the statement id Example.insertDD.
		HrDaoUtil.getInstance().excuteBatchInsert("Example.insertDD", rows);
	}

	/**
	 * codePath可带或不带开头的'/'，如"/root/MKT/01"或"root/MKT/01"
	 */
	public DDModel getDDModelByCodePathAndOrgId(String codePath, String orgId) {
		// Adds the leading '/' that stored paths have, as getDDs assumes when it strips the first
		// character.
		String path = codePath.startsWith("/") ? codePath : "/" + codePath;
		return first(query(" AND CODE_PATH = ?", orgId, path));
	}

	/**
	 * 父节点代码为hCode、代码为eCode的节点
	 */
	public DDModel getDDModelByHCodeAndECodeAndOrgId(String hCode, String eCode, String orgId) {
		// Returns null when no node matches; if several match, the first row returned is used.
		return first(query(" AND PARENT_CODE = ? AND DD_CODE = ?", orgId, hCode, eCode));
	}

	/**
	 * Every value is bound as a parameter; only the fixed fragments written in this class are
	 * joined into the SQL text.
	 */
	private List<Map> query(String where, String... params) {
		try {
			return new DBTool().excuteSql(SELECT + where,
					Arrays.asList(params));
		} catch (SQLException e) {
			// A SQL failure becomes unchecked, so callers need not handle SQLException.
			throw new RuntimeException(e);
		}
	}

	private DDModel first(List<Map> rows) {
		List<DDModel> models = toModels(rows);
		return models.isEmpty() ? null : models.get(0);
	}

	private List<DDModel> toModels(List<Map> rows) {
		List<DDModel> models = new ArrayList<DDModel>();
		for (Map row : rows) {
			models.add(UtilFactory.BeanUtil().MapToDomain(row, DDModel.class));
		}
		return models;
	}
}
