/*
 * Runs raw SQL on a connection from the "dataSource" bean: a batch insert with a per-statement
 * fallback, a count query, a plain execute, and a query that returns rows as column-name maps.
 * Each public method opens or reuses the connection through initConn, keeps its statement in a
 * field, and ends with closeAll, which closes the connection and forgets it. The connection and
 * statements live in instance fields, so calls on one instance must not overlap.
 */
package com.dalbevio.core.db;

import com.dalbevio.core.util.BeanContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBTool {
	private Connection con;
	private PreparedStatement ps;
	private Statement stmt;

	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	private static DataSource ds = (DataSource) BeanContext.getBean("dataSource");
	static String failInsertSQLpath;
	Log logger = LogFactory.getLog(DBTool.class);

	/**
	 * Reuses the held connection if one is set. If getting a connection fails, it retries once and
	 * wraps a second failure in a RuntimeException.
	 */
	private Connection initConn() {

	
		try {
			if (con == null)
				con = ds.getConnection();
		} catch (SQLException e) {
			try {
				con =  ds.getConnection();
			} catch (SQLException e1) {
				throw new RuntimeException(e1);
			}
		}
		return con;

	}
	
	/**
	 * Runs every statement in one transaction. If the batch fails, it rolls back, switches to
	 * auto-commit and runs the statements one at a time. It returns the statements that still
	 * failed, joined together, or an empty buffer when the batch succeeds.
	 */
	public StringBuffer batchInsertData(List<String> batchSql) {
		 StringBuffer buff = new StringBuffer();
		try {
				initConn();
				con.setAutoCommit(false);
				stmt = con.createStatement();
			    for(int i=0;i<batchSql.size();i++){
			    	logger.debug(batchSql.get(i));
			    	stmt.addBatch(batchSql.get(i));
			    }
				stmt.executeBatch();
				con.commit();
				return buff;
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error(e);
			try {
				con.rollback();
				con.setAutoCommit(true);
				for(int i=0;i<batchSql.size();i++){
					String sql = batchSql.get(i);
					try {
						stmt.execute(sql);		
					} catch (SQLException e1) {
						e1.printStackTrace();
						buff.append(sql);
					}
				}
				return buff;
			} catch (SQLException e1) {
				logger.error(e);
				throw new RuntimeException(e);
			}
		} finally {
			closeAll();
		}
			 
	}
	
	//根据sql得到记录数
		public int countSql(String prepareSql, List<String> paramList) throws SQLException{
			// Parameters bind as strings at positions 1..n. The loop keeps the first column of the
			// last row, so a one-row count(*) query yields its value and a query with no rows
			// yields 0.
			int count = 0;
			ResultSet rs = null;
			
			try {
				initConn();
				ps = con.prepareStatement(prepareSql);
				for (int i = 0; i < paramList.size(); i++) {
					ps.setString(i+1, paramList.get(i));
				}
				rs = ps.executeQuery();
				while(rs.next()){
					count = rs.getInt(1);
				}
				return count;
				
			} catch (SQLException e) {
				logger.error(e);
				throw e;
			} finally {
				closeAll();
			}
		}
	public boolean excuteSql(String sql) throws SQLException{
		boolean flag = false;
		
		try {
			initConn();
			ps = con.prepareStatement(sql);
			// True when the statement's first result is a result set; false for an update count or
			// no result.
			flag = ps.execute();
		} catch (SQLException e) {
			logger.error(e);
			throw e;
		} finally {
			closeAll();
		}
		
		
	
			return flag;
		}
	public List<Map> excuteSql(String prepareSql, List<String> paramList) throws SQLException{
		System.out.println( "sql:"+prepareSql);	
		System.out.println( "param:"+paramList.toArray());
		
		List<Map> returnList = new ArrayList<Map>();
		
		ResultSet rs = null;
		Map<String,Object> resultInfo = null;
		 
		try {
			initConn();
			ps = con.prepareStatement(prepareSql);
			for (int i = 0; i < paramList.size(); i++) {
				ps.setString(i+1, paramList.get(i));
			}
			rs = ps.executeQuery();   
            ResultSetMetaData rsm = rs.getMetaData();      
            int columnCount = rsm.getColumnCount(); 
			 
            // Each row becomes a new map keyed by column name, so two columns with the same name
            // keep only the later value. No rows gives an empty list.
            while(rs.next()) {
            	resultInfo = new HashMap<String,Object>();
            	
            	for(int i = 0; i < columnCount; i++){
            		resultInfo.put(rsm.getColumnName(i+1),rs.getObject(i+1));
            	}
            	
            			returnList.add(resultInfo);
            	} 
				return returnList;
			
		} catch (SQLException e) {
			logger.error(e);
			throw e;
		} finally {
			closeAll();
		}
		
		
	}
	
	
	
	/**
	 * Closes the connection, then the statement, then the result set. The first failure is wrapped
	 * in a RuntimeException, and the resources after it stay open.
	 */
	public static void close(Connection con, PreparedStatement ps, ResultSet rs) {

		try {
			if (con != null)
				con.close();
			if (ps != null)
				ps.close();
			if (rs != null)
				rs.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	public void closeAll() {
		try {
			if (con != null) {
				con.close();
				// Cleared so the next initConn opens a new connection instead of reusing a closed
				// one.
				con = null;
			}
			if (stmt != null)
				stmt.close();
			if (ps != null)
				ps.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
