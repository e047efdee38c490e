/*
 * Static shortcuts that return the PriModelAgent given by ProcessUnit.getUserPriModel, and that
 * agent's user login name.
 */
package com.dalbevio.util.auto;

import com.dalbevio.core.process.PriModelAgent;
import com.dalbevio.core.process.ProcessUnit;

/**
 * 
 * title	:	获取Session会话信息工具类
 */

public class PriModelAgentUtil {
	
	public static PriModelAgent getUserPriModelAgent(){
		return ProcessUnit.getUserPriModel();
	}
	
	public static String getLoginName(){
		return ProcessUnit.getUserPriModel().getUserLoginName();
	}
}
