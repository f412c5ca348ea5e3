/*
 * Runs native SQL lookups against the reveal vocabulary, theme, style and product tables. Each
 * finder method takes Hibernate's current session from HibernateSessionFactory, runs its query
 * (find_vocabulary and find_tree_by_cname run two) and closes the session in a finally block. No
 * state is kept between calls, so the methods can be called in any order. Vocabulary methods match
 * a term against CN_NAME or the ';'-separated CN_SYNONYMS column. The tab methods take
 * comma-separated id strings that parseIds turns into Long lists for IN clauses. Most methods wrap
 * failures in an Exception naming the class and method; find_asse_by_cname,
 * find_list_father_by_cname and find_list_sub_by_cname only print the stack trace and return what
 * they have.
 */
package com.cyvario.cnis.cssn.reveal.query;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * Has no fields, so one instance can serve any number of calls; every query method gets and
 * releases its own session.
 */
public class RevealQuery {
    
    public RevealQuery(){
       super();
    }
    
    /**
     * Turns a comma-separated id string into a list of Long for setParameterList. Each part is
     * trimmed and blank parts are skipped, so " 3, ,7" gives [3, 7], and null gives an empty list.
     * A non-numeric part makes Long.valueOf throw NumberFormatException, which both callers catch
     * and wrap.
     */
    private List parseIds(String ids) {
        List list = new ArrayList();
        if (ids == null) return list;
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.length() > 0) {
                list.add(Long.valueOf(part));
            }
        }
        return list;
    }
    
    /**
     * Returns the A001 of the first T_PRODUCT_STANDARD row whose A100 and A104 match both
     * arguments, as a string, or null when no row matches; with several matches the row order the
     * database returns decides which one is used.
     */
    public String find_a001(String paramA100,String paramA104) throws Exception {
        String a001 = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            String hql = "select A001 from T_PRODUCT_STANDARD where A100 = :a100 and A104 = :a104";
            // Values are bound as named parameters, so they never become part of the SQL text.
            List ls = s.createSQLQuery(hql).setString("a100",paramA100).setString("a104",paramA104).list();
            if(ls!=null&&!ls.isEmpty()){
                a001 = ls.get(0).toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            // The message is the class name followed directly by the method name with no
            // separator, and the original exception is kept as the cause.
            throw new Exception(this.getClass().getName() + "find_a001()", e);
        } finally {
            // Runs on both success and failure; the result is already a String, so it stays usable
            // after the session is closed.
            HibernateSessionFactory.closeSession();
        }
        return a001;
    }
    
    /**
     * Builds a '$'-separated suggestion string for a typed prefix. First come distinct CN_NAME
     * values starting with cn_name, in name order. If room remains, names whose CN_SYNONYMS start
     * with the prefix or have it right after a ';' follow, each with its synonyms in parentheses.
     * n counts rows from both queries against max_result. Example: prefix 'ab', max 3, names 'abc'
     * and 'abd', then one synonym row ('x', 'abe;q') gives 'abc$abd$x(abe;q)'.
     */
    public String find_vocabulary(String cn_name, int max_result) throws Exception {
        String hql_0 = "";
        String hql_1 = "";
        StringBuffer temp_str = new StringBuffer();
        Object[] obj = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            
            temp_str.append("");
            int n = 0;
            
            hql_0 = "select distinct CN_NAME from T_RVL_VOCABULARY where CN_NAME like :cn_name order by CN_NAME";
            // setMaxResults caps the rows at max_result, and the trailing '%' makes the LIKE a
            // prefix match.
            List ls_0 = s.createSQLQuery(hql_0).setFirstResult(0).setMaxResults(max_result).setString("cn_name", cn_name + "%").list();
            
            if(ls_0!=null&&!ls_0.isEmpty()){
                for(int i=0;i<ls_0.size();i++){
                    n = n + 1;
                    if (n > max_result) {
                        break;
                    }
                    // The separator goes before every name except the first, so this part has no
                    // leading '$'.
                    if(i!=0) temp_str.append("$");
                    temp_str.append(ls_0.get(i).toString());            
                }
            }
            

            // Synonym matches are fetched only when the name query left fewer than max_result
            // entries. The loop below stops once n passes the limit, so the total number of
            // entries stays at most max_result.
            if (n < max_result) {
                // The two patterns match a synonym list that begins with the prefix or has it
                // right after a ';', so 'ab' matches 'ab;c' and 'c;abd' but not 'cab'.
                hql_1 = "select distinct CN_NAME,CN_SYNONYMS from T_RVL_VOCABULARY where CN_SYNONYMS like :cn_name_syn_1 OR CN_SYNONYMS like :cn_name_syn_2";
                List ls_1_i = s.createSQLQuery(hql_1)
                .setFirstResult(0)
                .setMaxResults(max_result)
                .setString("cn_name_syn_1", cn_name+"%")
                .setString("cn_name_syn_2", "%;" + cn_name+"%").list();
                if(ls_1_i!=null&&!ls_1_i.isEmpty()){
                    for(int i=0;i<ls_1_i.size();i++){
                        n = n + 1;
                        if (n > max_result) {
                            break;
                        }
                        obj = (Object[])ls_1_i.get(i);
                        // A row with a blank name adds nothing but still counts toward n. The '$'
                        // here is unconditional, so if the first query found nothing, the result
                        // starts with '$'.
                        if(obj[0]==null||"".equals(obj[0].toString().trim())) continue;
                        temp_str.append("$");
                        temp_str.append(obj[0].toString());
                        // A blank synonym column leaves the name without parentheses.
                        if(obj[1]==null||"".equals(obj[1].toString().trim())) continue;
                        temp_str.append("(").append(obj[1].toString()).append(")");
                    }
                }

            }
            
        } catch(Exception e) {
            e.printStackTrace();            
            throw new Exception(this.getClass().getName() + "find_vocabulary()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }        
        return temp_str.toString();
    }
    
    /**
     * Collects the names related to cname in t_rvl_theme_contents. SQL joins target1 and
     * target_comb1 with ','; Java splits each value again, drops parts equal to cname ignoring
     * case, and adds each remaining part once, comparing case-insensitively. Returns null when no
     * row matches or the query fails. Example: rows 'TV,cooking' and 'cooking,TV show' for cname
     * 'TV' give ['cooking', 'TV show'].
     */
    public List find_asse_by_cname(String cname) {
       List ls = null;
       String asse = null;
       String[] asses = null;
       boolean not_add = false;
       try {
           Session s = HibernateSessionFactory.currentSession();
           StringBuffer hql = new StringBuffer();
                        
           hql.append("select DISTINCT t.target1||','||t.target_comb1 as ASSE ");
           hql.append("from  t_rvl_theme_contents t ");
           // Rows with a null target_comb1 are excluded; cname must equal target1 exactly but may
           // appear anywhere inside target_comb1 or target_syn1.
           hql.append("where t.target_comb1 is not null and ");
           hql.append("(t.target1 = :cname or ");
           hql.append("t.target_comb1 like :cname_like or ");
           hql.append("t.target_syn1 like :cname_like)");
           
           List rst = s.createSQLQuery(hql.toString())
           .setString("cname", cname)
           .setString("cname_like", "%"+cname+"%")
           .list();
           // With no matching rows ls stays null rather than empty, and the method returns null.
           if(rst.size() > 0 ) {
               ls = new ArrayList();               
               //asse 获取的值如 电视节目,烹饪
               for(int i=0; i < rst.size(); i++) {
                   // The cast holds because the query selects one concatenated column.
                   asse = (String)rst.get(i);
                   asses = new String[asse.split(",").length];
                   asses = asse.split(",");
                   // The label lets a duplicate part skip straight to the next part of the same
                   // row.
                   asse_loop:
                   for(int j=0; j < asses.length; j++) {
                       if(!asses[j].equalsIgnoreCase(cname)) {
                           // Parts are added without the duplicate check only while the list is
                           // empty. Otherwise each part is compared against the list.
                           if(ls.size() > 0) {
                               not_add = false;
                               // not_add is reset for each part, so a duplicate found earlier does
                               // not block later parts; the scan covers the whole list even after
                               // a match.
                               for(int z=0; z<ls.size(); z++) {
                                   if(ls.get(z).toString().equalsIgnoreCase(asses[j])) {
                                       not_add = true;
                                   }
                               }
                               if(not_add) continue asse_loop;
                               ls.add(asses[j]);
                           }  else {
                               ls.add(asses[j]);
                           }
                       }
                   }
               }
               // Returning inside try still runs the finally block, so the session is closed on
               // this path too.
               return ls;
           }
       } catch(Exception e) {
           e.printStackTrace();           
       } finally {
           HibernateSessionFactory.closeSession();
       }
       return ls;
    }
    
    /**
     * Walks up the hierarchy with Oracle's CONNECT BY. It starts at rows whose CN_NAME equals
     * cname and repeatedly moves to the row whose ID, compared as text, equals the current row's
     * SUPER_TERM. It returns the distinct names on that path, cname included. A failed query is
     * only printed, and the method then returns null.
     */
    public List find_list_father_by_cname(String cname) throws Exception {
        List ls = null;        
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("select DISTINCT CN_NAME ");
            hql.append("from t_rvl_vocabulary ");            
            hql.append("start with CN_NAME = :cname ");
            hql.append("connect by to_char(ID)= prior SUPER_TERM");
            ls = s.createSQLQuery(hql.toString()).setString("cname", cname).list();
                   
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }

        return ls;
    }
    
    /**
     * Mirrors the upward walk: with prior on the ID side, each step moves to rows whose SUPER_TERM
     * holds the current row's ID as text. It collects cname and all its descendants at any depth,
     * or null if the query fails.
     */
    public List find_list_sub_by_cname(String cname) throws Exception {
        List ls = null;        
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("select DISTINCT CN_NAME ");
            hql.append("from t_rvl_vocabulary ");
            hql.append("start with CN_NAME = :cname ");           
            hql.append("connect by prior to_char(ID)=SUPER_TERM");
            ls = s.createSQLQuery(hql.toString()).setString("cname", cname).list();
                   
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return ls;
    }
    
    //获得某一字段的树形结构
    public List find_tree_by_cname(String cname) throws Exception {
        // Resolves cname to one vocabulary name, then returns a three-level slice around it. Its
        // parent terms carry LEVEL_NUM '1', the entry itself '2' and its direct children '3'. Each
        // row is an Object[] of name, level, IS_CONTENT and the two related-term attribute
        // columns. Returns null when cname matches neither a name nor a synonym.
        List ls = null;
        List ls_0 = null;
        String obj = null;
        String temp_cn_name = null;
        String flag = null; //标记主键还是同义词
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            
            hql.append("select DISTINCT CN_NAME ");
            hql.append("from t_rvl_vocabulary ");
            // The four synonym patterns cover cname as the whole list, the first item, the last
            // item or a middle item of the ';'-separated list, so 'ab' matches 'ab;cd' but not
            // 'abc;cd'.
            hql.append("where CN_NAME = :cname or CN_SYNONYMS like :cname_1 or CN_SYNONYMS like :cname_2 or CN_SYNONYMS like :cname_3 or CN_SYNONYMS like :cname_4");

            ls_0 = s.createSQLQuery(hql.toString())
            .setString("cname", cname)
            .setString("cname_1", cname)
            .setString("cname_2", cname+";%")
            .setString("cname_3", "%;"+cname)
            .setString("cname_4", "%;"+cname+";%")
            .list();
            if(ls_0!=null&&!ls_0.isEmpty()){
               
                //再筛选下 判断 cname是CN_NAME还是CN_SYNONMYS
                for(int i=0; i<ls_0.size(); i ++) {                
                    // The cast holds because the query selects the single CN_NAME column.
                    obj = (String)ls_0.get(i);
                    if(obj!= null && obj.equals(cname)) {
                         flag = "CN_NAME";
                         break;
                    }
                }
               
                // An exact CN_NAME hit wins over synonym hits. Otherwise the first returned name
                // is used, so a synonym shared by several entries resolves to whichever row the
                // database returns first.
                if(flag!= null && flag.equals("CN_NAME") ) {
                    temp_cn_name = cname;
                } else {
                    temp_cn_name = (String)ls_0.get(0); 
                }   
                
                // A blank resolved name skips the second query and leaves ls null.
                if(temp_cn_name != null && !"".equals(temp_cn_name.trim())) {
                       
                    hql = new StringBuffer();
                    // Level 1 takes entries whose ID appears as the SUPER_TERM of any row with
                    // this name, so a name stored on several rows can yield several parents.
                    hql.append("select CN_NAME, '1' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");   
                    hql.append("from t_rvl_vocabulary where ID in (");
                    hql.append("select SUPER_TERM ");
                    hql.append("from t_rvl_vocabulary ");
                    hql.append("where CN_NAME = :temp_cn_name");
                    hql.append(")");
                    // UNION drops duplicate rows, while the level literal keeps a term that
                    // appears at two levels as two rows.
                    hql.append(" union ");
                    hql.append("select CN_NAME, '2' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");   
                    hql.append("from t_rvl_vocabulary ");
                    hql.append("where CN_NAME = :temp_cn_name ");
                    hql.append(" union ");
                    hql.append("select CN_NAME, '3' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");   
                    // Level 3 compares SUPER_TERM with the text form of the entry's ID, the same
                    // link the CONNECT BY walks use.
                    hql.append("from t_rvl_vocabulary where SUPER_TERM in (");
                    hql.append("select to_char(ID) ");
                    hql.append("from t_rvl_vocabulary ");
                    hql.append("where CN_NAME = :temp_cn_name");
                    hql.append(")");
                    ls = s.createSQLQuery(hql.toString())
                    .setString("temp_cn_name", temp_cn_name)
                    .list();
                }
            
            
               
           }
          
       } catch(Exception e) {
           e.printStackTrace();
           throw new Exception(this.getClass().getName() + "find_tree_by_cname()", e);
       } finally {
           HibernateSessionFactory.closeSession();
       }
       return ls;
    }
    
    /**
     * Returns ID and FRAME_NAME rows of T_RVL_STYLE_FRAME for the comma-separated ids, ordered by
     * FRAME_CODE; an id string such as 'a,1' fails in parseIds and comes back wrapped.
     */
    public List find_tab1_left(String ids) throws Exception {
        List ls = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("SELECT ID,FRAME_NAME ");
            hql.append("FROM T_RVL_STYLE_FRAME ");
            hql.append("WHERE ID in(:ids) ORDER BY FRAME_CODE");
            ls = s.createSQLQuery(hql.toString()).setParameterList("ids", parseIds(ids)).list();
        } catch(Exception e) {
            e.printStackTrace();            
            throw new Exception(this.getClass().getName() + "find_tab1_left()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }        
        return ls;
    }
    
    /**
     * Lists ID and CAPTION of the metadata rows under one frame, ordered by CODE. sf_id must parse
     * as a long, so a null or non-numeric value throws inside the try and comes back wrapped.
     */
    public List find_tab1_right(String sf_id) throws Exception {
        List ls = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("SELECT ID,CAPTION ");
            hql.append("FROM T_RVL_STYLE_METADATA ");
            hql.append("WHERE FRAME_ID = :sf_id ORDER BY CODE");
            ls = s.createSQLQuery(hql.toString()).setLong("sf_id", Long.parseLong(sf_id)).list();
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_tab1_right()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }              
        return ls;
    }
    
    /**
     * Returns the distinct ATTRIBUTE values of the metadata rows with the given ids; there is no
     * ORDER BY, so the order is up to the database.
     */
    public List find_tab2_left(String ids) throws Exception {
        List ls = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("SELECT DISTINCT ATTRIBUTE ");
            hql.append("FROM T_RVL_STYLE_METADATA ");
            hql.append("WHERE ID in(:ids)");
            ls = s.createSQLQuery(hql.toString()).setParameterList("ids", parseIds(ids)).list();
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_tab2_left()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }              
        return ls;
    }

    /**
     * Joins theme contents to their style metadata and theme object. Returns distinct non-null
     * TARGET2 values for rows whose caption equals sm_caption and whose TARGET1 equals terms or
     * whose object TERMS begins with terms.
     */
    public List find_tab2_right(String sm_caption ,String terms) throws Exception {
        List ls = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("SELECT DISTINCT TARGET2 "); //不能重复
            hql.append("FROM T_RVL_THEME_CONTENTS th ");
            hql.append("INNER JOIN T_RVL_STYLE_METADATA sm ON sm.ID = th.STYLE_METADATA_ID ");
            hql.append("INNER JOIN T_RVL_THEME_OBJECT RTO ON RTO.ID = th.THEME_OBJECT_ID ");
            hql.append("WHERE sm.CAPTION = :sm_caption ");//对应表格题目名称
            hql.append("AND (th.TARGET1 = :terms OR "); //对应所有同义词
            hql.append("RTO.TERMS LIKE :termsLike ) AND TARGET2 IS NOT NULL");     
            ls = s.createSQLQuery(hql.toString())
            .setString("sm_caption", sm_caption)
            .setString("terms", terms)
            .setString("termsLike", terms +"%").list();
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_tab2_right()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }              
        return ls;
    
    }
    
    /**
     * Uses the same name-or-synonym resolution as the first step of find_tree_by_cname and returns
     * only the resolved name: terms itself when it is a CN_NAME, else the first name whose synonym
     * list holds terms, else null.
     */
    public String find_cn_name_by_terms(String terms) throws Exception {
        String cn_name = null;
        List ls_0 = null;
        String obj = null;
        String flag = null; //标记主键还是同义词
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            
            hql.append("select DISTINCT CN_NAME ");
            hql.append("from t_rvl_vocabulary ");
            hql.append("where CN_NAME = :terms or CN_SYNONYMS like :terms_1 or CN_SYNONYMS like :terms_2 or CN_SYNONYMS like :terms_3 or CN_SYNONYMS like :terms_4");

            ls_0 = s.createSQLQuery(hql.toString())
            .setString("terms", terms)
            .setString("terms_1", terms)
            .setString("terms_2", terms+";%")
            .setString("terms_3", "%;"+terms)
            .setString("terms_4", "%;"+terms+";%")
            .list();
            if(ls_0!=null&&!ls_0.isEmpty()){
               
                //再筛选下 判断 terms是CN_NAME还是CN_SYNONMYS
                for(int i=0; i<ls_0.size(); i ++) {                
                    obj = (String)ls_0.get(i);
                    if(obj!= null && obj.equals(terms)) {
                         flag = "CN_NAME";
                         break;
                    }
                }
               
                if(flag!= null && flag.equals("CN_NAME") ) {
                    cn_name = terms;
                } else {
                    cn_name = (String)ls_0.get(0); 
                }   
            }
    
       } catch(Exception e) {
           e.printStackTrace();
           throw new Exception(this.getClass().getName() + "find_cn_name_by_terms()", e);
       } finally {
           HibernateSessionFactory.closeSession();
       }
       return cn_name;
    }
    
    /**
     * Returns a298 of the T_PRODUCT_STANDARD row with this a001, or a302 when a298 is null (Oracle
     * nvl). It returns null when no row matches or both columns are null; a001 must parse as a
     * long.
     */
    public String find_standard_name(String a001) throws Exception {
        String standard_name = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("select nvl(a298,a302) as sname from T_PRODUCT_STANDARD where a001 = :a001");
            List ls = s.createSQLQuery(hql.toString())
            .setLong("a001", Long.parseLong(a001)).list();
            if(ls!=null&&!ls.isEmpty()){
                standard_name = ls.get(0)==null?null:ls.get(0).toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_standard_name()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return standard_name;
    
    }
    //法律
    public String find_law_name(String a001) throws Exception {
        // Same lookup as find_standard_name, run against T_PRODUCT_STATUTE.
        String law_name = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            StringBuffer hql = new StringBuffer();
            hql.append("select nvl(a298,a302) as sname from T_PRODUCT_STATUTE where a001 = :a001");
            List ls = s.createSQLQuery(hql.toString())
            .setLong("a001", Long.parseLong(a001)).list();
            if(ls!=null&&!ls.isEmpty()){
                law_name = ls.get(0)==null?null:ls.get(0).toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_law_name()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return law_name;
    
    }
    //法律
    public String find_law_a001(String paramA100,String paramA104) throws Exception {
        // Same lookup as find_a001, run against T_PRODUCT_STATUTE: the first matching row's A001
        // as a string, or null when nothing matches.
        String a001 = null;
        try {
            Session s = HibernateSessionFactory.currentSession();
            String hql = "select A001 from T_PRODUCT_STATUTE where A100 = :a100 and A104 = :a104";
            List ls = s.createSQLQuery(hql).setString("a100",paramA100).setString("a104",paramA104).list();
            if(ls!=null&&!ls.isEmpty()){
                a001 = ls.get(0).toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new Exception(this.getClass().getName() + "find_law_a001()", e);
        } finally {
            HibernateSessionFactory.closeSession();
        }
        return a001;
    }
}
