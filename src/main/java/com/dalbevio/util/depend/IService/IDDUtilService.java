package com.dalbevio.util.depend.IService;

import com.dalbevio.util.depend.model.DDModel;

import java.util.List;
import java.util.Map;

/**
 * Dictionary lookups by code path; the list lookups take orgId as an Integer, the single-item
 * lookups below take it as a String.
 */
public interface IDDUtilService {
    List<DDModel> getDDs(List<String> codePathList);

    List<DDModel> getDDs(List<String> codePathList, Integer orgId);

    void insertDDs(List<String> codePathList, List<Map<String, String>> ddCodesPathes);

    /**
     * 通过字典码代码路径和机构id获取字典code
     *
     * @param codePath
     * @param orgId
     * @return
     */
    DDModel getDDModelByCodePathAndOrgId(String codePath, String orgId);

    /**
     * 根据字典某项的限制关键字，获取该字典某项的字典值
     *
     * @param hCode   限制关键字的字典代码
     * @param eCode   需要取值的项的字典代码
     * @param orgId   条件为限制关键字所选取的机构d
     * @return
     */
    DDModel getDDModelByHCodeAndECodeAndOrgId(String hCode,String eCode,String orgId);
}
