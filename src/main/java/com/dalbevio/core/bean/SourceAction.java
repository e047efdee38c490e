package com.dalbevio.core.bean;

import java.io.Serializable;

/**
 * 资源对象
 * 
 * 
 */
public class SourceAction extends Source implements Serializable {

}
