/*
 * Builds the list of IHrDaoAop hooks from configured class names. setDaoAopList supplies the
 * names, and init then loads each class, requires it to implement IHrDaoAop, creates it with its
 * no-argument constructor and appends it, in name order, to the list that getDaoAops returns.
 */
package com.dalbevio.core.db.dao;

import com.dalbevio.core.exception.DaoRuntimeException;

import java.util.ArrayList;
import java.util.List;

public class DaoAopCollection {
	private List<String> daoAopList;

	private List<IHrDaoAop> daoAops;

	private List<String> getDaoAopList() {

		if (daoAopList == null) {
			daoAopList = new ArrayList<String>();
		}
		return daoAopList;
	}

	public void setDaoAopList(List<String> daoAopList) {
		this.daoAopList = daoAopList;
	}

	public List<IHrDaoAop> getDaoAops() {
		if (daoAops == null) {
			daoAops = new ArrayList<IHrDaoAop>();
		}
		return daoAops;
	}

	private void setDaoAops(List<IHrDaoAop> daoAops) {
		this.daoAops = daoAops;
	}

	public void init() {
		System.out.println("init daoAop ...");

		Class tempClass = null;
		try {
			// Any failure, including a null name list or a class that does not implement
			// IHrDaoAop, ends in a DaoRuntimeException with no message. Hooks added before the
			// failure stay in the list, and calling init again appends duplicates.
			for (String classPath : daoAopList) {
				System.out.println("init :" + classPath);
				tempClass = Class.forName(classPath);
				if (IHrDaoAop.class.isAssignableFrom(tempClass)) {
					getDaoAops().add((IHrDaoAop) tempClass.newInstance());
				} else
					throw new DaoRuntimeException("dao服务未实现IHrDaoAop接口!" + classPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DaoRuntimeException();
		}

	}

}
