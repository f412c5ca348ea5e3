/*
 * Checked exception whose no-argument form carries a fixed message; callers may pass their own.
 */
package com.cyvario.cnis.cssn.kzjz.error;

public class AttributeNotFountException extends Exception{

    public AttributeNotFountException(){
        super("查询结果中未包含所需属性!");
    }

     public AttributeNotFountException(String s) {
        super(s);
    }

}
