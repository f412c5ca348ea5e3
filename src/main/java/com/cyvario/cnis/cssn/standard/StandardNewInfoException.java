/*
 * Exception type for the standard new-info code with no state or logic of its own; each
 * constructor passes its descriptions, and the cause when given, straight to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardNewInfoException extends XException{
    public StandardNewInfoException(){
        super();
    }

    public StandardNewInfoException(String szFuncDes,String szMethodDes,String szExDes){
        super(szFuncDes,szMethodDes,szExDes);
    }

    public StandardNewInfoException(String szFuncDes,String szMethodDes,String szExDes,Throwable cause){
        super(szFuncDes,szMethodDes,szExDes,cause);
    }
}
