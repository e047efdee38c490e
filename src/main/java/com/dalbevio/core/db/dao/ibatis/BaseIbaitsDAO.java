/*
 * Implements the DAO operations over iBATIS in two ways. Most methods pass a statement id and a
 * parameter straight to Spring's SqlMapClientTemplate. querySpecial and countSpecial instead look
 * up the mapped statement on the SqlMapClientImpl from BeanContext and render its SQL for the
 * given parameter map. They rewrite that SQL with the caller's order by and DBDialectUtil's paging
 * or count form, then run it over plain JDBC on the "dataSource" bean's connection, binding values
 * through the statement's own parameter map. Both rely on outerOrderBy to find the trailing order
 * by, and excuteBatch hands a BatchExecutor to the template.
 */
package com.dalbevio.core.db.dao.ibatis;

import com.dalbevio.core.exception.ApplicationException;
import com.dalbevio.core.exception.BaseRuntimeException;
import com.dalbevio.core.exception.NullParameterException;
import com.dalbevio.core.util.BeanContext;
import com.dalbevio.core.util.SqlID;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.db.DBDialectUtil;
import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.parameter.ParameterMap;
import com.ibatis.sqlmap.engine.mapping.sql.Sql;
import com.ibatis.sqlmap.engine.mapping.sql.dynamic.DynamicSql;
import com.ibatis.sqlmap.engine.mapping.sql.simple.SimpleDynamicSql;
import com.ibatis.sqlmap.engine.mapping.sql.stat.StaticSql;
import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.scope.SessionScope;
import com.ibatis.sqlmap.engine.scope.StatementScope;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class BaseIbaitsDAO extends SqlMapClientDaoSupport implements
		IBaseIbaitsDAO {
	private Log logger = LogFactory.getLog(BaseIbaitsDAO.class);

	/**
	 * One sort key: a name of word characters, '$', '#' or '.', then an optional ASC or DESC, then
	 * an optional NULLS FIRST or NULLS LAST, with the keywords in any case.
	 */
	private static final String ORDER_BY_ITEM =
		"[\\w$#.]+(\\s+(?i:asc|desc))?(\\s+(?i:nulls)\\s+(?i:first|last))?";

	/**
	 * The whole string must be one or more sort keys joined by commas, with optional spaces around
	 * them; "t.name desc, id asc nulls last" matches, while "id; x" or "(select 1)" does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
		"^" + ORDER_BY_ITEM + "(\\s*,\\s*" + ORDER_BY_ITEM + ")*$");

	/**
	 * Returns its argument unchanged or throws IllegalArgumentException, so only strings shaped as
	 * plain sort keys are concatenated into querySpecial's SQL.
	 */
	private static String checkOrderBy(String orderBy) {
		if (!ORDER_BY_PATTERN.matcher(orderBy).matches()) {
			throw new IllegalArgumentException("Invalid order by clause: " + orderBy);
		}
		return orderBy;
	}
	

	/**
	 * The generic casts in these template calls are unchecked, so a wrong T surfaces as
	 * ClassCastException only where the caller uses the value.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> queryList(String sqlid, Object paramObj) {
		return getSqlMapClientTemplate().queryForList(sqlid, paramObj);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> queryList(String sqlid) {
		return getSqlMapClientTemplate().queryForList(sqlid);
	}

	@SuppressWarnings("unchecked")
	public <T> T queryObject(String sqlid) {
		return (T)getSqlMapClientTemplate().queryForObject(sqlid);
	}

	@SuppressWarnings("unchecked")
	public <T> T queryObject(String sqlid, String id) {
		return (T)getSqlMapClientTemplate().queryForObject(sqlid, id);
	}
	
	@SuppressWarnings("unchecked")
	public <T> T queryObject(String sqlId,Long id) {
		return (T)this.getSqlMapClientTemplate().queryForObject(sqlId,id);
	}
	

	@SuppressWarnings("unchecked")
	public <T> T queryObject(String sqlId, Object paramObj) {
		return (T)this.getSqlMapClientTemplate().queryForObject(sqlId,paramObj);
	}

	@SuppressWarnings("unchecked")
	public Object save(String sqlid, Object entity) {
		return getSqlMapClientTemplate().insert(sqlid, entity);
	}

	@SuppressWarnings("unchecked")
	public Object save(String sqlid, Map<String, Object> entity) {
		return getSqlMapClientTemplate().insert(sqlid, entity);
	}

	/**
	 * Returns the affected row count reported by the template.
	 */
	public int update(String sqlId, Map<String, Object> entity) {
		return getSqlMapClientTemplate().update(sqlId, entity);
	}

	public int update(String sqlId, Object entity) {
		return getSqlMapClientTemplate().update(sqlId, entity);
	}

	public int delete(String sqlId, Object object) {
		return this.getSqlMapClientTemplate().delete(sqlId, object);
	}

	/**
	 * The statement's result must be a Long, because the cast fails otherwise; queryRecordCount
	 * below needs an Integer in the same way.
	 */
	public Long queryRecordCountObject(String sqlid, Object obj) {
		logger.info("sqlid===="+sqlid);
		return (Long) getSqlMapClientTemplate().queryForObject(sqlid,
				obj);
	}

	public Integer queryRecordCount(String sqlid, Object obj) {
		logger.info("sqlid===="+sqlid);
		return (Integer) getSqlMapClientTemplate().queryForObject(sqlid, obj);
	}

	/**
	 * 1法取得下一个ID
	 * 
	 * @param tabName
	 * @return
	 */
	public Long findTNextId(String tabName) {
		// The sequence name drops the first three characters and appends "_S", so "TB_USER" gives
		// "USER_S"; a name shorter than three characters makes substring throw.
		String seqName = tabName.substring(3) + "_S";

		Long id = (Long) getSqlMapClientTemplate().queryForObject(
				"Common.findTNextId", seqName);
		// A null or zero id is reported as ApplicationException rather than returned.
		if (id == null || id.equals(0L)) {
			throw new ApplicationException("ID查询错误");
		}
		return id;
	}

	

	/**
	 * Runs Common.findOracleSysdate with no parameter; its result must be a java.util.Date.
	 */
	public Date findOracleSysdate() {
		return (Date) getSqlMapClientTemplate().queryForObject(
				"Common.findOracleSysdate", null);
	}
	
	
	
	
	
	
	/**
	 * Returns the first row of querySpecial, called with no order by, offset -1 and limit 0 as the
	 * dialect's paging inputs; an empty result makes get(0) throw IndexOutOfBoundsException.
	 */
	public <T> T queryDetail(Map param, SqlID sqlid) {
		List<T> resultMaps=querySpecial(param,sqlid,null,-1,0,true);			
		return resultMaps.get(0);
	}

	
	public <T> List<T> querySpecial(Map param,
			SqlID sqlid,String orderBy,long offset,long limit,boolean qxFlag) {
		ResultSet resultSet = null;   
		PreparedStatement ps = null;   
		Connection con =null;
		DataSource ds=null;
		BufferedReader br = null;
		Reader r = null;
		
		try {
			// A null sqlid becomes NullParameterException, which is caught below and rethrown as
			// BaseRuntimeException.
			if(sqlid==null){
				throw new NullParameterException();
			}
		    SqlMapClientImpl client = BeanContext
					.getSqlMapClientImpl();
			MappedStatement statement = client.getMappedStatement(sqlid.getSqlID());
			Sql sql = statement.getSql();
			ParameterMap parameterMap = null;
			// One StatementScope bound to the statement serves both rendering the SQL and binding
			// the parameters.
			SessionScope sessionScope = new SessionScope();
			StatementScope requestScope = new StatementScope(sessionScope);
			requestScope.setStatement(statement);
			// Static and simple-dynamic SQL use the statement's declared parameter map, while
			// dynamic SQL builds one for this param; for any other kind it stays null and nothing
			// is bound.
			if (sql instanceof StaticSql) {
				parameterMap = statement.getParameterMap();
			}
			if (sql instanceof DynamicSql)
				parameterMap = sql.getParameterMap(requestScope, param);
			if (sql instanceof SimpleDynamicSql)
				parameterMap = statement.getParameterMap();
			String s = sql.getSql(requestScope, param);
			ds=(DataSource)BeanContext.getBean("dataSource");
	        // DataSourceUtils returns the connection bound to a current Spring transaction, if
	        // there is one, and the finally block releases it the same way.
	        con =DataSourceUtils.doGetConnection(ds);
	        // A null or blank orderBy keeps the rendered SQL's own ordering.
	        if (orderBy == null || orderBy.trim().length()==0) {
	        	orderBy = "";
	        } else {
	            orderBy = checkOrderBy(orderBy.trim());
	            // The outer case-insensitive "order by" of the rendered SQL is cut off and replaced.
	            // For example, "select a from t order by a" with "b desc" becomes
	            // "select a from t ORDER BY b desc".
	            if (outerOrderBy(s) < 0) {
	                orderBy = " ORDER BY " + orderBy;
	    			s += orderBy;
				} else{
					s = s.substring(0, outerOrderBy(s));
					orderBy = " ORDER BY " + orderBy;
	    			s += orderBy;
				}

	        }
	        // The dialect turns the SQL into its paged form for offset and limit, and that string
	        // is what gets logged and prepared.
	        StringBuffer query = new StringBuffer(DBDialectUtil.getDBDialect().getLimitString(s, offset ,limit));
		    logger.info(" para [" + param + "]");
	     	logger.info(" sql [" + query.toString() + "]");
			
			
			ps = con.prepareStatement(query.toString());     
			// Values are taken from param in the parameter map's order and set on the prepared
			// statement.
			if(parameterMap!=null){
				parameterMap.setParameters(requestScope, ps, parameterMap.getParameterObjectValues(requestScope, param));
			}
			
			resultSet=ps.executeQuery(); 
			List result =new ArrayList();
			Class c=statement.getResultMap().getResultClass();
			ResultSetMetaData rsm=resultSet.getMetaData();
			int columnCount=rsm.getColumnCount();
			// Each row becomes a new HashMap keyed by column, so two columns with the same key
			// leave only the later value.
			while(resultSet.next()){
				 Map objMap=new HashMap();
		        for(int i=0;i<columnCount;i++){
		        	// CLOB columns are read whole into a String, line breaks included.
		        	if(resultSet.getObject(i+1) instanceof Clob){
		        		Clob clob= resultSet.getClob(i+1); 
		        		r= clob.getCharacterStream();    
		                br = new BufferedReader(r);    
				            
		                StringBuffer resultString = new StringBuffer();    
		                // The CLOB is read in 4096-character chunks; a 10000-character value takes
		                // reads of 4096, 4096 and 1808 before -1 ends the loop.
		                char[] buffer = new char[4096];
		                int read;
	                    while((read=br.read(buffer))!=-1){    
	                    	resultString.append(buffer, 0, read);     
	                    }   
	                    br.close();
	                    // For MySQL the key is the column label, which carries an AS alias, while
	                    // other databases key by column name; the dialect name is compared without
	                    // regard to case.
	                    if(DBDialectUtil.getDBDialect().getDBName().equalsIgnoreCase("mysql"))
	                    	objMap.put(rsm.getColumnLabel(i+1), resultString.toString());
	                    else
	                    	objMap.put(rsm.getColumnName(i+1), resultString.toString());
		        	}else{
		        		if(DBDialectUtil.getDBDialect().getDBName().equalsIgnoreCase("mysql"))
		        			objMap.put(rsm.getColumnLabel(i+1), resultSet.getObject(i+1));
		        		else
		        			objMap.put(rsm.getColumnName(i+1), resultSet.getObject(i+1));
		        	}
					
		        }
				// A result class of Map or any Map subtype keeps the raw row map; any other class
				// gets a bean from MapToDomain.
				if(Map.class.isAssignableFrom(c)){
					result.add(objMap);	
				}else{
					result.add(UtilFactory.BeanUtil().MapToDomain(objMap,c));					
				}
			}   
			return  result;
			
	    }catch (SQLException e){
	    	e.printStackTrace();
	    	throw new BaseRuntimeException(e);
	    }catch (IOException e) {
			if (null != r) {   
	              try {   
	            	  r.close();   
	              } catch (IOException es) {   
	            	  e.printStackTrace();
	            	  throw new BaseRuntimeException(es);
	              }   
			}   
		    if (null != br) {   
	            try {   
	           	 	br.close();   
	            } catch (IOException es) {   
	           	  e.printStackTrace();
	           	throw new BaseRuntimeException(es); 
	            }   
			}   
	    	e.printStackTrace();
	    	throw new BaseRuntimeException(e);
		} catch (NullParameterException e){
				e.printStackTrace();
				throw new BaseRuntimeException(e);
		} finally {
			// Closes the statement, then the result set, then releases the connection; an
			// SQLException here is rethrown wrapped and skips the reader closes below.
			try {   
	            if (null != ps) {   
	                ps.close();   
	            }   
	            if (null != resultSet) {   
	                resultSet.close();   
	            }   
	            DataSourceUtils.doReleaseConnection(con, ds);
	        } catch (SQLException e) {   
	        	e.printStackTrace();
	    		throw new BaseRuntimeException(e);
	        }   
	        // r and br refer only to the last CLOB read, since each earlier one was closed right
	        // after reading.
	        if (null != r) {   
	            try {   
	                r.close();   
	            } catch (IOException e) {   
	                e.printStackTrace();   
	                throw new BaseRuntimeException(e);
	            }   
	        }   
	        if (null != br) {   
	            try {   
	                br.close();   
	            } catch (IOException e) {   
	                e.printStackTrace();   
	                throw new BaseRuntimeException(e);
	            }   
	        }   
		}
	}	
	/**
	 * Counts the statement's rows: renders its SQL, strips the outer order by, wraps the result in
	 * the dialect's count query and binds the same parameters as querySpecial.
	 */
	public long countSpecial(Map param,
			SqlID sqlid,boolean qxFlag) {
	        ResultSet result = null;   
			PreparedStatement ps =null;
			Connection con=null;
			DataSource ds=null;
			try {
				// Removing the key changes the caller's map, so the rendered SQL, and any later
				// use of the same map, no longer sees an orderBy entry.
				if(param.containsKey("orderBy")){
            		param.remove("orderBy");						
				}
				SqlMapClientImpl client = BeanContext
						.getSqlMapClientImpl();
				MappedStatement statement = client.getMappedStatement(sqlid.getSqlID());
				Sql sql = statement.getSql();
				ParameterMap parameterMap = null;
				SessionScope sessionScope = new SessionScope();
				StatementScope requestScope = new StatementScope(sessionScope);
				requestScope.setStatement(statement);
				if (sql instanceof StaticSql) {
					parameterMap = statement.getParameterMap();
				}
				// As in querySpecial, every SQL type gets the parameter map it binds.
				if (sql instanceof DynamicSql){
					parameterMap = sql.getParameterMap(requestScope, param);
				}
				if (sql instanceof SimpleDynamicSql)
					parameterMap = statement.getParameterMap();
				ds=(DataSource)BeanContext.getBean("dataSource");
				String s = sql.getSql(requestScope, param);				
		        
				// Ordering does not change a row count, so the outer order by is cut off; an order
				// by inside parentheses is kept.
				String sqlStr = notOrderby(s);
				con =DataSourceUtils.doGetConnection(ds);
		    	StringBuffer countQuery =DBDialectUtil.getDBDialect().getCountString(sqlStr);     	
		     	logger.info(" para [" + param + "]");
		     	logger.info(" sql [" + countQuery.toString() + "]");
		        ps = con.prepareStatement(countQuery.toString());
		        if(parameterMap!=null){
		        	parameterMap.setParameters(requestScope, ps, parameterMap.getParameterObjectValues(requestScope, param));
		        }
		        result =ps.executeQuery();
		        // The first row's first column holds the count; Oracle's BigDecimal is narrowed
		        // with intValue, MySQL's Long is returned as it is, and any other database must
		        // return an Integer.
		        result.next();
		        if(DBDialectUtil.getDBDialect().getDBName().equalsIgnoreCase("oracle"))
		        	return  ((BigDecimal)result.getObject(1)).intValue();
		        if(DBDialectUtil.getDBDialect().getDBName().equalsIgnoreCase("mysql"))
		        	return  ((Long)result.getObject(1));
		        return  ((Integer)result.getObject(1)).intValue();
		    }catch (SQLException e) {
		    	e.printStackTrace();
		    	throw new BaseRuntimeException(e);
			}catch (Exception e) {
		    	e.printStackTrace();
		    	throw new BaseRuntimeException(e);
			}finally{
				try {   
	                if (null != ps) {   
	                    ps.close();   
	                }   
	                if (null != result) {   
	                	result.close();   
	                }   
	                DataSourceUtils.doReleaseConnection(con, ds);
	            } catch (SQLException e) {   
	            	e.printStackTrace();   
	        		throw new BaseRuntimeException(e);
	            }     
			}
	}	
	/**
	 * Cuts at the outer "order by" in any case. For example, "SELECT a FROM t ORDER BY a" gives
	 * "SELECT a FROM t ".
	 */
	private String notOrderby(String query) {
		int i = outerOrderBy(query);
		if (i < 0) {
			return query;
		}
		return	query.substring(0,i);
	}
	/**
	 * Index of the last "order by" in any case, or -1 when there is none or more ')' than '('
	 * follow it, as when a subquery or an OVER clause encloses it.
	 */
	private int outerOrderBy(String query) {
		int i = query.toLowerCase().lastIndexOf("order by");
		String rest = i < 0 ? "" : query.substring(i);
		// rest.replace("(", "") is shorter by the number of '(' and likewise for ')', so the test
		// is closes <= opens; in "select * from (select a from t order by a) x" the rest "order by
		// a) x" has one ')' and no '(', giving -1.
		return rest.replace("(", "").length() <= rest.replace(")", "").length() ? i : -1;
	}
	/**
	 * The template's execute supplies the SqlMapExecutor, and the method returns the value that
	 * BatchExecutor returns.
	 */
	@SuppressWarnings("unchecked")
	public Object excuteBatch(String executorName,final String sqlid, final List list) {
		 BatchExecutor bat = new BatchExecutor(executorName,sqlid,list);
		 return getSqlMapClientTemplate().execute(bat);
	}
	
	
}
