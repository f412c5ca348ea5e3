package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

/**
 * DzYz表Exception
 *
 *
 */
public class DzYzException
    extends XException
{
    /**
     * (1)构造函数
     */
    public DzYzException()
    {

    }

    /**
     * (2)构造函数
     * @param p_className 类名
     * @param p_methodName 调用的方法名
     * @param p_exceptionsDesc 例外的简单描述
     * @param ex 例外
     */
    public DzYzException(String p_className,
                          String p_methodName,
                          String p_exceptionsDesc,
                          Throwable ex)
    {
        // DzYzQuery.getDzYz uses this form with the table name, method name and cause.
        super(p_className, p_methodName, p_exceptionsDesc, ex);
    }


}
