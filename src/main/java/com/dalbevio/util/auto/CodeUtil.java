package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

/**
 * title	:	编码工具类
 */
public class CodeUtil extends SingleBean {
}
