/*
 * Rewrites the SiteHome property in SystemManager into a filesystem path under the web
 * application. changeVirture reads the configured value and takes the part after the first colon,
 * or falls back to /SiteHome. It maps that with ServletContext.getRealPath and stores the result
 * back under the same key.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.xflow.config.SystemManager;

import java.util.ArrayList;

import javax.servlet.ServletContext;

public class SystemConf {
    static ArrayList lst=new ArrayList();
    static  {
        lst.add("NewsGroup");
        lst.add("NewsXml");
        lst.add("NewsFile");
        lst.add("NewsImage");

        lst.add("ArticleGroup");
        lst.add("ArticleXml");
        lst.add("ArticleFile");
        lst.add("ArticleImage");

        lst.add("LectureGroup");
        lst.add("LectureXml");
        lst.add("LectureFile");
        lst.add("LectureImage");

        lst.add("KnowledgeXml");

        lst.add("EnterpriseXml");
        lst.add("EnterpriseImage");

        lst.add("MemberXml");
        lst.add("MemberImage");

        lst.add("MagazineXml");
        lst.add("CodexXml");

        //采访模块
        lst.add("NewsModulePath");
        lst.add("NewsModuleName");

        lst.add("StandardAmendInfoFile");



        lst.add("StoreUnitXml");
        lst.add("TechLawXml");
        lst.add("DraftFile");

        lst.add("ExpertImage");

        lst.add("SiteHome");
    }
    public SystemConf() {
    }

    public static void changeVirture(ServletContext context){
         SystemManager sm= SystemManager.newInstance();

        //http://127.0.0.1:80
        //http://127.0.0.1:80/SiteHome

        String sv_name="127.0.0.1";
        String sv_port="80";
        String  key="SiteHome";
        String value=null;
        try{
            // If the SiteHome lookup throws, value stays null and the default /SiteHome is used.
            value=sm.searchProperty(key);
            sv_name=sm.searchProperty("serverName");
            sv_port=sm.searchProperty("serverPort");
        }catch(Exception e){}

        String newvalue=null;
        if(value==null || value.trim().length()==0||value.equals("virtualPath:")){
             newvalue="/"+key;
        }else{
           // Example: virtualPath:/portal gives /portal; with no colon indexOf is -1 and the whole
           // value is kept.
           int pos= value.indexOf(":");
            newvalue= value.substring(pos+1);
        }

        newvalue=context.getRealPath(newvalue);

        // The stored value is now the real path, no longer in the virtualPath: form.
        sm.addProperty(key, newvalue);

    }

}
