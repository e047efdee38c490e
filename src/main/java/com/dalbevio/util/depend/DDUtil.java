/*
 * Looks up data-dictionary entries through an IDDUtilService implementation, whose class name is
 * read from the util_depend properties under the key DDUtilService. Single lookups by code path or
 * by code set return the entry's ddName, or "" when nothing matches. List lookups take a flat,
 * level-ordered list from the service and rebuild it into trees by attaching each node to its
 * parent from the previous level. Service failures are rethrown as RuntimeException.
 */
package com.dalbevio.util.depend;

import com.dalbevio.util.SingleBean;
import com.dalbevio.util.UtilFactory;
import com.dalbevio.util.depend.IService.IDDUtilService;
import com.dalbevio.util.depend.model.DDModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 获取数据字典相关工具类
 * 
 * */
public class DDUtil extends SingleBean{

	private Log logger = LogFactory.getLog(DDUtil.class);

	/**
	 * Read when the instance is created; getService takes the DDUtilService class name from it.
	 */
	private Map map = UtilFactory.PropertiesUtil().read("resources.core.properties.util_depend");

	/**
	 * Never assigned in this class, so getService creates a new service instance on every call.
	 */
	private IDDUtilService service;

	/**
	 * 按照codePath查出tb_dd中的ddName
	 * @param codePath '/root/MKT/01/APPROVE/01'
	 * @param orgId
	 */
	public String getDDNameByCodePath(String codePath,String orgId){
		// A null or blank orgId defaults to "root". A missing entry is logged and gives "" rather
		// than null.
		if(orgId==null||"".equals(orgId.trim())) orgId ="root";
		DDModel model = null;
		try {
			model = getService().getDDModelByCodePathAndOrgId(codePath,orgId);
			if(model==null){
				logger.info("codePath:"+codePath+"\norgId:"+orgId+"\n not exist!!!");
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("DDUtilService.getDDs is error!resources.core.properties.util_depend ...");
		}
		return model.getDdName();
	}

	/**
	 * 按照codeCodeArrayList查出tb_dd中的ddName
	 * @param codeFloorCounts  ['root',MKT,'01','APPROVE','01']
	 * @param orgId
	 * */
	public String getDDNameByCodeAndFloorCounts(ArrayList<String> codeFloorCounts,String orgId){
		if(codeFloorCounts==null||codeFloorCounts.size()==0) return "";
		StringBuffer codePath = new StringBuffer();
		// Either way the leading slash is removed at the end, so ["MKT","01"] and
		// ["root","MKT","01"] both become "root/MKT/01".
		if(!"root".equals(codeFloorCounts.get(0))){
			codePath.append("/root");
		}
		for (String value : codeFloorCounts) {
			codePath.append("/");
			codePath.append(value);
		}
		codePath.deleteCharAt(0);

		return getDDNameByCodePath(codePath.toString(),orgId);
	}

	/**
	 * 和getDDs方法的差异：1，getDDs只是查最后一条的同层兄弟节点以及所有父节点<br>
	 * 2，getDDNameByCodeSet查出和参数itemCode完全匹配的节点
	 * 
	 *获取数据字典中ddName根据ddSet<br>
	 *此方法的优点是codeSet-itemCode是唯一的<br>
	 *
	 */
	public String getDDNameByCodeSet(String codeSet,String itemCode,String orgId){
		// Same "root" default for orgId. The entry must match both codeSet and itemCode.
		if(orgId==null||"".equals(orgId.trim())) orgId ="root";
		DDModel model = null;
		try {
			model = getService().getDDModelByHCodeAndECodeAndOrgId(codeSet,itemCode,orgId);
			if(model==null){
				logger.info("codeSet:"+codeSet+"\niTemCode:"+itemCode+"\norgId:"+orgId+"\n not exist!!!");
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("DDUtilService.getDDs is error!resources.core.properties.util_depend ...");
		}
		return model.getDdName();
	}

	/**
	 * 按照 codeSet code 层级来 查询<br>
	 * 此方法的作用是查询指定层级的code数据字段，还有所有其父节点<br>
	 * @param floorCount:是要查询的数据字典的非必需兄弟节点层级
	 * @param code:数据字典编码唯一
	 * @param orgId 当前未使用
	 */
	public List<DDModel> getDDs(String codeSet,String code,Integer floorCount,String orgId){
		List<String> ddCodes = new ArrayList<String>();
		ddCodes.add(codeSet);
		ddCodes.add(code);
		// orgId is not passed on; only codeSet, code and floorCount reach the service.
		List<DDModel> returnList = getDDs(ddCodes,floorCount);
		// When nothing matches, the result is a single placeholder model that carries only the
		// requested code.
		if(returnList==null||returnList.size()==0){
			DDModel tempModel = new DDModel();
			tempModel.setDdCode(code);
			returnList.add(tempModel);
		}
		return returnList;
	}

	/**
	 * 细节同getDDs(String codeSet, String code, Integer floorCount, String orgId)<br>
	 * @see #getDDs(String, String, Integer, String)
	 * @param floorCount : 同前面的floorCount作用
	 * @return  orgId默认是"root";
	 */
	public List<DDModel> getDDs(String codeSet,String code, Integer floorCount){
		return getDDs(codeSet, code, floorCount,"root");
	}

	/**
	 * 细节同getDDs(String codeSet, String code, Integer floorCount, String orgId)<br>
	 * @see #getDDs(String, String, Integer, String)
	 * floorCount 默认是0
	 * @return  orgId默认是"root"; 
	 */
	public List<DDModel> getDDs(String codeSet,String code){
		// floorCount 0 with orgId "root".
		return getDDs(codeSet,code,0);
	}
	/**
	 * 细节同getDDs(String codeSet, String code, Integer floorCount, String orgId)<br>
	 * @see #getDDs(String, String, Integer, String)
	 * floorCount 默认是0
	 * @return  List<Map>
	 */
	public List<Map> getDDsList(String codeSet,String code){
		List<DDModel> returnList = getDDs(codeSet,code);
		List<Map> returnMaps = new ArrayList<Map>();
		// Each root model is expanded by toTrees, and the resulting maps are joined in order.
		for (DDModel model : returnList) {
			returnMaps.addAll(model.toTrees());
		}
		return returnMaps;
	}


	/**
	 * Expects the service to return models sorted by ascending level, with each parent at the
	 * level just above its children. The roots found at the first level are returned, and deeper
	 * nodes hang off them as children.
	 */
	public List<DDModel> getDDs(List<String> ddCodes,Integer floorCount){
		List<DDModel> list = null;
		List<DDModel> reList = new ArrayList<DDModel>();

		Map<String,DDModel> parentLevelMap = new HashMap<String,DDModel>();
		Map<String,DDModel> tempMap = new HashMap<String,DDModel>();
		Map<String,DDModel> currentLevelMap = new HashMap<String,DDModel>();
		// The "break" marker moves into parentLevelMap on the first level change, so top-level nodes
		// skip the parent lookup.
		currentLevelMap.put("break", null);
		try {
			// The cause is printed and then replaced by a generic RuntimeException.
			list = getService().getDDs(ddCodes,floorCount);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("DDUtilService.getDDs is error!resources.core.properties.util_depend ...");
		}
		int currentLevel = 0;
		int level = 0;
		int count = 0;
		for (DDModel model : list) {
			// getLevel is parsed as an integer; a non-numeric level throws NumberFormatException.
			level = Integer.valueOf(model.getLevel());
			// On each new level the maps swap: parentLevelMap holds the previous level's nodes as
			// parents, and currentLevelMap is emptied to collect this level.
			if(currentLevel<level){
				count++;
				currentLevel = level;
				tempMap = parentLevelMap;
				parentLevelMap = currentLevelMap;
				currentLevelMap = tempMap;
				currentLevelMap.clear();
			}
			// count stays 1 only through the first level seen, so only those nodes are added to
			// the result directly.
			if(count==1){
				reList.add(model);
			}
			// Keyed by ddCode, so a duplicate code within one level replaces the earlier node as a
			// parent for the next level.
			currentLevelMap.put(model.getDdCode(),model);
			add2ParentNode(parentLevelMap,model);
		}

		list.clear();
		parentLevelMap.clear();
		currentLevelMap.clear();
		tempMap.clear();
		return reList;
	}

	/**
	 * A "break" key marks the first level, whose nodes have no parents to look up. A child whose
	 * parentCode is not among the previous level's codes is only reported on stdout and left
	 * unattached.
	 */
	private void add2ParentNode(Map<String,DDModel> paramMap,DDModel childNode){
		if(paramMap.containsKey("break"))
			return;
		if(paramMap.containsKey(childNode.getParentCode())){
			paramMap.get(childNode.getParentCode()).getChildren().add(childNode);
		}else{
			System.out.println("warn childNode:"+childNode.getDdName()+"-"+childNode.getDdCode()+" is not exist parentCode!!!");
		}
	}

	/**
	 * 批量插入数据字典<br>
	 * */
	public void insertDDs(List<String> ddCodes,List<Map<String, String>> ddModels) {
		try {
			getService().insertDDs(ddCodes, ddModels);
		} catch (Exception e) {
			// The original exception is dropped; only a generic message is thrown.
			throw new RuntimeException("DDUtilService.insertDDs is error!resources.core.properties.util_depend ...");
		}
	}

	/**
	 * Loads the class named under DDUtilService and checks that it implements IDDUtilService
	 * before creating an instance. A missing key or an unknown class makes Class.forName fail, and
	 * callers wrap that failure in a RuntimeException.
	 */
	private IDDUtilService getService() throws Exception{
		if(service==null){
			String classPath = (String) map.get("DDUtilService");
			Class tempClass = Class.forName(classPath);
			if(IDDUtilService.class.isAssignableFrom(tempClass)){
				return (IDDUtilService) tempClass.newInstance();
			}else{
				throw new RuntimeException("IDDUtilService.class.isAssignableFrom(DDUtilService) is false!!! ");
			}
		}
		return service;
	}
}
