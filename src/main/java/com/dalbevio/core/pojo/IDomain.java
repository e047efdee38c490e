package com.dalbevio.core.pojo;

import java.io.Serializable;

/**
 * Pojo类实体接口
 * 此接口为标识接口
 *
 */
public interface IDomain extends Serializable
{

}
