/*
 * Collects the outcome of an upload or bulk import: lists of existing, bad, non-unique, repeated
 * and successful entries, two counts held as strings, and one free-text error. Each list has two
 * setters: the ArrayList form replaces the list, and the String form appends one value to
 * whichever list is held at that moment.
 */
package com.cyvario.cnis.cssn.customersystem;

import java.util.ArrayList;

/**用于上传用户和批量导入的中间辅助类。
 * 分不同的情况保留返回的延迟信息
 *
 */
public class ImportDataResultBean {
	/*原有数据*/
    private ArrayList existent = new ArrayList();
    /*不正确的行*/
    private ArrayList errors = new ArrayList();
    /*非唯一项*/
    private ArrayList notOnly = new ArrayList();
    /*数据总数*/
    private String itemCon;
    /*用户总数*/
    private String con;
    /*重复的数据*/
    private ArrayList repeat = new ArrayList();
    /*其它错误*/
    private String otherError;
    /*成功的数据*/
    private ArrayList successList ;
    /*成功入标准表的数据*/
    private ArrayList successStanList ;


    /** Creates a new instance of ImportDataResultBean */
    public ImportDataResultBean() {
        // Counts start as the text "0" and the error text as empty, so readers get a value before
        // any setter runs; callers must parse the counts to do arithmetic.
        itemCon = "0";
        con = "0";
        otherError="";
        successList=new ArrayList();
        successStanList = new ArrayList();
    }
    
    /**
     * Getters return the held list itself, so a caller's additions change this bean.
     */
    public  ArrayList getExistent() {
        return existent;
    }
    /**
     * After this call, the String overload appends to exis, the caller's list; passing null makes
     * that later append throw a NullPointerException.
     */
    public  void setExistent(ArrayList exis) {
        existent = exis;
    }
    public void setExistent(String value){
        existent.add(value);
    }

    public  ArrayList getErrors() {
        return errors;
    }
    public  void setErrors(ArrayList err) {
        errors = err;
    }
    public void setErrors(String value){
        errors.add(value);
    }
    
    
    public  ArrayList getNotOnly() {
        return notOnly;
    }
    public  void setNotOnly(ArrayList not) {
        notOnly = not;
    }
    public void setNotOnly(String value){
        notOnly.add(value);
    }
    
    
    public  String getItemCon() {
        return itemCon;
    }
    public  void setItemCon(String itC) {
        itemCon = itC;
    }


    public  String getCon() {
        return con;
    }
    public  void setCon(String c) {
        con = c;
    }

    public  ArrayList getRepeat() {
        return repeat;
    }
    
    public String getOtherError(){
        return otherError;
    }
    public void setRepeat(ArrayList rep) {
        repeat = rep;
    }
    public void setOtherError(String otherError){
        this.otherError=otherError;
    }
    /**
     * Like the other String setters, this appends to the current list rather than replacing it.
     */
    public void setRepeat(String value){
        repeat.add(value);
    }
    /**获得成功导入的数据*/
    public  ArrayList getSuccessList() {
        return successList;
    }
    public  void setSuccessList(ArrayList successList) {
        this.successList = successList;
    }
    public void setSuccessList(String value){
        successList.add(value);
    }

    public  ArrayList getSuccessStanList() {
        return successStanList;
    }
    public  void setSuccessStanList(ArrayList successStanList) {
        this.successStanList = successStanList;
    }
    public void setSuccessStanList(String value){
        successStanList.add(value);
    }
}
