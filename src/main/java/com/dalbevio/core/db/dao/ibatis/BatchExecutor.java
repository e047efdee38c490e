/*
 * Callback for SqlMapClientTemplate.execute that queues one statement call per list element in an
 * iBATIS batch and then runs the batch. executorName picks insert, update or delete, and
 * statementName names the mapped statement. The fields come from the three-argument constructor or
 * from the setters, and they must be set before the template calls doInSqlMapClient.
 */
package com.dalbevio.core.db.dao.ibatis;

import com.ibatis.sqlmap.client.SqlMapExecutor;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientCallback;

public class BatchExecutor implements SqlMapClientCallback{
	
	private String executorName;
	private String statementName;
	@SuppressWarnings("unchecked")
	private List        parameterList;
	
	public BatchExecutor(){	
	}
	
	@SuppressWarnings("unchecked")
	public BatchExecutor(String executorName, String statementName, List parameterList){	
		this.executorName = executorName;
		this.statementName = statementName;
		this.parameterList = parameterList;
	}
	 /**
	  * startBatch comes before the queued calls so that executeBatch sends them together and its
	  * result is returned; an unknown executorName starts and executes an empty batch, and a null
	  * parameterList with a known name throws NullPointerException.
	  */
	 public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
		 executor.startBatch();
		 if("insert".equals(executorName)){
		     for (Iterator i = parameterList.iterator(); i.hasNext();) {
		         executor.insert(statementName, i.next());
		     }
		 }else if("update".equals(executorName)){
			 for (Iterator i = parameterList.iterator(); i.hasNext();) {
			         executor.update(statementName, i.next());
			  }
		 }else if("delete".equals(executorName)){
			 for (Iterator i = parameterList.iterator(); i.hasNext();) {
			         executor.delete(statementName, i.next());
			  }
		 }
		 return executor.executeBatch();
	  } 
	
	public String getExecutorName() {
		return executorName;
	}
	public void setExecutorName(String executorName) {
		this.executorName = executorName;
	}
	public String getStatementName() {
		return statementName;
	}
	public void setStatementName(String statementName) {
		this.statementName = statementName;
	}
	@SuppressWarnings("unchecked")
	public List getParameterList() {
		return parameterList;
	}
	@SuppressWarnings("unchecked")
	public void setParameterList(List parameterList) {
		this.parameterList = parameterList;
	}
	
	
}
