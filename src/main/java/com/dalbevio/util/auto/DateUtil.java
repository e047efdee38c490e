/*
 * Date helpers shared through the SingleBean cache. They build, parse, format and compare dates,
 * compute day bounds and year fractions, and read the current time from the JVM or a database.
 * toDate and toDateString use a per-thread cache of lenient SimpleDateFormat objects keyed by
 * pattern. string2Date, minOfDate and maxOfDate create a strict formatter on each call. Most
 * constants are instance fields, so callers reach them through UtilFactory.DateUtil().
 */
package com.dalbevio.util.auto;

import com.dalbevio.util.SingleBean;
import com.dalbevio.util.UtilFactory;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

final public class DateUtil extends SingleBean{
	public final String MAX_TIME_SECOND = " 23:59:59";
	public final String MIN_TIME_SECOND = " 00:00:00";
	/**
	 * The space-separated milliseconds match DEFAULT_DATEDETAIL_PATTERN, which minOfDate and
	 * maxOfDate rely on when they parse.
	 */
	public final String MAX_TIME_MILLISECOND = " 23:59:59 999";
	public final String MIN_TIME_MILLISECOND = " 00:00:00 000";
	public final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";//日期格式，工程中均通过这个变量获取到日期格式
	/**
	 * The only static pattern, so it can be used without an instance.
	 */
	public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public final String DEFAULT_DATEMIN_PATTERN = "yyyy-MM-dd HH:mm";
	public final String DEFAULT_DATEDETAIL_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";
	public final String DEFAULT_DATEDETAIL_PATTERN_1 = "yyyy-MM-dd-HH-mm-ss-SSS";

	
	public Date currentDate(){
		return currentJvmDate();
	}
	
	public Timestamp currentTimestamp(){
		return new Timestamp(new Date().getTime());
	}
	
	/**
	 * 获取当前机器的系统时间
	 * 
	 * @return
	 */
	public Date currentJvmDate()
	{
		return new Date();
	}
	
	/**
	 * 从数据库中获取当前时间
	 * 
	 * @return
	 */
	public Date currentDbDate(DataSource ds){
		// Takes the time from the database clock rather than the JVM's and returns the Timestamp
		// as a Date.
		return new JdbcTemplate(ds).queryForObject("SELECT CURRENT_TIMESTAMP", Timestamp.class);
	}
	/**
	 * 将一个日期类型的字符串根据一个日期格式转成java.util.Date类型
	 * @param dateString 日期字符串
	 * @param formatString 日期格式
	 * @return 转换成功返回一个Date对象
	 * @throws NullPointerException 只要有一个参数为空、null均报此异常
	 * @throws ParseException 1.当日期字符串与日期格式匹配不上时，2格式本身有问题
	 */
	public Date toDate(String dateString,String formatString) throws NullPointerException,
			ParseException{
		// Null or empty arguments raise NullPointerException before any parsing is done.
		if(UtilFactory.StringUtil().isNullOrEmpty(dateString)||UtilFactory.StringUtil().isNullOrEmpty(formatString)){
			throw new NullPointerException("dateString or formatString is null!!!");
		}
		// The cached parser is lenient by default, so "2014-13-01" rolls over to January 2015
		// instead of failing.
		return getDateParser(formatString).parse(dateString);
	}
	
