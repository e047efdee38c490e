/*
 * Holds a SQL statement id as a namespace plus a name; getSqlID joins them with a dot, so user and
 * list give user.list.
 */
package com.dalbevio.core.util;

import com.dalbevio.util.UtilFactory;

/**
 * @function sql封装
 */

public class SqlID
{
    private String nameSpace;

    private String sqlString;



    public String getSqlID()
    {
        return nameSpace + "." + sqlString;
    }

    public SqlID(final String nameSpace, final String sqlString)
    {
        // Either part that StringUtil reports empty makes the constructor throw a
        // RuntimeException.
        if (UtilFactory.StringUtil().isEmpty(nameSpace) || UtilFactory.StringUtil().isEmpty(sqlString))
            throw new RuntimeException("空的sql字符串");
        this.nameSpace = nameSpace;
        this.sqlString = sqlString;
    }
}
