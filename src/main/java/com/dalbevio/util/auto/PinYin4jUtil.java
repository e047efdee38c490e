package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

/**
 * title	:	拼音工具类
 */
public class PinYin4jUtil extends SingleBean {
}
