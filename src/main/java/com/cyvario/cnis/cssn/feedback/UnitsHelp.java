package com.cyvario.cnis.cssn.feedback;

import java.sql.ResultSet;

/**
 * <p> Description: 信息单位查询数据设定</p>
 */

public class UnitsHelp {
  /**
   * Keeps the last result across calls on the same instance.
   */
  protected ResultSet rs = null;
  protected UnitsQuery aUnitsQuery = null;

  public UnitsHelp() {
  }
  /**
   * 查询所有信息单位
   *
   *
   * @return  返回一个结果集ResultSet
   */

  public ResultSet findAll() {
	// Each call uses a fresh UnitsQuery. A failure is rethrown unchecked, so the caller never gets
	// this instance's previous result.
	try {
	  aUnitsQuery = new UnitsQuery();
	  rs = aUnitsQuery.findAll();
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}
	aUnitsQuery = null;
	return rs;
  }

  /**
   * 按分页查询信息
   *
   * @param iPageIndex 当前页号
   * @param iPageSize  页面大小
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findAll(int iPageIndex, int iPageSize) {
	try {
	  aUnitsQuery = new UnitsQuery();
	  rs = aUnitsQuery.findAll(iPageIndex, iPageSize);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}

	aUnitsQuery = null;
	return rs;
  }
  /**
   * 按ID号查询某一个信息单位
   *
   * @param id  ID号
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findAllById(Long id) {
	try {
	  aUnitsQuery = new UnitsQuery();
	  rs = aUnitsQuery.findAllById(id);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}

	aUnitsQuery = null;
	return rs;
  }
  /**
   * 按名称分页查询信息单位
   *
   * @param iPageIndex 当前页号
   * @param iPageSize  页面大小
   * @param name 信息单位名
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findAllByName(int iPageIndex, int iPageSize,String name) {
	try {
	  aUnitsQuery = new UnitsQuery();
	  rs = aUnitsQuery.findAllByName(iPageIndex,iPageSize,name);
	} catch (Exception e) {
	  throw new RuntimeException(e);
    }

	aUnitsQuery = null;
	return rs;
  }
  
  /**
   * 查找是否重名
   *
   * @param name 信息单位名
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findRepeatByName(String name){
	try {
	  aUnitsQuery = new UnitsQuery();
	  rs = aUnitsQuery.findRepeatByName(name);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}

	aUnitsQuery = null;
	return rs;
  }

}
