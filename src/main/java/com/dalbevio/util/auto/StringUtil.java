/*
 * Helpers for strings and SQL text: placeholder substitution, pulling out balanced bracketed
 * groups, splitting a query into select/from/where parts, finding table names, blank checks,
 * tokenizing, joining, and a '*' wildcard match. The SQL split runs getIndexs to find keyword
 * positions, then getGroupIndexs to pair each from with its select, then spWhereIndex to find a
 * where outside parentheses. A keyword counts only when a space, tab or '(' comes before it and a
 * space, tab or ')' comes after it. The keyword itself must be lowercase, since only the SQL is
 * lowercased. No state is kept between calls.
 */
package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil extends SingleBean {
	/**
	 * 把start与end之间的部分去除掉，只保留start与end本身，并且模仿shell语言，%s%变量表示
	 * @param sr			字符串表示
	 * @param seps			分割符数组(length = 2)
	 * @param sm			占位符对应的变量值map
	 * @return	最终得到的结果表示
	 */
	public String unshell(String sr, Character[] seps, String source,
			Map<String, String> sm) {
		// The start marker is sr followed by seps[0], and the end marker is seps[1]. For example,
		// sr "$" with seps {'{','}'} gives "${" and "}".
		String ss = sr + seps[0];
		String se = String.valueOf(seps[1]);
		return unshell(ss, se, source, sm);
	}

	/**
	 * 把start与end之间的部分去除掉，只保留start与end本身，并且模仿shell语言，%s%变量表示
	 * <br>@param start
	 * <br>@param end
	 * <br>@param source
	 * <br>@param sm
	 * <br>@return	最终得到的结果表示
	 */
	private String unshell(String start, String end, String source,
			Map<String, String> sm) {
		// Each pass takes the first placeholder, replaces every copy of it with its value from sm,
		// and recurses until no start marker, or no end marker after one, is left. Example:
		// "a${x}b" with x=1 finds start 1 and end 4, takes key "x", and gives "a1b". Every key
		// found must be in sm, because a null value makes String.replace throw.
		int ss = source.indexOf(start);
		int se = source.indexOf(end, ss);

		if (ss < 0 || se < 0) {
			return source;
		}
		ss = ss + start.length();
		String key = source.substring(ss, se);
		source = source.replace(start + key + end, sm.get(key));
		return unshell(start, end, source, sm);
	}
	
	/**
	 * 根据开始结束字符获取字根(如:{root{son1{grandchild}}}){0,{,}})获取出来的字根有root son1 grandchild
	 * <br>@param sourceString
	 * <br>@param seps		长度为2的数组
	 * <br>@return
	 */
	public List<String> subStringStr(String sourceString,char[] seps){
		// Adds the inner text of each top-level balanced group, with its own brackets removed and
		// nested ones kept. "{a}{b}" gives [a, b], and "{root{son1}}" gives [root{son1}].
		List<String> string = new ArrayList<String>();
		int start =0;
		int end = -1;
		end = unshell(sourceString,seps,start);
		while(end>-1){
			string.add(sourceString.substring(sourceString.indexOf(seps[0], start)+1,end));
			// When a group closes on the last character, nothing is left to scan.
			if(sourceString.length() != end + 1){
				start = end + 1;
				end = unshell(sourceString,seps,end + 1);
			}else{
				end = -1;
			}
		}
		return string;
	}
	
	/**
	 * Openers are always counted, but closers are counted only while openers outnumber them, so a
	 * closer before the first opener is ignored. Returns the index where the two counts first
	 * match, or -1 if the group never closes.
	 */
	private int unshell(String sourceString,char[] seps,int start){
		int length = sourceString.length();
		int end = -1;
		int count1 =0;
		int count2 = 0;
		for(int i=start;i<length;i++){
			if(sourceString.charAt(i) == seps[0]){
				count1 ++;
			}else if(count1 > count2 && sourceString.charAt(i) == seps[1]){
				count2 ++;
			}
			if(count1 == count2 && count1 != 0 && count2 != 0){
				end = i;
				break;
			}
		}
		return end;
	}
	
	
	/**
	 * 把某个sql格式化获得select 、from 、where语句
	 * 
	 * */
	public  List<String> splitSql(String s) throws Exception {
		// Returns the select part, the from part and, if present, the where part. Example: "select
		// a from t where b=1" is padded, from sits at 10 and where at 7 within the from part,
		// giving " select a ", "from t ", "where b=1 ". The sql must hold matching select/from
		// pairs, or get(0) or getGroupIndexs throws.
		List<String> sqls = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		// The padding gives the first and last words the boundaries that getIndexs needs.
		sql.append(" " + s + " ");
		List<Integer[]> returnValues = getGroupIndexs(
				new String[] { "select", "from" }, sql.toString());
		// The pairs are sorted by select position, so the first one is the outermost select, and
		// its from is the outer query's from rather than a subquery's.
		int fromIndex = returnValues.get(0)[1];
		String s2 = sql.substring(fromIndex);
		// The index is relative to s2, which is why fromIndex is added back below.
		int whereIndex = spWhereIndex(s2);
		sqls.add(sql.substring(0, fromIndex));
		if (whereIndex != -1) {
			sqls.add(sql.substring(fromIndex, whereIndex + fromIndex));
			sqls.add(sql.substring(fromIndex + whereIndex, sql.length()));
		} else {
			sqls.add(sql.substring(fromIndex, sql.length()));
		}
		return sqls;
	}
	
	/**
	 * For each where, counts parentheses from the start of sql up to it and returns the first
	 * where at depth 0. In "from (select x from y where a=1) t where b=2", the inner where has
	 * depth 1 and is skipped.
	 */
	private int spWhereIndex(String sql){
		char[] cs = null;
		List<Integer> ws = getIndexs("where", sql);
		if(ws.size() == 0){
			return -1;
		}
		int depth=0;
		for(Integer integer : ws){
			cs = sql.substring(0, integer).toCharArray();
			for(int i=0;i<cs.length;i++){
				if(cs[i]=='('){
					depth++;
				}else if(cs[i]==')'){
					depth--;
				}
			}
			if(depth == 0){
				return integer;
			}
			depth=0;
		}
		return -1;
	}

	/**
	 * Returns the index of the first letter of each whole-word match. In " select a from t " the
	 * search for "from" finishes at the space at 14 and records 14-4=10.
	 */
	public List<Integer> getIndexs(String s, String targetSql) {
		char[] cs = s.toCharArray();
		boolean target = false;
		boolean targetEnd = false;
		int targetIndex = 0;
		List<Integer> returnvs = new ArrayList<Integer>();
		char[] ts = targetSql.toLowerCase().toCharArray();
		char c = ' ';
		for (int i = 0; i < ts.length; i++) {
			c = ts[i];
			// This test runs before the boundary test, so one space can both close a match and
			// start a new candidate.
			if ((c == ' ' || c == ')' || c == '\t') && target && targetEnd) {
				returnvs.add(i - cs.length);
				target = false;
			}
			if (c == ' ' || c == '(' || c == '\t') {
				target = true;
				targetEnd = false;
				targetIndex = 0;
				continue;
			}
			if (target) {
				if (targetIndex < cs.length && c == cs[targetIndex]) {
					targetIndex++;
					if (targetIndex == cs.length) {
						targetEnd = true;
					}
				} else {
					target = false;
				}
			}
		}

		return returnvs;
	}

	/**
	 * Each from, taken in order, is paired with the nearest select before it that is still
	 * unpaired, and that select is removed so it is not reused. In "select (select x from y) from
	 * z", the inner from takes the second select and the outer from takes the first. A from that
	 * comes before every remaining select makes get(j-1) throw.
	 */
	public List<Integer[]> getGroupIndexs(String[] group, String targetSql) {
		List<Integer> s = getIndexs(group[0], targetSql);
		List<Integer> f = getIndexs(group[1], targetSql);
		if (s.size() != f.size()) {
			throw new RuntimeException("字符串格式错误!!!\n" + targetSql);
		}
		List<Integer[]> values = new ArrayList<Integer[]>(s.size());
		int insertPoint = -1;
		for (int i = 0; i < f.size(); i++) {
			Integer[] v = new Integer[] { -1, -1 };
			insertPoint = f.get(i);
			v[1] = insertPoint;
			for (int j = 0; j < s.size(); j++) {
				if (insertPoint > s.get(j) && j == s.size() - 1) {
					v[0] = s.get(j);
					s.remove(j);
					break;
				} else if(insertPoint < s.get(j)){
					v[0] = s.get(j-1);
					s.remove(j-1);
					break;
				}
			}
			values.add(v);
		}
		List<Integer[]> returnValues = new ArrayList<Integer[]>(s.size());
		int tempk = -1;
		int tempi = -1;
		// 按开始位置从小到大排序
		while (values.size() > 0) {
			tempk = values.get(0)[0];
			tempi = 0;
			for (int i = 1; i < values.size(); i++) {
				if (tempk > values.get(i)[0]) {
					tempk = values.get(i)[0];
					tempi = i;
				}
			}
			returnValues.add(values.get(tempi));
			values.remove(tempi);
		}
		return returnValues;
	}

	public List<String> getTableName(String sql) {
		if (sql == null || "".equals(sql)) {
			throw new RuntimeException("sql字符串不能为空");
		}
		List<String> tables = new ArrayList<String>();
		String result = "";
		// The sql is lowercased before matching, so the names come back in lowercase. Only names
		// starting t_ or v_ after from or join are found, with an optional "ehr." prefix and
		// comma-separated lists. For example, "from t_a, t_b" gives [t_a, t_b].
		Pattern p = Pattern.compile("(from|join)\\s+(ehr.)?((t|v)_\\w+(\\s*,?\\s*)){1,}");
		Matcher mat = p.matcher(sql.toLowerCase());
		while (mat.find()) {
			result = mat.group();
			if (result.length() > 0) {
				// Each matched clause is scanned again to pull out the names one at a time.
				Pattern p2 = Pattern.compile("[t|v]_[\\w]+");
				Matcher mat2 = p2.matcher(result);
				while (mat2.find()) {
					tables.add(mat2.group());
				}
			}
		}
		return tables;
	}

	/**
	 * 字符串空判断,字符串为Null或""则返回true
	 * 
	 * @param str
	 * @return
	 */
	public boolean isNullOrEmpty(String str) {
		// A string of only whitespace also counts as empty.
		if (str == null || str.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isNullOrEmpty(Object str) {
		// Goes by toString, so an object whose text is blank counts as empty.
		if (str == null || str.toString().trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 字符串空判断,字符串为""则返回true
	 * 
	 * @param str
	 * @return
	 */
	public boolean isEmpty(String str) {
		// str must not be null, because trim is called on it directly.
		if (str.trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 对象空判断,对象为Null则返回true
	 * 
	 * @param obj
	 * @return
	 */
	public boolean isNull(Object obj) {
		if (obj == null) {
			return true;
		} else {
			return false;
		}
	}

	public String toString(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj.toString();
		}

	}

	/**
	 * 过滤掉为空的字符(array)
	 * 
	 * @return
	 */
	public String[] split(String source, String delimiter, boolean trimTokens,
	        boolean ignoreEmptyTokens) {
		if ((source != null) && (delimiter != null)) {
			// StringTokenizer treats each character of delimiter as a separator and never returns
			// an empty token between adjacent separators. So ignoreEmptyTokens only drops tokens
			// that trimming made empty: "a, ,b" with "," and both flags true gives [a, b].
			StringTokenizer st = new StringTokenizer(source, delimiter);
			List<String> tokens = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (trimTokens) {
					token = token.trim();
				}
				if ((ignoreEmptyTokens == false)
				        || (token.length() > 0))
					tokens.add(token);
			}
			return tokens.toArray(new String[tokens.size()]);

		} else {
			throw new RuntimeException(new NullPointerException());
		}
	}

	/**
	 * 过滤掉为空的字符(array)
	 * 
	 * @param source
	 * @param delimiter
	 * @return
	 */
	public String[] split(String source, String delimiter) {
		return split(source, delimiter, false, false);

	}

	/**
	 * 将数组转化为字符串
	 * <p>
	 * aroundSource将整体字符串包围
	 * </p>
	 * <p>
	 * aroundItem 将整体字符中的每个item包围
	 * </p>
	 */
	public <T> String arrayToString(T[] source, String delimiter,
	        String[] aroundSource, String[] aroundItem) {
		// A null element is written as "null" by string concatenation. With the call in main,
		// "/root/admin/ddd" splits to four elements, the first one empty, and gives
		// "('','root','admin','ddd')".
		if (source == null) {
			return "";
		}
		StringBuffer bf = new StringBuffer();
		// Items are wrapped only when aroundItem has exactly two elements. The same rule applies
		// to aroundSource below.
		if (aroundItem != null && aroundItem.length == 2) {
			for (int i = 0; i < source.length; i++) {
				if (i == 0) {
					bf.append(aroundItem[0] + source[i] + aroundItem[1]);
				} else {
					bf.append(delimiter + aroundItem[0] + source[i] + aroundItem[1]);
				}
			}
		} else {
			for (int i = 0; i < source.length; i++) {
				if (i == 0) {
					bf.append(source[i]);
				} else {
					bf.append(delimiter + source[i]);
				}
			}
		}
		if (aroundSource != null && aroundSource.length == 2) {
			bf.append(aroundSource[1]);
			bf.insert(0, aroundSource[0]);
		}
		return bf.toString();
	}

	/**
	 * 将数组转换为字符串
	 * 
	 * @param source
	 * @param delimiter
	 * @return
	 */
	public <T> String arrayToString(T[] source, String delimiter) {
		return arrayToString(source, delimiter, null, null);
	}

	/**
	 * 将集合求转化为字符串
	 * <p>
	 * aroundSource将整体字符串包围
	 * </p>
	 * <p>
	 * aroundItem 将整体字符中的每个item包围
	 * </p>
	 */
	public <T> String collectionToString(Collection<T> source,
	        String delimiter, String[] aroundSource, String[] aroundItem) {
		// Follows the same rules as arrayToString, but calls toString on each element, so a null
		// element throws.
		if (source == null) {
			return "";
		}
		StringBuffer bf = new StringBuffer();
		int i = 0;
		if (aroundItem != null && aroundItem.length == 2) {
			for (T obj : source) {
				if (i == 0) {
					bf.append(aroundItem[0] + obj.toString() + aroundItem[1]);
				} else {
					bf.append(delimiter + aroundItem[0] + obj.toString() + aroundItem[1]);
				}
				i++;
			}
		} else {
			for (T obj : source) {
				if (i == 0) {
					bf.append(obj.toString());
				} else {
					bf.append(delimiter + obj.toString());
				}
				i++;
			}
		}
		if (aroundSource != null && aroundSource.length == 2) {
			bf.append(aroundSource[1]);
			bf.insert(0, aroundSource[0]);
		}
		return bf.toString();
	}

	/**
	 * 判断s1是否与s2相like，s2可以模糊，如*abc*，表示包涵abc这个字符串
	 * @param s1
	 * @param s2	
	 * @return
	 */
	public boolean likeTo(String s1, String s2) {
		// A blank pattern never matches, "*" matches anything, and a pattern without '*' needs
		// exact equality. Otherwise the pieces between stars must appear in s1 in order, then the
		// prefix and, unless the pattern ends with '*', the suffix are checked. Example: "ab*cd"
		// matches "abxcd".
		if (isNullOrEmpty(s2)) {
			return false;
		}
		if ("*".equals(s2)) {
			return true;
		}
		if (!s2.contains("*")) {
			return s2.equals(s1);
		}
		boolean returnFlag = true;
		String tempS1 = s1;
		String[] ss = s2.split("[*]");
		int index = 0;
		for (String string : ss) {
			index = tempS1.indexOf(string);
			if (index < 0) {
				return false;
			}
			tempS1 = tempS1.substring(index + string.length(), tempS1.length());
		}
		if (s2.endsWith("*")) {
			// When s2 starts with '*', ss[0] is empty, so this prefix check always passes.
			returnFlag = s1.startsWith(ss[0]);
		} else {
			returnFlag = s1.startsWith(ss[0])
					&& s1.endsWith(ss[ss.length - 1]);
		}
		return returnFlag;
	}

	/**
	 * Prints a few sample results of contains, likeTo and arrayToString.
	 */
	public static void main(String[] args) {
		String s = "/mobile_portal/acme/acmeAction/query";
		String ts = "*/acme/*";
		System.out.println(s.contains(ts));
		Object ots = ts;
		System.out.println(ots.toString());
		String s1 = new String("IYearsMeetingService");
		String s2 = "*";
		StringUtil su = new StringUtil();
		System.out.println(su.likeTo(s1, s2));
		String ssss = "/root/admin/ddd";
		System.out.println(su.arrayToString(ssss.split("/"),",",new String[]{"(",")"},new String[]{"'","'"}));

	}
}
