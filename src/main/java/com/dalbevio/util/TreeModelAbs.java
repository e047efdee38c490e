/*
 * A base for tree nodes that can flatten themselves into maps. toTrees puts this node's map first,
 * then recursively adds each child's subtree in order, which gives a depth-first pre-order list.
 */
package com.dalbevio.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户存放树型结构的bean
 * 
 * @param <T>
 * @Title TreeModelAbs.java
 */
public abstract class TreeModelAbs<T extends TreeModelAbs> implements
		Serializable {

	/**
	 * 获取节点的父节点ID
	 * 
	 * @return
	 */
	public abstract String parentTreeId();

	/**
	 * 获取子节点集合.
	 * <p>
	 * 如果没有子节点或者子节点暂时不需要，可以返回null.
	 * 
	 * @return 当前节点的所有子节点.
	 */
	public abstract List<T> childrenTrees();

	/**
	 * 返回一个MAP，值为当前节点自己。
	 * 
	 * @return 当前节点数据的MAP,不包括子节点.
	 */
	public abstract Map toMap();

	/**
	 * 返回当前节点及其所有子节点，并全部转化为MAP
	 * @return
	 */
	public List<Map> toTrees() {
		List<Map> returnList = new ArrayList<Map>();
		returnList.add(toMap());
		List<T> ts = childrenTrees();
		if (ts != null) {
			for (T t : ts) {
				// For example, root A with children B (which has child D) and C yields [A, B, D,
				// C]; a null child list ends that branch.
				returnList.addAll(t.toTrees());
			}
		}
		return returnList;
	}
	
}
