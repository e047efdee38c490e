package com.dalbevio.core.action;

/**
 * 服务基类：带SourcePath注释的子类由资源扫描注册到Spring
 */
public abstract class BaseService {
}
