package com.dalbevio.core.db;

import com.dalbevio.core.db.dao.BaseDao;

/**
 * DAO基类
 *
 */
public class HrDaoUtil extends BaseDao{

	
	
}
