/*
 * Loads a classpath properties file into a String map: the dotted name becomes a resource path,
 * the stream is read as UTF-8 text, and every entry is copied out.
 */
package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * title	:	properties配置读取工具类
 */
public class PropertiesUtil extends SingleBean {

	/**
	 * 读取类路径下的properties文件(UTF-8)，"a.b.c"对应a/b/c.properties；文件不存在时返回空Map
	 * @param name 以点分隔的文件路径，不含扩展名
	 * @return 键值对
	 */
	public Map<String, String> read(String name) {
		Map<String, String> map = new HashMap<String, String>();
		// The thread's context loader is tried first, with the class's own loader as the fallback
		// when it is null.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = PropertiesUtil.class.getClassLoader();
		}
		// Every dot becomes a slash, so "conf.db" resolves to conf/db.properties.
		InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".properties");
		if (in == null) {
			return map;
		}
		Properties props = new Properties();
		try {
			try {
				props.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				// Closing in finally releases the stream even when load fails; any IOException
				// then becomes a RuntimeException.
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		for (String key : props.stringPropertyNames()) {
			map.put(key, props.getProperty(key));
		}
		return map;
	}
}