	/**
	 * 类似Date类性的构造函数，不过year为四位数表示年份，month的范围为1-12，day从1号到此月中的最后一天
	 * @param year 年份，例如2014
	 * @param month 月，例如1,实际在程序中会转成0
	 * @param day 当月中的第几天，例如5
	 * @param hour 小时 24小时
	 * @param minute 分
	 * @param second 秒
	 * @return 组装的Date对象
	 */
	public Date toDate(int year,int month,int day,int hour,int minute,int second){
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so month 6 becomes index 5 (June); lenient Calendar
		// rolls day 31 of June over to 1 July.
		calendar.set(year, month-1, day, hour, minute,second);
		// Calendar.getInstance carries the current time, so the milliseconds must be cleared
		// explicitly.
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
	@SuppressWarnings("unused")
	//获取星期几
	public int getDayInWeek(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Returns Calendar's constants, 1 for Sunday through 7 for Saturday.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	@SuppressWarnings("unused")
	//获取星期几，字符串型
	public String getDayInWeekStr(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int w = calendar.get(Calendar.DAY_OF_WEEK);
		switch (w) {
			case Calendar.SUNDAY:
				return "星期日";
			case Calendar.MONDAY:
				return "星期一";
			case Calendar.TUESDAY:
				return "星期二";
			case Calendar.WEDNESDAY:
				return "星期三";
			case Calendar.THURSDAY:
				return "星期四";
			case Calendar.FRIDAY:
				return "星期五";
			case Calendar.SATURDAY:
				return "星期六";
			default:
				return "error";
		}
	}
	@SuppressWarnings("unused")
	public void main(String[] args){
		// 3 June 2014 is a Tuesday, so this prints "星期二".
		Date d = toDate(2014, 6,3, 11,36, 40);
		System.out.println(getDayInWeekStr(d));
		Calendar calendar = Calendar.getInstance();
		System.out.println(calendar.get(Calendar.YEAR));
	}
	
	/**
	 * 将给定的一个Date日期格式化成一个字符串
	 * @param date java.util.Date类型的日期
	 * @param formatString 日期格式
	 * @return
	 */
	public String toDateString(Date date,String formatString){
		if(date==null||UtilFactory.StringUtil().isNullOrEmpty(formatString)){
			throw new NullPointerException("date or formatString is null!!!");
		}
		return getDateParser(formatString).format(date);
	}
	
	public Date minOfDate(Date date) throws ParseException{
		DateFormat df = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
		String dateStr=df.format(date);
		// For example, any time on 3 June 2014 becomes "2014-06-03 00:00:00 000", which is
		// midnight in the default time zone.
		return string2Date(dateStr+MIN_TIME_MILLISECOND, DEFAULT_DATEDETAIL_PATTERN);
	}
	
	public Date maxOfDate(Date date) throws ParseException{
		DateFormat df = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
		String dateStr=df.format(date);
		// The same day gives "2014-06-03 23:59:59 999", the last millisecond of that day.
		return string2Date(dateStr+MAX_TIME_MILLISECOND, DEFAULT_DATEDETAIL_PATTERN);
	}
	
	// 按日期格式缓存的解析器，每个线程一份
	private ThreadLocal<Map<String,SimpleDateFormat>> parsers = new ThreadLocal<Map<String,SimpleDateFormat>>(){
		// Each thread gets its own map, because SimpleDateFormat is not thread-safe and the
		// singleton is shared.
		protected Map<String,SimpleDateFormat> initialValue(){
			return new HashMap<String,SimpleDateFormat>();
		}
	};
	
	private SimpleDateFormat getDateParser(String pattern){
		SimpleDateFormat parser = parsers.get().get(pattern);
		// A formatter is created on the first use of a pattern in a thread and kept for the life
		// of that thread.
		if(parser==null){
			parser =new SimpleDateFormat(pattern);
			parsers.get().put(pattern, parser);
		}
		return parser;
	}
	public Date string2Date(String date,String pattern) throws ParseException{
		DateFormat dataformat = new SimpleDateFormat(pattern);
		// With strict parsing, out-of-range fields such as month 13 raise ParseException instead
		// of rolling over.
		dataformat.setLenient(false);
		return dataformat.parse(date);
	}
	
	public String compareDate(String dateOne,String dateTwo)throws Exception{
        // Both dates go through the lenient cached parser, and parse(String) stops after the
        // pattern, so "2014-06-03 11:00" compares as 2014-06-03.
        Date obj = UtilFactory.DateUtil().toDate(dateOne, DEFAULT_DATE_PATTERN);
        Date obj2 = UtilFactory.DateUtil().toDate(dateTwo, DEFAULT_DATE_PATTERN);
        // Returns the sign from Date.compareTo as text; for example, "-1" when dateOne is earlier.
        return String.valueOf(obj.compareTo(obj2));
    }
    
    public String compareDate(Date dateOne,Date dateTwo)throws Exception{
        // Compares the millisecond values directly, so equal instants give "0".
        if(dateOne.getTime() > dateTwo.getTime())
        {   
            return "1";
        }else if(dateOne.getTime() < dateTwo.getTime())
        {   
            return "-1";
        }else
        {   
            return "0";
        }
    }


    
    /**
     * 计算当年时间占全年时间百分比(约定一年365天)
     * @param dateOne 当前时间
     * @param dateTwo  当年第一天时间
     * @param scale 小数精度
     * @return
     */
    public BigDecimal getBetweenYear(Date dateOne, Date dateTwo, int scale)
    {
    	// Held as float so that the division below is done in floating point.
    	float day = 1000*60*60*24F;
    	float year = 365F;
    	// For example, dateOne 73 days after dateTwo gives 73/365 = 0.2, with float precision of
    	// about seven significant digits.
    	float between_years = ((float)dateOne.getTime()-dateTwo.getTime())/day/year;
        BigDecimal betYear = new BigDecimal(between_years);
        // A scale of 0 returns the unrounded value, which keeps the float's full binary expansion
        // (0.2 becomes 0.20000000298...).
        if(scale==0){
        	return betYear;
        }
        // For example, scale 2 rounds 0.20000000298... with HALF_UP to 0.20.
        return betYear.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }


}
