package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * 检索结果中的一条标准。
 */
public class TrsStandard implements Serializable {

}
