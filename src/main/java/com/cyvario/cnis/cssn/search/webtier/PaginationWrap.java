/*
 * Describes one page of search results: the current page number, the page size and the total
 * record count taken from the result decorator. From these it derives the previous, next and total
 * page numbers.
 */
package com.cyvario.cnis.cssn.search.webtier;

import java.util.Hashtable;

public class PaginationWrap {
  int pageNum = 0;
  long recordCount = 0;
  int numPerPage = 10;
  TRSResultSetDecorator pageContent = null;
  Hashtable hash = null;//分组统计：字段值 -> 记录数
    public PaginationWrap() {
    }

    public PaginationWrap(int pageNum, int numPerPage,
                          TRSResultSetDecorator pageContent) {
        this.pageNum = pageNum;
        this.recordCount = pageContent.getRecordTotal();//总记录数有所有的条件查询后生产的decorator
        this.numPerPage = numPerPage;
        this.pageContent = pageContent;
    }

    public int getPageCount(){
      int pageCount = 0 ;
      // Rounds up: 25 records at 10 per page gives 2 full pages plus 1, so 3. Zero records gives 0
      // pages.
      if (recordCount != 0){
        if ( recordCount % numPerPage == 0){
          pageCount = ((int)recordCount) / numPerPage;
        }else{
          pageCount = ((int)recordCount) / numPerPage + 1;
        }
      }
      return pageCount;
    }
    public int getPrevPageNum(){
      // Never returns below 1, so page 0 and page 1 both map to 1.
      if (pageNum <= 1){
        return 1;
      }else{
        return pageNum-1;
      }
    }
    public int getNextPageNum(){
      // Clamped to the last page, so with zero records this returns 0.
      if (pageNum >= getPageCount()){
        return getPageCount();
      }else{
        return pageNum+1;
      }

    }
    public TRSResultSetDecorator getPageContent(){
      return pageContent;
    }
    public int getNowPageNum(){
      return pageNum;
    }
    public long getRecordCount(){
      return recordCount;
    }
    public int getNumPerPage(){
      return numPerPage;
    }
    public void setHash(Hashtable hash){
      this.hash = hash;
    }

}
