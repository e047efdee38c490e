/*
 * Converts JSON text into Maps, lists and beans, and Java objects and lists into JSON strings,
 * using json-lib. Each serializing call builds its own JsonConfig, so calls share no state. The
 * date-aware serializers register the inner DateJsonValueProcessor for java.util.Date,
 * java.sql.Date and Timestamp, so those values come out as formatted strings. The default pattern
 * is "yyyy-MM-dd HH:mm:ss", and the overloads that take a format string use that pattern instead.
 * The filterFields variants add a PropertyFilter that leaves out properties with the listed names.
 */
package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;
import net.sf.json.util.PropertyFilter;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 
 * title	:	Json工具类(将java对象转为json对象)
 */


public class JsonUtils extends SingleBean{
	public static void main(String[] args){
	}
	
	/**
	 * The text must be a JSON object with an "objs" array. The whole object is turned into a Map,
	 * then the "objs" entry is overwritten with a List of plain Maps built by the private
	 * getListByJsonArray.
	 */
	public Map getMapByJsonArray(String json){
		JSONObject jo1 = JSONObject.fromObject(json);
		Map returnMap = (Map) JSONObject.toBean(jo1, Map.class);
		returnMap.put("objs", getListByJsonArray(jo1.getJSONArray("objs")));
		return returnMap;
	}
	
	/**
	 * 
	 * 将json数组字符串转化成list
	 * <br>@param json
	 * <br>@return
	 */
	public List getListByJsonArray(String json){
		// Each element of the array becomes its own Map, so the elements must be JSON objects.
		JSONArray jsonObject =  JSONArray.fromObject(json);
		return getListByJsonArray(jsonObject);
	}
	
	/**
	 * 
	 * 把json数组字符串转化成指定类的list
	 * <br>@param json
	 * <br>@param cls
	 * <br>@return
	 */
	public List getListClassByJsonArray(String json,Class cls){
		// Each element is first read into a Map and then copied onto a new cls instance by the
		// private overload below.
		JSONArray jsonObject =  JSONArray.fromObject(json);
		return getListClassByJsonArray(jsonObject,cls);
	}
	
	private List getListByJsonArray(JSONArray jsonObject){
		List returnList = new ArrayList();
		Iterator ite = jsonObject.iterator();
		Map m = null;
		while (ite.hasNext()) {
			// Each element is parsed again as a JSONObject so that JSONObject.toBean can turn it
			// into a Map.
			m = (Map) JSONObject.toBean(JSONObject.fromObject(ite.next()), Map.class);
			returnList.add(m);
		}
		return returnList;
	}
	
	/**
	 * BeanUtils.populate copies Map entries onto the bean properties with matching names. So cls
	 * needs a no-argument constructor that newInstance can call. If construction throws, null is
	 * added at that position. If populate throws, the partly filled instance is added. In both
	 * cases the stack trace is printed and the loop goes on.
	 */
	private List getListClassByJsonArray(JSONArray jsonObject,Class cls){
		List returnList = new ArrayList();
		Iterator ite = jsonObject.iterator();
		Map m = null;
		while (ite.hasNext()) {
			m = (Map) JSONObject.toBean(JSONObject.fromObject(ite.next()), Map.class);
			Object object = null;
			try {
				object = cls.newInstance();
				BeanUtils.populate(object, m);
			} catch (Exception e) {
				e.printStackTrace();
			}
			returnList.add(object);
		}
		return returnList;
	}
	
	/**
	 * A List goes to getJson4List and becomes a JSON array. Any other object becomes a JSON
	 * object, with its date values written in the default pattern.
	 */
	public String getJson4Ojbect(Object obj){
		if(obj instanceof List){
			return getJson4List(obj);
		}
		JsonConfig jsonConfig=new JsonConfig();
		jsonConfig.registerJsonValueProcessor(java.util.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Timestamp.class,new DateJsonValueProcessor()); 
		JSONObject jsonObj = JSONObject.fromObject(obj,jsonConfig);//net.sf.json.JSon对象
		return jsonObj.toString();	
	}
	
	/**
	 * The pattern applies to all three date classes. Unlike the one-argument form, every obj here
	 * goes straight to JSONObject.fromObject.
	 */
	public String getJson4Ojbect(Object obj,String format){
		JsonConfig jsonConfig=new JsonConfig();
		jsonConfig.registerJsonValueProcessor(java.util.Date.class,new DateJsonValueProcessor(format));
		jsonConfig.registerJsonValueProcessor(java.sql.Date.class,new DateJsonValueProcessor(format));
		jsonConfig.registerJsonValueProcessor(java.sql.Timestamp.class,new DateJsonValueProcessor(format)); 
		JSONObject jsonObj = JSONObject.fromObject(obj,jsonConfig);//net.sf.json.JSon对象
		return jsonObj.toString();	
	}
	
	public String getJson4List(Object obj){
		JsonConfig jsonConfig=new JsonConfig();
		jsonConfig.registerJsonValueProcessor(java.util.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Timestamp.class,new DateJsonValueProcessor()); 
		// JSONArray.fromObject is used, so obj should be something json-lib reads as an array,
		// such as a List or an array.
		JSONArray jsonArray = JSONArray.fromObject(obj,jsonConfig);//net.sf.json.JSon对象
		return jsonArray.toString();		
	} 
	
