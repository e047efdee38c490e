package com.dalbevio.core.action;

/**
 * 数据库业务基类：带SourceBusiness注释的子类由资源扫描注册到Spring
 */
public abstract class BaseBusiness {
}
