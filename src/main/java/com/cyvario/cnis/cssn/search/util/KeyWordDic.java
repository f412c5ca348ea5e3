package com.cyvario.cnis.cssn.search.util;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class KeyWordDic {
  /**
   * Read when each instance is created, so the path must be set before construction; a null path
   * ends in DataAccessException.
   */
  private final String XML_PATH = ConfigFileLocator.KEYWORDDIC_CONFIG_FILE;
  private HashMap dic = new HashMap();
  private HashMap dispKeys;
  /**
* constructor method
* we load the relation of eng name and chines name here
   * @throws DataAccessException
   */
  public KeyWordDic() throws DataAccessException{
    try{
      DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
      // 禁止解析外部实体
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder db=dbf.newDocumentBuilder();
      Document dc=db.parse(new File(XML_PATH));
      // If the document has no root element, dispKeys stays null and every lookup returns null.
      if (dc!=null&&dc.getDocumentElement()!=null ){
        dispKeys = new HashMap();
        Element root=dc.getDocumentElement();
        NodeList rootChilds=root.getChildNodes();
        //循环主项
        for(int i=0 ;i<rootChilds.getLength();i++){
          Node entity = rootChilds.item(i);
          // Only element nodes count; whitespace text and comments between entries are skipped.
          if(entity.getNodeType()==Node.ELEMENT_NODE){
            // A missing table or realname attribute throws here, and the whole load fails with
            // DataAccessException.
            String tableName=entity.getAttributes().getNamedItem("table").getNodeValue();
            String realName=entity.getAttributes().getNamedItem("realname").getNodeValue();
            ArrayList entityDispKeys = new ArrayList();
            NodeList fields = entity.getChildNodes();
            //循环主项下的词汇条目
            for(int j=0;j<fields.getLength();j++){
              Node field = fields.item(j);
              if (field.getNodeType()==Node.ELEMENT_NODE){
                String engName = field.getAttributes().getNamedItem("name").getNodeValue();
                String chiName = field.getAttributes().getNamedItem("column").getNodeValue();
                // Only an exact, case-sensitive "true" puts the field in the display list.
                if ((field.getAttributes().getNamedItem("dispitem") != null)&&
                (field.getAttributes().getNamedItem("dispitem").getNodeValue().equals("true"))){
                  entityDispKeys.add(tableName+"."+engName);
                 }
                 // Keys are table plus name, e.g. table "ST" and name "title" give "ST.title"; a
                 // repeated key keeps the last column.
                 dic.put(tableName+"."+engName,chiName);
              }
            }
            // The list is keyed by realname, not table; a repeated realname replaces the earlier
            // list.
            dispKeys.put(realName,entityDispKeys);
          }
        }
      }
    }catch(Exception e){
      e.printStackTrace();
      throw new DataAccessException();
    }
  }
  /**
  * Get keys
  * get necessary showing keys of a type
   * @param tableName
   * @return Collection
   */
  public Collection getKeys(String tableName){
    if (dispKeys != null)
      return (Collection)dispKeys.get(tableName);
    return null;
  }

  /**
   * Get the Keys String
   * @param tableName
   * @return String
   */
  public String getKeysStr(String tableName){
    StringBuffer sb = new StringBuffer();
    if (dispKeys != null && getKeys(tableName) != null){
      Iterator keyIts = getKeys(tableName).iterator();
      int i = 0;
      while(keyIts.hasNext()){
        String key = (String)keyIts.next();
        if (i != 0){
          sb.append(";");
        }
        sb.append(getChineseKey(key));
        i++;
      }
    }
    return sb.toString();
  }
  /**
   * return the KV relation
   * @param engKey String, input
   * @return String, the value of the KV pair
   */
  public String getChineseKey(String engKey){
    // Returns null for a key not in the dictionary.
    return (String)dic.get(engKey);
  }

  /**
   * For test
   * @param argv String[]
   */
  public static void main(String[] argv){
    try{
      new KeyWordDic();
    }catch( Exception e){
      e.printStackTrace();
    }
  }
}
