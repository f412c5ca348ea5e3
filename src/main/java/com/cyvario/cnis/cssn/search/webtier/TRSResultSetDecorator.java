package com.cyvario.cnis.cssn.search.webtier;

import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.util.Collection;
import java.util.Iterator;

/**
 * The result of TRS operations
 * 是TRS查询后返回结果的代理
 */
public class TRSResultSetDecorator extends TRSResultSet {

  Collection content = null;//内容
  int startNum = 0;//开始行
  int numPerPage = 0;//每页多少行，用于记录是否已经到达了本页的最后
  int endNum = 0;//本页结束行
  long recCount = 0;//总记录数
  Iterator contIt; //迭代器
  CommonInfoWrap pointer = null;//移动指针

  /**
   * constructor
   * @param recCount long The Total record amount
   * @param cont Collection The content of current page
   */
  public TRSResultSetDecorator(int startNum, int numPerPage, long recCount,
                               Collection cont) {
    // The iterator is created once here with no rewind, so the page can be walked only once.
    content = cont;
    this.startNum = startNum;
    this.recCount = recCount;
    this.numPerPage = numPerPage;
    // Start plus page size, e.g. start 20 with 10 per page gives 30.
    endNum = this.startNum + this.numPerPage;
    // Null content leaves contIt null, so moveNext() simply returns false.
    if (content != null) {
      contIt = content.iterator();
    }

  }

  /**
   * return the record amount
   * @return long
   */
  public long getRecordTotal(){
    return recCount;
  }

  /**
   * move to next record 移动到下一个记录
   * @return boolean If it can move next,it return true, otherwise return false
   */
  @Override
  public boolean moveNext(){
    if (contIt != null && contIt.hasNext()){
      // Every element must be a CommonInfoWrap, or this throws ClassCastException.
      pointer = (CommonInfoWrap)contIt.next();
      return true;
    }else{
      // pointer keeps the last record, so reads after the end still return its values.
      return false;
    }
  }

  /**
   *
   * @param name String The name of than field to get 要获取的字段名
   * @return String If need't, return empty string instead of null
   * @throws DataAccessException
   */
  public String getByString(String name) throws DataAccessException{
    // Before the first moveNext() there is no current record and every field reads as "".
    if (pointer != null){
      return pointer.getStringAttr(name);
    }
    return "";
  }

  /***
   * Close the TRSResultSet，and release the resource
   */
  @Override
  public void close(){
    // Only the content reference is dropped; contIt and pointer are left as they are.
    if (content != null){
      content = null;
    }
  }
}
