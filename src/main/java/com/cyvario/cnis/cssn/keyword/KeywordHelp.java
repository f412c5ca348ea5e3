/*
 * Wraps a KeywordQuery so that each public lookup passes its arguments unchanged to the query
 * method of the same name and returns that method's result. Any Exception raised there is caught
 * and written to the XLogger trace log with the class name, a fixed method label and the exception
 * text. The method then returns null, so callers see null both when nothing matched and when the
 * lookup failed. The query object is the only state, and every method uses it.
 */
package com.cyvario.cnis.cssn.keyword;

import com.cyvario.xbean.XLogger;

import java.util.List;

public class KeywordHelp {

    /**
     * Created by the constructor and used by all lookups of this instance; no method checks it
     * before calling it.
     */
    private KeywordQuery query = null;

    /**
     * 构造函数
     */
    public KeywordHelp() {
        // The field initializer has already set query to null when this runs, so the test always
        // passes and each KeywordHelp builds its own KeywordQuery.
        if (query == null)
            query = new KeywordQuery();
    }


    /**
     * 根据英文名称，关键名称查出对应的ID号
     * @return String
     * @throws Exception
     */
    public String find_a001(String a100, String a104) throws Exception {
        String a001 = null;
        try {
            // a001 stays null if the query throws; an Exception from this call never reaches the
            // declared throws clause, because the catch absorbs it.
            a001 = query.find_a001(a100, a104);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(), "function find_a001(,)", e.
                      toString());
        }
        return a001;
    }

    /**
     * 根据中文名称查找关键词
     * @param cn_name String
     * @param max_result int
     * @return String
     * @throws Exception
     */
    public String find_vocabulary(String cn_name, int max_result) throws
        Exception {
        String str = null;
        try {
            // max_result is passed through untouched; any bound or check on it is left to
            // KeywordQuery.
            str = query.find_keyword(cn_name, max_result);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(), "function find_vocabulary(,)",
                      e.toString());
        }
        return str;
    }

    /**
     * 通过A007表用中文参照定位英文资源号
     * @param cname String
     * @return List
     */
    public List find_asse_by_cname(String cname) {
        List ls = null;
        try {
            // Unlike its siblings, this method declares no throws clause, which matches its body:
            // every Exception from the query is caught here.
            ls = query.find_asse_by_cname(cname);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_asse_by_cname(,)", e.toString());
        }
        return ls;
    }
    /**
   * 通过A001表用中文名称定位本身资源的父亲资料
   * @param cname String
   * @return List
   * @throws Exception
   */
  public List find_list_father_by_cname(String cname) throws Exception {
    List ls = null;
    try {
      // The label logged on failure names this method, so a trace entry can be matched to the
      // lookup that failed.
      ls = query.find_list_father_by_cname(cname);
    }
    catch (Exception e) {
      XLogger.getLog().
          trace(this.getClass().getName(),
                "function find_list_father_by_cname(,)", e.toString());
    }
    return ls;
  }
    /**
       * 通过A001表用中文名称定位本身资源的儿子资料
       * @param cname String
       * @return List
       * @throws Exception
       */
      public List find_list_sub_by_cname(String cname) throws Exception {
        List ls = null;
        try {
          // Returns the list exactly as KeywordQuery gave it, so an empty list means the query ran
          // and found nothing, while null can also mean it threw.
          ls = query.find_list_sub_by_cname(cname);
        }
        catch (Exception e) {
          XLogger.getLog().
              trace(this.getClass().getName(),
                    "function find_list_sub_by_cname(,)", e.toString());
        }
        return ls;
      }

    /**
     * 通过A007表用中文名称定位本身资源的所有相关资料
     * @param cname String
     * @return List
     * @throws Exception
     */
    public List find_tree_by_cname(String cname) throws Exception {
        List ls = null;
        try {
            ls = query.find_tree_by_cname(cname);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_tree_by_cname(,)", e.toString());
        }
        return ls;
    }


    /**
     * Tab1 左部取值
     * @param ids String
     * @return List
     * @throws Exception
     */
    public List find_tab1_left(String ids) throws Exception {
        List ls = null;
        try {
            // ids is handed over as one string; any parsing of its contents is left to
            // KeywordQuery.
            ls = query.find_tab1_left(ids);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_tab1_left(,)", e.toString());
        }
        return ls;
    }


    /**
     * Tab1 右部 根据左边tab1_left sf_id获得右边tab1_right list
     * @param sf_id String
     * @return List
     * @throws Exception
     */
    public List find_tab1_right(String sf_id) throws Exception {
        List ls = null;
        try {
            // No link to find_tab1_left is kept here: the caller must pass the sf_id it read from
            // that result.
            ls = query.find_tab1_right(sf_id);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_tab1_right(,)", e.toString());
        }
        return ls;
    }



    /**
     * Tab2 左部取值
     * @param ids String
     * @return List
     * @throws Exception
     */
    public List find_tab2_left(String ids) throws Exception {
        List ls = null;
        try {
            ls = query.find_tab2_left(ids);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_tab2_left(,)", e.toString());
        }
        return ls;
    }

    /**
     * Tab2 右部 用Tab2_left的关键词取right
     * @param sm_caption String  专题word
     * @param terms String  id符
     * @return List
     * @throws Exception
     */
    public List find_tab2_right(String sm_caption, String terms) throws
        Exception {
        List ls = null;
        try {
            // Both arguments go to the query in the same order, caption first and terms second; a
            // call site that swaps them would not be caught here.
            ls = query.find_tab2_right(sm_caption, terms);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_tab2_right(,)", e.toString());
        }
        return ls;
    }

    /**
     * 根据关键词标识取中文名称cn_name
     * @param terms String(id)
     * @return String
     * @throws Exception
     */
    public String find_cn_name_by_terms(String terms) throws Exception {
        String cn_name = null;
        try {
            // terms is the identifier string; the Chinese name comes back as the query returned
            // it, or null on failure.
            cn_name = query.find_cn_name_by_terms(terms);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_cn_name_by_terms(,)", e.toString());
        }
        return cn_name;
    }


    /**
     * 根据a001值求标准名称
     * @param a001 String
     * @return String
     * @throws Exception
     */
    public String find_standard_name(String a001) throws Exception {
        String standard_name = null;
        try {
            standard_name = query.find_standard_name(a001);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_standard_name(,)", e.toString());
        }
        return standard_name;
    }

    /**
     * 根据a001值求法律法规名称
     * @param a001 String
     * @return String
     * @throws Exception
     */
    public String find_law_name(String a001) throws Exception {
        String law_name = null;
        try {
            // Mirrors find_standard_name with the same a001 argument and differs only in the query
            // method it calls.
            law_name = query.find_law_name(a001);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_law_name(,)", e.toString());
        }
        return law_name;
    }

    /**
     * 根据a100，a104的值查法律法规的a001号
     * @param a100 String
     * @param a104 String
     * @return String
     * @throws Exception
     */
    public String find_law_a001(String a100, String a104) throws Exception {
        String a001 = null;
        try {
            // Counterpart of find_a001 for the law records: it takes the same two arguments and
            // gives the same null-on-failure result.
            a001 = query.find_law_a001(a100, a104);
        } catch (Exception e) {
            XLogger.getLog().
                trace(this.getClass().getName(),
                      "function find_law_a001(,)", e.toString());
        }
        return a001;
    }
}
