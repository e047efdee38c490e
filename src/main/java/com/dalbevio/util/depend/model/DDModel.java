/*
 * A data dictionary node for TreeModelAbs: the parent link is parentCode, and the children live in
 * a lazily created list, so tree-building code can attach nodes by their codes. toMap flattens the
 * node into four string entries and leaves the children out.
 */
package com.dalbevio.util.depend.model;

import com.dalbevio.util.TreeModelAbs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据字典树节点
 */
public class DDModel extends TreeModelAbs<DDModel> {

	private static final long serialVersionUID = 1L;

	private String ddCode;
	private String ddName;
	private String parentCode;
	/** 层级，根下第一层为1 */
	private String level;
	/**
	 * Null until first requested; getChildren creates it, so callers never get null.
	 */
	private List<DDModel> children;

	public String getDdCode() {
		return ddCode;
	}

	public void setDdCode(String ddCode) {
		this.ddCode = ddCode;
	}

	public String getDdName() {
		return ddName;
	}

	public void setDdName(String ddName) {
		this.ddName = ddName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Returns the live list, so adding to it attaches a child to this node.
	 */
	public List<DDModel> getChildren() {
		if (children == null) {
			children = new ArrayList<DDModel>();
		}
		return children;
	}

	@Override
	public String parentTreeId() {
		return parentCode;
	}

	@Override
	public List<DDModel> childrenTrees() {
		return getChildren();
	}

	@Override
	public Map toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("ddCode", ddCode);
		map.put("ddName", ddName);
		map.put("parentCode", parentCode);
		map.put("level", level);
		return map;
	}
}