	public String getJson4List(Object obj,String format){
		JsonConfig jsonConfig=new JsonConfig();
		jsonConfig.registerJsonValueProcessor(java.util.Date.class,new DateJsonValueProcessor(format));
		jsonConfig.registerJsonValueProcessor(java.sql.Date.class,new DateJsonValueProcessor(format));
		jsonConfig.registerJsonValueProcessor(java.sql.Timestamp.class,new DateJsonValueProcessor(format)); 
		JSONArray jsonArray = JSONArray.fromObject(obj,jsonConfig);//net.sf.json.JSon对象
		return jsonArray.toString();		
	}
	
	/**
	 * jsonString may be any value JSONObject.fromObject accepts. The result is built by
	 * JSONObject.toBean as an instance of clazz.
	 */
	public Object toBean(Object jsonString,Class clazz){
		JSONObject obj = JSONObject.fromObject(jsonString);
		return JSONObject.toBean(obj, clazz);
	}
	
	/**
	 * This is an inner, non-static class, so it is created through a JsonUtils instance, as the
	 * serializers here do. The format field holds the SimpleDateFormat pattern, which the
	 * no-argument constructor sets to "yyyy-MM-dd HH:mm:ss".
	 */
	public class DateJsonValueProcessor implements JsonValueProcessor {
		private String format ="";
		public DateJsonValueProcessor() {
			this.format="yyyy-MM-dd HH:mm:ss";
		}
		public DateJsonValueProcessor(String format){
			this.format=format;
		}

		/**
		 * Date arrays become arrays of formatted strings of the same length. Any other array value
		 * gives an empty String[]. Timestamp[] and java.sql.Date[] pass the Date[] cast through
		 * array covariance.
		 */
		@SuppressWarnings("unchecked")
		public Object processArrayValue(Object value, JsonConfig jsonConfig) {
			String[] obj = {};
			if(value instanceof Date[]|| value instanceof Timestamp[] || value instanceof java.sql.Date[]){
				SimpleDateFormat sf = new SimpleDateFormat(format);
				Date[] dates = (Date[]) value;
				obj = new String[dates.length];
				for (int i = 0; i < dates.length; i++) {
					obj[i] = sf.format(dates[i]);
				}
			}
			return obj;
		}

		/**
		 * Dates of the three types are formatted with the pattern. Null becomes an empty string,
		 * and anything else becomes its toString.
		 */
		@SuppressWarnings("unchecked")
		public Object processObjectValue(String key, Object value,
				JsonConfig jsonConfig) {
			if(value instanceof Date || value instanceof Timestamp || value instanceof java.sql.Date){//value instanceof Date 表示value 是否和Date同类型
				return new SimpleDateFormat(format).format((Date) value);
			}else{
				if(value == null){
					return "";
				}
			}
			return value.toString();
		}

		public String getFormat() {
			return format;
		}

		public void setFormat(String format) {
			this.format = format;
		}

	}


	/**
	 * Null becomes an empty string, and anything else gives its toString.
	 */
	public String toString(Object obj){
		if(obj == null){
			return "";
		}else{
			return obj.toString();
		}
	}
	
	/**
	 * 
	 * @param filterFields	: 需要过滤掉的字段
	 * @param obj			: 要转换的对象
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String getJson4List(final String[] filterFields,Object obj){
		// The filter returns true for any property named in filterFields, which makes json-lib
		// skip it. The match is exact and case-sensitive, and filterFields must not be null. Dates
		// use the default pattern.
		JsonConfig jsonConfig=new JsonConfig();
		jsonConfig.registerJsonValueProcessor(java.util.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Date.class,new DateJsonValueProcessor());
		jsonConfig.registerJsonValueProcessor(java.sql.Timestamp.class,new DateJsonValueProcessor());
		
		
		jsonConfig.setJsonPropertyFilter(new PropertyFilter(){

			@Override
			public boolean apply(Object source, String name, Object value) {
				for (String exclude : filterFields) {
					if (exclude.equals(name)) {
						return true;
					}
				}
				return false;
			}
			
		});
		JSONArray jsonArray = JSONArray.fromObject(obj,jsonConfig);//net.sf.json.JSon对象
		return jsonArray.toString();		
	}
	
	/**
	 * Same exclusion filter as the filtered getJson4List, but no date processors are registered,
	 * and obj is written as a single JSON object rather than an array.
	 */
	@SuppressWarnings("unchecked")
	public String ObjectToJson(final String[] filterFields , Object obj){
		
		JsonConfig config = new JsonConfig();   
		config.setJsonPropertyFilter(new PropertyFilter(){
			@Override
			public boolean apply(Object source, String name, Object value) {
				for (String exclude : filterFields) {
					if (exclude.equals(name)) {
						return true;
					}
				}
				return false;
			}
			
		});
		JSONObject jsonObject = JSONObject.fromObject(obj, config); 
		return jsonObject.toString();
		
	}
	

	
}
