package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

/**
 * DzType表Exception
 *
 *
 */
public class DzTypeException
    extends XException
{
    /**
     * (1)构造函数
     */
    public DzTypeException()
    {

    }

    /**
     * (2)构造函数
     * @param p_className 类名
     * @param p_methodName 调用的方法名
     * @param p_exceptionsDesc 例外的简单描述
     * @param ex 例外
     */
    public DzTypeException(String p_className,
                          String p_methodName,
                          String p_exceptionsDesc,
                          Throwable ex)
    {
        // Both DzTypeQuery methods use this form, passing the table name, the method name and the
        // cause.
        super(p_className, p_methodName, p_exceptionsDesc, ex);
    }


}
