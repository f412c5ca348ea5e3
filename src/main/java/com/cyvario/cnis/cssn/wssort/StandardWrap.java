package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 标准关系查询中的一条标准。
 */
public class StandardWrap implements Serializable {

}
