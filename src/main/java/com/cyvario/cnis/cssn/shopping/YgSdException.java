package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;

/**
 * YgSd表Exception
 *
 *
 */
public class YgSdException
    extends XException
{
    /**
     * (1)构造函数
     */
    public YgSdException()
    {

    }

    /**
     * (2)构造函数
     * @param p_className 类名
     * @param p_methodName 调用的方法名
     * @param p_exceptionsDesc 例外的简单描述
     * @param ex 例外
     */
    public YgSdException(String p_className,
                          String p_methodName,
                          String p_exceptionsDesc,
                          Throwable ex)
    {
        // Four-argument form records class name, method name, a short description and the cause
        // through XException.
        super(p_className, p_methodName, p_exceptionsDesc, ex);
    }


}
