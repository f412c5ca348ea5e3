/*
 * Handles search form submissions: perform reads the validated form values as a map and uses the
 * mapping's validator id to pick a builder. Each builder fills a SearchCommand with conditions,
 * sort order and page size. It first removes the "SearchCommand" and "iPageSize" session
 * attributes left by an earlier search, then stores the new command there for the result page.
 * Builders return the mapping's "success" forward, or pass exceptions to two helpers that store
 * translated errors under the session "ERROR" attribute and return the "error" forward. The locale
 * travels between requests in the session and is copied onto the action at each call.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.SubjectSearchFactory;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action whose only public instance method is perform; the private builders share no fields and
 * pass their results only through the request session.
 */
public class SubjectSearchAction extends XBaseAction {
    @SuppressWarnings("deprecation")
    @Override
    public IForward perform(IControl servlet, IMapping mapping,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {

        XLogger.getLog().enter(this.getClass().getName(),
                "perform(,,,)");

        IForward lForward = null;
        IErrors errors = null;
        String status = null;

        // The locale saved in the session by an earlier request becomes the action's locale, so
        // the error messages built below use that language.
        this
                .setLocale((Locale) request.getSession()
                        .getAttribute("locale"));
        errors = new ErrorsImpl();

        try {
            // The validator id of the mapping's rule picks which builder runs below.
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)", "The validateId is " + validateId);

            Map result = null;
            // Builders only test get(...) != null, so a missing key and a null value are treated
            // alike.
            result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)", " result = " + result);

            // Writes the action's locale back into the session for the following request.
            request.getSession().setAttribute("locale", this.getLocale());

            // Each builder returns its own forward, so the exit trace at the bottom is reached
            // only after the RuleNotDefinedException catch has set lForward.
            if (validateId.equals("advanceSearch")) {
                return this.advanceSearch(result, mapping, request);

            } else if(validateId.equals("FLSearch")){
                return this.FLSearch(result, mapping, request);
            } else if (validateId.equals("MistinessSearchByNewParam")) {
                return this.MistinessSearchByNewParam(result, mapping,
                        request);
            } else if (validateId.equals("SubjectSearch")) {
                return this.SubjectSearch(result, mapping, request);
            }
        } catch (RuleNotDefinedException e) {
            // This path uses the "admin" namespace and the "ERROR" forward status, a different key
            // from the lower-case "error" that the two helper methods use.
            IError failure = new ErrorImpl(this.getLocale(), "admin",
                    "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(),
                    "perform(,,,)", e);
            request.getSession().setAttribute("ERROR",
                    this.translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
            // Also receives exceptions thrown out of a builder, such as a
            // StatusNotDefinedException from the forward lookup at the builder's end.
            return this.handleOtherException(e, mapping, request);
        }

        XLogger.getLog().exit(this.getClass().getName(),
                "perform(,,,)", lForward.getURL());
        return lForward;
    }

