package com.calnelor.bill.core.exception;

/**
 * 分隔符.
 *
 */
public class Separator {
    /**
     * 换行符
     */
    public static final String NEW_LINE_SEPARATOR = "\n";

    /**
     * 用来描述默认的 分割类型
     */
    public static final String DEFAULT_FILED_SEPARATOR = ",";

    /**
     * .用来拼接字段的分割类型
     */
    public static final String FILED_SEPARATOR = "|@|";

    /**
     * forward slash 正斜杠
     */
    public static final String BACKSLASH = "/";

    /**
     * -
     */
    public static final String MINUS = "-";

    /**
     * 下划线
     */
    public static final String UNDERLINE = "_";

    /**
     * .
     */
    public static final String DOT = ".";

    /**
     * 回车符
     */
    public static final String CARRIAGE_RETURN = "\r";

    /**
     * %
     */
    public static final String LIKE = "%";

    /**
     * %的char
     */
    public static final char C_LIKE = '%';

    /**
     * dash
     */
    public static final String DASH = "-";

    /**
     * Comma
     */
    public static final String COMMA = ",";

    /**
     * vertical bar
     */
    public static final String VERTICAL_BAR = "|";

    /**
     * 逻辑或
     */
    public static final String DOUBLE_VERTICAL_BAR = "||";

    /**
     * COLON 冒号
     */
    public static final String COLON = ":";


    /**
     * EMPTY
     */
    public static final String EMPTY = "";

    /**
     * SPACE
     */
    public static final String SPACE = " ";

    /**
     * AT @
     */
    public static final String AT = "@";

    /**
     * AT @
     */
    public static final char AT_CHAR = '@';

    /**
     * EQUALS ＝
     */
    public static final String EQUALS_SIGN = "=";

    /**
     * AND &amp;
     */
    public static final String AND = "&";

    /**
     * SEMICOLON ;
     */
    public static final String SEMICOLON = ";";

    /**
     * L_BRACKETS (
     */
    public static final String L_BRACKETS = "(";

    /**
     * R_BRACKETS )
     */
    public static final String R_BRACKETS = ")";

    /**
     * QUESTION_MARK ?
     */
    public static final String QUESTION_MARK = "?";

    /**
     * STAR *
     */
    public static final String STAR = "*";


}
