package com.cyvario.cnis.cssn.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 用户群从业基本信息序列号虚类
 * 
 */
public abstract class AbstractData implements Serializable {
    /**
     * 哈希映射表
     */
    protected HashMap hm = null;
    
    /**
     * 构造函数 实例化一个哈希映射表
     */
    public AbstractData() {
        hm = new HashMap();
    }
    
    /**
     * 哈希映射表注册信息主键
     * @param objValue 注册信息
     */
    public void set(Object objValue) {
        // Entries are keyed by the runtime class name, so a subclass instance is stored under its
        // own name and get with the superclass will not find it. A null argument throws.
        hm.put(objValue.getClass().getName(), objValue);
    }
    
    /**
     * 以列表方式向哈希映射表添加注册信息
     * @param objValue 注册信息
     */
    public void add(Object objValue) {
        // A key holds either one object from set or a Vector from add; calling add after set for
        // the same class fails this cast.
        Vector vec = (Vector) hm.get(objValue.getClass().getName());
        if (vec == null) {
            vec = new Vector();
            hm.put(objValue.getClass().getName(), vec);
        }
        vec.add(objValue);
    }
    
    /**
     * 得到注册值
     * @param cn 类对象
     * @return 注册值
     */
    public Object get(Class cn) {
        return hm.get(cn.getName());
    }
    
    /**
     * 得到注册列表
     * @param cn 类对象
     * @return 注册列表
     */
    public List gets(Class cn) {
        // Returns the stored Vector itself, or null when nothing was added for that class.
        return (Vector)hm.get(cn.getName());
    }
    
    /**
     * 清除注册信息
     * @param obj 注册信息
     */
    public void remove(Object obj){
        if(hm.containsKey(obj.getClass().getName())) {
            Object rm=hm.get(obj.getClass().getName());
            if(rm instanceof List) {
                ((List)rm).remove(obj);
                if(((List)rm).isEmpty())
                    hm.remove(obj.getClass().getName());
            }else{
                // A single-value entry is dropped whenever the class name matches, whatever object
                // is passed.
                hm.remove(obj.getClass().getName());
            }
        }
    }
    
    /**
     * 判断哈希映射表当前注册信息主键是否存在
     * @param cn 注册信息
     * @return boolean true-存在 false-不存在
     */
    public boolean containsKey(Class cn) {
        return hm.containsKey(cn.getName());
    }
    
    /**
     * 查看数据集合是否为空
     * @return boolean true-空 false-非空
     */
    public boolean isEmpty() {
        return hm.isEmpty();
    }

}