    /**
     * Builds a grouped search from the advanced form. sc takes the field conditions, sc1 the
     * record-state filter and sc2 the publisher filter. sct holds the sort order, the three
     * sub-commands and a readable where string assembled from the labels in list1 and list.
     */
    private IForward advanceSearch(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {

        // Both attributes are removed before building, so a failed build leaves no command or page
        // size from an earlier search in the session.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        SearchCommand sct = null;

        // The catch blocks return early, so the final return is reached only after status has
        // become "success".
        String status = "error";

        String xxk = null;
        String zfk = null;
        String dbtype = null;

        String literature_id = null;
        String cn_superscription = null;
        String en_superscription = null;
        String cn_thematic = null;
        String en_thematic = null;
        String by_replace_literature = null;
        String relation = null;
        String chn_standard_typenum = null;
        String in_stan_typenum = null;

        String radiobutton = null;
        String show = null;
        String orderby = null;
        String paixu = null;
        

        // All four commands use T_N_TRS_STANDARD_WEB; only sct comes from the two-argument factory
        // call with an empty second argument.
        try {
            sc = SearchCommandFactory
                    .createSearchCommand("T_N_TRS_STANDARD_WEB");
			sc1 = SearchCommandFactory
			.createSearchCommand("T_N_TRS_STANDARD_WEB");
			sc2 = SearchCommandFactory
			.createSearchCommand("T_N_TRS_STANDARD_WEB");
			
			sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");

			// list collects display labels for field conditions and list1 labels for filters; they
			// feed only the where string on sct.
			List list=new ArrayList();
			List list1=new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(),
                    "advanceSearch(,,,)", " advanceSearch begin");

			// temp joins the two checkbox values with ";". A state filter applies only when temp
			// is exactly "zfk" or "xxk", so ticking both yields "xxk;zfk" or "zfk;xxk" and adds no
			// filter.
			String temp = null;
			
            if (result.get("check1") != null) {
				xxk = (String) result.get("check1");
				if(xxk != null)
					temp = xxk;
            }
            if (result.get("check2") != null) {
                zfk = (String) result.get("check2");
				if(zfk != null){
					if(temp != null){
						temp = temp + ";" + zfk;
					}
					else
						temp = zfk;
				}
            }
			if(temp != null){
				if("zfk".equals(temp)){
					sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state", "D");
					list1.add("记录状态=D");
				}
				else if("xxk".equals(temp)){
					// The label records this filter as state not equal to D.
					sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state", "|D");
					list1.add("记录状态<>D");
				}
            }

			// One trailing ";" is cut, e.g. "GB;HB;" becomes "GB;HB". An empty string makes
			// substring(-1) throw, which ends in the generic error forward.
			if (result.get("dbtype") != null) {
                dbtype = (String) result.get("dbtype");
				if(dbtype.substring(dbtype.length()-1).equals(";")){
					dbtype = dbtype.substring(0,dbtype.length()-1);
				}
                sc2.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit", dbtype);
				list1.add("发布或出版单位=("+dbtype+")");
            }

			// Each field block converts the raw input through one of sc's mode helpers and uses
			// the converted text both as the condition and inside the label, so label and
			// condition agree.
			if (result.get("literature_id") != null) {
                literature_id = (String) result.get("literature_id");
                String tt = sc.getA100Mode(literature_id);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id", tt);
				// Identifier-style fields (literature_id, by_replace_literature, relation) get
				// quoted labels; text and class-number fields are only bracketed.
				tt = "文献号=('" + tt + "')";
				list.add(tt);
            }
            if (result.get("cn_superscription") != null) {
				cn_superscription = (String) result.get("cn_superscription");
				String tt =sc.getA298Mode(cn_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
                tt = "中文题名=("+tt+")";
				list.add(tt);
            }
            if (result.get("en_superscription") != null) {
				en_superscription = (String) result.get("en_superscription");
                String tt =sc.getA302Mode(en_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription", tt);
                tt = "英文题名=(" + tt + ")";
				list.add(tt);
            }
            if (result.get("cn_thematic") != null) {
				cn_thematic = (String) result.get("cn_thematic");
                String tt =sc.getA298Mode(cn_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic", tt);
                tt = "中文主题词=(" + tt + ")";
				list.add(tt);
            }
            if (result.get("en_thematic") != null) {
                en_thematic = (String) result.get("en_thematic");
                String tt =sc.getA302Mode(en_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic", tt);
                tt = "英文主题词=(" + tt + ")";
				list.add(tt);
            }
            if (result.get("by_replace_literature") != null) {
                by_replace_literature = (String) result
                        .get("by_replace_literature");
				String tt = sc.getA100Mode(by_replace_literature);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.by_replace_literature",
                        tt);
				tt = "被代替文献=('" + tt + "')";
				list.add(tt);
            }
            if (result.get("relation") != null) {
                relation = (String) result.get("relation");
                String tt = sc.getA100Mode(relation);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.relation", tt);
                tt = "采用关系=('"+tt+"')";
				list.add(tt);
            }
           
            if (result.get("chn_standard_typenum") != null) {
				chn_standard_typenum = (String) result
                        .get("chn_standard_typenum");
				String tt = sc.getA825Mode(chn_standard_typenum);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum", tt);
				tt = "中国标准分类号=("+tt+")";
				list.add(tt);
            }
            if (result.get("in_stan_typenum") != null) {
				in_stan_typenum = (String) result.get("in_stan_typenum");
				String tt = sc.getA825Mode(in_stan_typenum);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum", tt);
				tt = "国际标准分类号=("+tt+")";
				list.add(tt);				
            }
            sc.setRelation(false);
            if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
                if ("0".equals(radiobutton)){
                 sc.setRelation(false);
				}
				
            }
            // show is stored unparsed as the page size for the page that reads "iPageSize".
            if (result.get("show") != null) {
				show = (String) result.get("show");
                request.getSession().setAttribute("iPageSize", show);
            }
            if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
            }
			// Sorting needs both paixu and a valid orderby; paixu is read in the block above, so
			// the order of these blocks matters. A paixu other than "asc" or "desc" sets no sort,
			// and the sort goes on sct rather than sc.
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				if(paixu != null && isColumnName(orderby)){
					if("asc".equals(paixu)){
						sct.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
					}
					if("desc".equals(paixu)){
						sct.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
					}
				}
            }

			// Sub-commands are attached in a fixed order: field conditions, record state,
			// publisher.
			sct.add(sc);
			sct.add(sc1);
			sct.add(sc2);

			// filter conditions joined with " * "
			StringBuffer sb=new StringBuffer();
			// Each loop wraps its whole list in one pair of brackets: "(" before the first item, a
			// separator after every item but the last, and ")" after the last. E.g. ["A","B"]
			// gives "(A * B)" and a single item gives "(A)".
			for(int i=0;i<list1.size();i++){
				if(i==0)sb.append("(");				
				sb.append((String)list1.get(i));
				if(i<=list1.size()-2) sb.append(" * ");
				if(i==list1.size()-1) sb.append(")");
			}
			
			// field conditions joined with " + " when radiobutton is "0", otherwise " * "
			StringBuffer sb1=new StringBuffer();
			for(int i=0;i<list.size();i++){
				if(i==0)sb1.append("(");
				sb1.append((String)list.get(i));
				if(i<=list.size()-2){
					if(radiobutton.equals("0"))
                        sb1.append(" + ");
					else
						sb1.append(" * ");
				}
				if(i==list.size()-1) sb1.append(")");
			}
			// Filters come first. When both parts exist they are joined with " * ", e.g. "(记录状态=D)
			// * (中文题名=(x))"; when only one exists it stands alone, and with neither the where
			// string is empty.
			StringBuffer sb2=new StringBuffer();	
			if(!sb.toString().equals("")){
				sb2.append(sb);
			}
			if(!sb.toString().equals("")){
				if(!sb1.toString().equals("")){
					sb2.append(" * ");
					sb2.append(sb1);
				}
			}else{
				sb2.append(sb1);
			}

			// The readable where string is set on sct only.
			sct.setWhereString(sb2.toString());

			XLogger.getLog().trace(this.getClass().getName(),
                    "advanceSearch(,,,)", "get page param complete");

            // sct is stored last, so a command reaches the session only after every condition has
            // been set.
            request.getSession().setAttribute("SearchCommand", sct);
            XLogger.getLog().trace(this.getClass().getName(),
                    "advanceSearch(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {

            // A NullPointerException is reported under key "NullPointerException" in the
            // "nvsearch" namespace; any other exception gets the database-error message.
            return NameException(e, mapping, request, "NullPointerException",
                    "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
		
        return mapping.getForward(status);
    }

	/**
	 * Builds a classification search. code is matched against chn_standard_typenum when fl is "1"
	 * and against in_stan_typenum otherwise, including when fl is missing. Without code, the
	 * stored command has no condition.
	 */
	private IForward FLSearch(Map result, IMapping mapping,
							HttpServletRequest request) throws Exception {

		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
	
		String status = "error";
	
		String fl=null;
		String code=null;
		

		try {
			sc = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_WEB");
			
			XLogger.getLog().trace(this.getClass().getName(),
					"FLSearch(,,,)", " FLSearch begin");

			if (result.get("fl") != null) {
				fl = (String) result.get("fl");

			}
			if(result.get("code")!=null){
				code = (String) result.get("code");
				if("1".equals(fl)){
				// code is used as is, without the getA825Mode conversion that advanceSearch
				// applies to these columns.
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",code);
				}else{
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",code);
				}	
			}
			XLogger.getLog().trace(this.getClass().getName(),
					"FLSearch(,,,)", "get page param complete");

			request.getSession().setAttribute("SearchCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(),
					"FLSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {

			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}

    /**
     * Builds a single-box search. The one condition text is converted three ways and set on five
     * columns: literature_id with getA100Mode, the two cn_ columns with getA298Mode and the two
     * en_ columns with getA302Mode.
     */
    private IForward MistinessSearch(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {

        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        
        String condition = null;
        String endcon = null;
        String show = null;
        String orderby = null;
        String paixu = null;

        try {
            sc = SearchCommandFactory
                    .createSearchCommand("T_N_TRS_STANDARD_WEB");
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearch(,,,)", " MistinessSearch begin");
            
            // Page size and sort are read only inside this block, so without condition an empty
            // command is stored.
            if (result.get("condition") != null) {
                condition = (String) result.get("condition");
				XLogger.getLog().trace(this.getClass().getName(),
						"MistinessSearch(,,,)", "get page param complete");
				XLogger.getLog().trace(this.getClass().getName(),
						"MistinessSearch(,,,)", "set search condition begin");

				String tt = sc.getA100Mode(condition);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id", tt);
                tt = sc.getA298Mode(condition);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic", tt);
                tt = sc.getA302Mode(condition);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription", tt);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic", tt);
                // Relation is false here, as in advanceSearch; the two later builders pass true.
                sc.setRelation(false);
				
				
				if (result.get("show") != null) {
					show = (String) result.get("show");
					request.getSession().setAttribute("iPageSize", show);
				}
				if (result.get("paixu") != null) {
					paixu = (String) result.get("paixu");
				}
				if (result.get("orderby") != null) {
					orderby = (String) result.get("orderby");
					if(paixu != null && isColumnName(orderby)){
						if("asc".equals(paixu)){
							sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
						}
						if("desc".equals(paixu)){
							sc.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
						}
					}
				}

                
                XLogger.getLog().trace(this.getClass().getName(),
                        "MistinessSearch(,,,)", "set search condition end");
            }
           
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearch(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException",
                    "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }

        return mapping.getForward(status);

    }
    //新模糊查询
    private IForward MistinessSearchByNewParam(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {

        // Sets up to three conditions (publ_unit, literature_id and cn_superscription), each only
        // when its key is present. Old session attributes are cleared first, as in the other
        // builders.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";        
		String dbtype = null;
        String literature_id = null;
        String cn_superscription = null; 
        String show = null;
        String orderby = null;
        String paixu = null;

        try {
            sc = SearchCommandFactory
                    .createSearchCommand("T_N_TRS_STANDARD_WEB");
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearch(,,,)", " MistinessSearch begin");
            
            // The guard tests the same three keys as the blocks inside it, so with none present
            // the stored command carries no condition, sort or page size.
            if (result.get("dbtype") != null||result.get("literature_id") != null
                    ||result.get("cn_superscription") != null ) {    
                XLogger.getLog().trace(this.getClass().getName(),
						"MistinessSearch(,,,)", "get page param complete");
				XLogger.getLog().trace(this.getClass().getName(),
						"MistinessSearchByNewParam(,,,)", "set search condition begin");
				if (result.get("dbtype") != null) {
					dbtype = (String) result.get("dbtype");					 
					// The same single trailing ";" is trimmed as in advanceSearch, and an empty
					// value throws the same way.
					if(dbtype.substring(dbtype.length()-1).equals(";")){
						dbtype = dbtype.substring(0,dbtype.length()-1);
					}			
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit", dbtype);
				}    
				if (result.get("literature_id") != null) {
                     literature_id = (String) result.get("literature_id");
                String tt = sc.getA100Mode(literature_id);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id", tt);
				
				} 
				if (result.get("cn_superscription") != null) {
				cn_superscription = (String) result.get("cn_superscription");
				String tt =sc.getA298Mode(cn_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);                
				}
                // Relation true, unlike advanceSearch and MistinessSearch.
                sc.setRelation(true);				
				if (result.get("show") != null) {
					show = (String) result.get("show");
					request.getSession().setAttribute("iPageSize", show);
				}
				if (result.get("paixu") != null) {
					paixu = (String) result.get("paixu");
				}
				if (result.get("orderby") != null) {
					orderby = (String) result.get("orderby");
					if(paixu != null && isColumnName(orderby)){
						if("asc".equals(paixu)){
							sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
						}
						if("desc".equals(paixu)){
							sc.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
						}
					}
				}

                
                XLogger.getLog().trace(this.getClass().getName(),
                        "MistinessSearchByNewParam(,,,)", "set search condition end");
            }
           
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearchByNewParam(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException",
                    "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }

        return mapping.getForward(status);

    }
    
    //专题数据搜索
    private IForward SubjectSearch(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception {

        // Searches a different source: the command comes from SubjectSearchFactory for
        // T_B_SUBJECT_STANDARD, and every condition and sort column uses the SS_T_D_TRS_SUBJECT
        // prefix instead of SS_T_D_TRS_STANDARD.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        // Writes a marker to standard output on every call, besides the XLogger traces.
        System.out.println("------进来了------");
        String status = "error";
        
        String dbtype = null;
        String literature_id = null;
        String subject_superscription = null;
        String show = null;
        String orderby = null;
        String paixu = null;

        try {
            sc = SubjectSearchFactory
                    .createSearchCommand("T_B_SUBJECT_STANDARD", "");
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearch(,,,)", " MistinessSearch begin");
         
           
            
            if (result.get("dbtype") != null||result.get("literature_id") != null
                    ||result.get("subject_superscription") != null) {
                XLogger.getLog().trace(this.getClass().getName(),
                        "MistinessSearch(,,,)", "get page param complete");
                XLogger.getLog().trace(this.getClass().getName(),
                        "MistinessSearchByNewParam(,,,)", "set search condition begin");
                // Unlike the other builders, dbtype is skipped when empty and used without
                // trimming a trailing ";", so "GB;" stays "GB;".
                if (result.get("dbtype") != null&&!"".equals(result.get("dbtype"))) {
                	 dbtype = (String) result.get("dbtype");
                	 sc.setSameStrWhere("SS_T_D_TRS_SUBJECT.dbtype", dbtype);
                }
                
                if (result.get("literature_id") != null) {
                     literature_id = (String) result.get("literature_id");
                String tt = sc.getA100Mode(literature_id);
				sc.setSameStrWhere("SS_T_D_TRS_SUBJECT.literature_id", tt);
				
				} 
				if (result.get("subject_superscription") != null) {
				 subject_superscription = (String) result.get("subject_superscription");
				 String tt =sc.getA298Mode(subject_superscription);
				 sc.setSameStrWhere("SS_T_D_TRS_SUBJECT.subject_superscription", tt);                
				}
                
                sc.setRelation(true);
             
				if (result.get("show") != null) {
					show = (String) result.get("show");
					request.getSession().setAttribute("iPageSize", show);
				}
				if (result.get("paixu") != null) {
					paixu = (String) result.get("paixu");
				}
				if (result.get("orderby") != null) {
					orderby = (String) result.get("orderby");
					// Same sort rule as the other builders, with the subject table prefix.
					if(paixu != null && isColumnName(orderby)){
						if("asc".equals(paixu)){
							sc.setStrSortsAsce("SS_T_D_TRS_SUBJECT." + orderby);
						}
						if("desc".equals(paixu)){
							sc.setStrSortsDesc("SS_T_D_TRS_SUBJECT." + orderby);
						}
					}
				}

                
                XLogger.getLog().trace(this.getClass().getName(),
                        "MistinessSearchByNewParam(,,,)", "set search condition end");
            }
           
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(),
                    "MistinessSearchByNewParam(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException",
                    "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }

        // Only "success" can be printed here, since both catches return early.
        System.out.println("##########-----ok----"+status);
        return mapping.getForward(status);

    }
 

	// a sort column is a plain field name of the table
	private boolean isColumnName(String name) {
		// matches requires the whole string to be word characters (letters, digits, underscore),
		// so "cn_superscription" passes while "id desc" and "a.b" fail, and null gives false.
		// orderby is appended to a table prefix, so only such names become sort fields.
		return name != null && name.matches("\\w+");
	}

	// builds "('%a%' + ('%b%' * '%c%'))" from an expression like "a + b * c"
	private String CreateCondition(String condition) {
        // Splits on "+" first and then each part on "*", so "*" groups bind tighter, and every
        // term gets "%" on both sides. For "a + b * c" the loop appends "'%a%' + " and then
        // "('%b%' * '%c%') + ".
        StringTokenizer stoken = new StringTokenizer(condition.trim(), "+");
        StringTokenizer st = null;
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("(");
            String stokentemp = null;
            String sttemp = null;
            while (stoken.hasMoreTokens()) {
                stokentemp = stoken.nextToken().trim();
                st = new StringTokenizer(stokentemp.trim(), "*");
                if (st.countTokens() > 1) {
                    sb.append("(");
                    while (st.hasMoreTokens()) {
                        sttemp = st.nextToken().trim();
                        sb.append("'%" + sttemp + "%'" + " * ");
                    }
                    // Removes the " * " (three characters) left after the last term of a "*"
                    // group.
                    sb.delete(sb.length() - 3, sb.length());
                    sb.append(") + ");
                } else {
                    sb.append("'%" + stokentemp + "%'" + " + ");
                }
                st = null;
            }
            sb.append(")");
            if (sb != null) {
                // Deletes the three characters before the final ")", i.e. the " + " left by the
                // last term. For an empty or blank condition sb is "()", the start index is
                // negative, and the catch returns null.
                sb.delete(sb.length() - 4, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * Builds one error from the caller's namespace and message key, stores the translated errors
     * in the session "ERROR" attribute and returns the "error" forward; the exception itself only
     * reaches the trace log.
     */
    private IForward NameException(Exception e, IMapping mapping,
            HttpServletRequest request, String ExceptionName,
            String namespace) throws StatusNotDefinedException,
            PageNotDefinedException {
        IErrors errors = null;
        String status = null;
        IForward lForward = null;
        XLogger.getLog().trace(this.getClass().getName(),
                "perform(,,,)", "SearchAction" + e);

        IError failure = new ErrorImpl(this.getLocale(), namespace,
                ExceptionName);
        errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        status = "error";
        lForward = mapping.getForward(status);
        return lForward;
    }

    /**
     * Same steps as NameException with the fixed namespace "nvsearch" and key "dbSystemException".
     * Used by each builder's catch for exceptions other than NullPointerException, and by perform
     * for any exception other than RuleNotDefinedException.
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
            HttpServletRequest request) throws StatusNotDefinedException,
            PageNotDefinedException {
        IErrors errors = null;
        String status = null;
        IForward lForward = null;
        XLogger.getLog().trace(this.getClass().getName(),
                "perform(,,,)", "SearchAction" + e);

        IError failure = new ErrorImpl(this.getLocale(), "nvsearch",
                "dbSystemException");
        errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        status = "error";
        lForward = mapping.getForward(status);
        return lForward;
    }

	/**
	 * Standalone String.split demo that does not touch the action. It prints the array's default
	 * toString, then 5, then A, B, C, 01 and 05 on separate lines.
	 */
	public static void main(String[] args) {
		String a = "A;B;C;01;05";
		String[]b = null;
		b = a.split(";");
		System.out.println(b);
		System.out.println(b.length);
		for(int i = 0;i < b.length; i++){
			System.out.println(b[i]);
		}
	}

}
