package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

/**
 * DbStocksAmount表Exception
 *
 *
 */
public class DbStocksAmountException
    extends XException
{
    /**
     * (1)构造函数
     */
    public DbStocksAmountException()
    {

    }

    /**
     * (2)构造函数
     * @param p_className 类名
     * @param p_methodName 调用的方法名
     * @param p_exceptionsDesc 例外的简单描述
     * @param ex 例外
     */
    public DbStocksAmountException(String p_className,
                          String p_methodName,
                          String p_exceptionsDesc,
                          Throwable ex)
    {
        // The query classes pass the table name as class name, the calling method name, and the
        // original exception as cause.
        super(p_className, p_methodName, p_exceptionsDesc, ex);
    }


}
