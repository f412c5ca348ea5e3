/*
 * Handles article administration requests: adding, modifying, deleting, checking and taking
 * offline articles with their image and file attachments. perform picks one private operation by
 * the mapping's validator id. Each operation reads the validated form map or the "checkbox"
 * request parameters and calls the TArticleBiz and TNewBiz beans found through ServiceLocator.
 * Checking writes an XML file named by the article's content link and adds it to a group file,
 * while modify, delete and offline remove that file again. Attachment rows use domain "ARTICLE"
 * and the article id, and exceptions become a localized error in the session attribute ERROR.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.article.TArticleBiz;
import com.cyvario.cnis.cssn.ejb.article.TArticleBizHome;
import com.cyvario.cnis.cssn.ejb.article.TArticleData;
import com.cyvario.cnis.cssn.ejb.news.TNewBiz;
import com.cyvario.cnis.cssn.ejb.news.TNewBizHome;
import com.cyvario.cnis.cssn.ejb.news.TNewsFileData;
import com.cyvario.cnis.cssn.ejb.news.TNewsImageData;
import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.articleXmlGenerator;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.LocaleMap;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The flow framework calls perform. getLocale, setLocale, getValideData and translateErrors are
 * not declared here, so they are inherited from XBaseAction.
 */
public class ArticleAction extends XBaseAction {
    /**
     * Reassigned from ServiceLocator.getInstance() by each operation before any home lookup, so no
     * operation depends on a value left by an earlier call.
     */
    private ServiceLocator sl = null;
    // lazily resolved home interface classes
    static Class articleBizHomeClass;
    /**
     * Stays null until the first TNewBiz home lookup in any operation stores the Class returned by
     * classForName; later lookups reuse it instead of calling Class.forName again.
     */
    static Class newBizHomeClass;

    /**
     * Collects up to five file attachments from the form keys filename1 to filename5, each paired
     * with fileTitle1 to fileTitle5. An absent filename skips its slot, so gaps are allowed:
     * filename1 and filename3 alone give a two-element Vector. A missing title becomes "no title",
     * the type is the text after the last dot of the path, and the domain is always "ARTICLE". A
     * non-String value throws ClassCastException, which perform reports under that key. The
     * entries have no table id yet; callers set it before storing.
     */
    private Vector AddFileData(Map result) throws Exception {
        TNewsFileData file = null;
        Vector vFile = new Vector();
        String JNDIName = null;
        int i = 0;
        Object fileTitle = null;
        Object fileTitleObj = null;
        Object filenameObj = null;
        // The bound of 5 fixes the number of upload slots; a key such as filename6 is never read.
        for(i = 0;i<5;i++){
            filenameObj = result.get(new StringBuffer("filename").append(i+1).toString());
            if (filenameObj != null){
                    file = new TNewsFileData();
                    if(result.get(new StringBuffer("fileTitle").append(i+1).toString())!= null){
                        fileTitle = (String)result.get(new StringBuffer("fileTitle").append(i+1).toString());
                    }
                    else{
                        fileTitle = "no title";
                    }


                    file.setTitle((String)fileTitle);
                    file.setPath((String)filenameObj);
                    file.setDomain("ARTICLE");
                    file.setType(getExtension((String)filenameObj));

                    vFile.add(file);
            }
            fileTitle = null;
            filenameObj = null;
        }
        return vFile;
    }
    /**
     * Same steps as AddFileData for pictures: reads picture1 to picture5 with pictureTitle1 to
     * pictureTitle5, skips absent slots and defaults titles to "no title". The type keeps the
     * extension's case, e.g. "img/photo.JPG" gives "JPG".
     */
    private Vector AddImageData(Map result) throws Exception {
        TNewsImageData image = null;
        Vector vPicture = new Vector();
        String JNDIName = null;
        int i = 0;
        Object pictureTitle = null;
        Object pictureTitleObj = null;
        Object pictureObj = null;
        for(i = 0;i<5;i++){
            pictureObj = result.get(new StringBuffer("picture").append(i+1).toString());
            if (pictureObj!= null){
                    image = new TNewsImageData();
                    if(result.get(new StringBuffer("pictureTitle").append(i+1).toString())!= null){
                        pictureTitle = (String)result.get(new StringBuffer("pictureTitle").append(i+1).toString());
                    }
                    else{
                        pictureTitle = "no title";
                    }

                    image.setTitle((String)pictureTitle);
                    image.setPath((String)pictureObj);
                    image.setDomain("ARTICLE");
                    image.setType(getExtension((String)pictureObj));
                    vPicture.add(image);
            }
            pictureTitle = null;
            pictureObj = null;
        }
        return vPicture;
    }
    /**
     * Shared error path for the specific exceptions caught in perform. It logs the exception text,
     * builds an ErrorImpl from the current locale and the jspName and errorType keys, and stores
     * the translated errors in the session attribute ERROR. It then returns the mapping's "error"
     * forward. Because this runs inside perform's catch blocks, a StatusNotDefinedException or
     * PageNotDefinedException from getForward leaves perform uncaught.
     */
    private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String jspName,String errorType)
        throws StatusNotDefinedException,PageNotDefinedException{
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)",
                               new StringBuffer("ArticleAction")
                               .append(e)
                               .toString());
        ErrorImpl error = new ErrorImpl(this.getLocale(),jspName,errorType);
        IErrors errs = new ErrorsImpl();
        errs.add("Error",error);
        HttpSession session = request.getSession();
        session.setAttribute("ERROR",this.translateErrors(errs));
        return mapping.getForward("error");
    }

    /**
     * Creates one article from the form map and then stores its attachments. The row is inserted
     * first with status UNCHECKED, the registering user's login name, today's date and a newly
     * generated XML file name as content link. The XML itself is written only later, by
     * articleCheck. Content goes in a second update because it needs the id that addTArticle
     * returns. Image and file rows are then added under that id.
     */
    private IForward articleAdd(Map result,IMapping mapping,IUser user,HttpServletRequest request) throws Exception {
        Object fileList = null,imageList = null;
        TArticleData	mTArticleData = new TArticleData();
        TArticleBiz	mTArticleBiz;
        TArticleBizHome	mTArticleBizHome;
        TNewsImageData	mTNewsImageData;
        TNewsFileData	mTNewsFileData;
        TNewBiz  mTNewBiz = null;
        CssnUtil mCssnUtil = new CssnUtil();
        String forwardJSP = "error";
        Long articleId = null;
        String title = null;
        long expertId = -1;
        String author = null;
        String authorInfo = null;
        String content = null;
        String contentLink = null;
        String sourceName = null;
        String sourceLink = null;
        String keywords = null;
        long topicId = -1;
        long status = -1;
        java.sql.Date publishDate = null;
        Object statusByte = null;
        String filename = null;
        long nowDate = (new java.util.Date()).getTime();
        java.sql.Date today = new java.sql.Date(nowDate);


        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleAdd(,,,)",
                               " ArticleAdd begin");
        if(result.get("title") != null)						title		= (String)result.get("title");
        // Numeric fields stay -1 when absent. A present but non-numeric value throws
        // NumberFormatException, which perform passes to handleOtherException and reports under
        // the dbSystemException key.
        if(result.get("expertId") != null)					expertId	= Long.parseLong((String)result.get("expertId"));
        if(result.get("author") != null)					author		= (String)result.get("author");
        if(result.get("authorInfo") != null)				authorInfo	= (String)result.get("authorInfo");

        if(result.get("content") != null)                   content = (String)result.get("content");
        if(result.get("contentLink") != null)               contentLink = (String)result.get("contentLink");
        if(result.get("sourceName") != null)                sourceName = (String)result.get("sourceName");
        if(result.get("sourceLink") != null)                sourceLink = (String)result.get("sourceLink");
        if(result.get("keywords") != null)                  keywords = (String)result.get("keywords");
        // publishDate arrives as a millisecond count since the epoch, e.g. "86400000" is one day
        // after it. When it is absent, the record gets a null publish date.
        if(result.get("publishDate") != null){
            long mTime = Long.parseLong((String)result.get("publishDate"));
            publishDate = new java.sql.Date(mTime);
        }
        if(result.get("topicId") != null)					topicId = Long.parseLong((String)result.get("topicId"));
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleAdd(,,,)",
                               "get page param complete");
        mTArticleData.setTitle(title);
        mTArticleData.setExpertId(expertId);
        mTArticleData.setAuthor(author);
        mTArticleData.setAuthorInfo(authorInfo);
        mTArticleData.setKeywords(keywords);
        mTArticleData.setTopicId(topicId);
        // The source fields are set only when supplied, so otherwise they keep whatever default
        // TArticleData has.
        if(sourceName != null)                      mTArticleData.setSourceName(sourceName);
        if(sourceLink != null)                      mTArticleData.setSourceLink(sourceLink);
        // Every new article starts UNCHECKED; in this class only articleCheck sets CHECKED and
        // writes the XML.
        mTArticleData.setStatus("UNCHECKED");
        mTArticleData.setPublishDate(publishDate);
        mTArticleData.setRegDate(today);
        mTArticleData.setRegister(user.getAccount().getLoginName());
        // generateXMLFileName receives the ArticleXml property value, a NewsFileNamingRule and the
        // "xml" extension. The name is stored now as CONTENT_LINK so that createXml, deleteXmlFile
        // and articleOffline later write or remove the same file.
        filename = mCssnUtil.generateXMLFileName(SystemManager.newInstance().searchProperty("ArticleXml"), new NewsFileNamingRule(),"filename","xml");
        mTArticleData.setContentLink(filename);
        XLogger.getLog().trace(	this.getClass().getName(),
                              "perform(,,,)",new StringBuffer("get Article FileName= ").append(filename).toString());
        // The session attribute "locale" is mapped through LocaleMap before it is stored on the
        // record.
        mTArticleData.setLocale(LocaleMap.getLocale((Locale)request.getSession().getAttribute("locale")));

        // Attachments are collected before the insert so the HASIMAGE/NOIMAGE and HASFILE/NOFILE
        // flags go into the same row. createXml, articleDelete and articleModify later read these
        // flags to decide whether to query the attachment tables.
        imageList = AddImageData(result);
        fileList = AddFileData(result);
        if(((Vector)imageList).size() > 0){
            mTArticleData.setHasImage("HASIMAGE");
        }
        else{
            mTArticleData.setHasImage("NOIMAGE");
        }
        if(((Vector)fileList).size() > 0){
            mTArticleData.setHasFile("HASFILE");
        }
        else{
            mTArticleData.setHasFile("NOFILE");
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)",
                             "get file upload complete");
        sl = ServiceLocator.getInstance();
        // The ternary resolves the home Class on first use and caches it in the static field. A
        // null home is only logged, and then the insert and content update are skipped.
        mTArticleBizHome = (TArticleBizHome)sl.getHome("TArticleBiz",(articleBizHomeClass != null) ? articleBizHomeClass : (articleBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.article.TArticleBizHome")));
        if(mTArticleBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),"ArticleAdd","remote interface not found!");
        else{
            mTArticleBiz = mTArticleBizHome.create();
            // addTArticle returns the generated id, which the content update and every attachment
            // row below use.
            articleId = mTArticleBiz.addTArticle(mTArticleData);
            mTArticleData = null;
            TArticleData tEntity = new TArticleData();
            tEntity.setId(articleId);
            // getBytes uses the platform default charset, so the stored bytes depend on the
            // server's encoding.
            tEntity.setContent(content.getBytes());
            mTArticleBiz.updateTArticle(tEntity);
            XLogger.getLog().trace(this.getClass().getName(),"ArticleAdd",
                               new StringBuffer("Add article table success, Id = ")
                               .append(articleId)
                               .toString());
        }

        // The TNewBiz bean is created only when at least one image or file exists. With none, both
        // loops below run zero times and never touch the null reference.
        if((imageList!=null &&((Vector)imageList).size()>0) || (fileList!=null &&((Vector)fileList).size()>0))
        {
            mTNewBiz = ((TNewBizHome)sl.getHome("TNewBiz",(newBizHomeClass != null) ? newBizHomeClass : (newBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.news.TNewBizHome")))).create();
        }
        int i = 0;
        for(i = 0;i<((Vector)imageList).size();i++){
            mTNewsImageData = ((TNewsImageData)((Vector)imageList).elementAt(i));
            // setTblId links each attachment to the new article before it is added.
            mTNewsImageData.setTblId(articleId);
            mTNewBiz.addTNewsImage(mTNewsImageData);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleAdd",
                               "Add Article Image success");
        for(i = 0;i<((Vector)fileList).size();i++){
            mTNewsFileData = ((TNewsFileData)((Vector)fileList).elementAt(i));
            mTNewsFileData.setTblId(articleId);
            mTNewBiz.addTNewsFile(mTNewsFileData);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleAdd",
                               "Add Article File success");
        forwardJSP = "success";
        mTArticleBizHome = null;
        mTArticleData = null;
        mTNewsFileData = null;
        mTNewsImageData = null;
        mTNewBiz = null;
        mTArticleBiz = null;
        mCssnUtil = null;
        return mapping.getForward(forwardJSP);
    }
    /**
     * Publishes each article whose id appears in the "checkbox" parameters. It loads the row with
     * ArticleHelp.findArticle, writes the XML through createXml, then marks the article CHECKED
     * with the check date and the checker's login name. Ids are handled in order, and each is
     * updated right after its XML is written. So when a later id fails, the error forward is
     * returned while earlier ids are already CHECKED. The result set is closed on both paths
     * before the next id is read.
     */
    private IForward articleCheck(Map result,IMapping mapping,IUser user,HttpServletRequest request) throws Exception {
        TArticleBiz mTArticleBiz = null;
        TArticleBizHome	mTArticleBizHome;
        ResultSet rs = null;
        ArticleHelp mArticleHelp = new ArticleHelp();
        String forwardJSP = "error";
        long nowDate = (new java.util.Date()).getTime();
        java.sql.Date today = new java.sql.Date(nowDate);
        ResultSet articleRs = null;
        ErrorImpl myerrors = null;
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleCheck(,,,)",
                               "ArticleCheck begin");
        long checkDateTime = (new java.util.Date()).getTime();
        java.sql.Date checkDate = new java.sql.Date(checkDateTime);
        // Ids come from request parameters rather than the validated map. Each is parsed with new
        // Long, so a non-numeric value throws NumberFormatException and ends in
        // handleOtherException.
        String[] checkIdArrays = request.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        mTArticleBizHome = (TArticleBizHome)sl.getHome("TArticleBiz",(articleBizHomeClass != null) ? articleBizHomeClass : (articleBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.article.TArticleBizHome")));
        if(mTArticleBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),
                                 "perform(,,,)",
                                 "remote interface not found!");
        else{
            mTArticleBiz = mTArticleBizHome.create();
        }
        XLogger.getLog().trace(this.getClass().getName(),
                              "ArticleCheck(,,,)",
                              "mTNewBiz created success");
        Long checkId = null;
        int i=0;
        for(i = 0;i<checkIdArrays.length;i++){
            checkId = new Long(checkIdArrays[i]);
            // The result set is passed unread; createXml advances it to the first row itself.
            articleRs = mArticleHelp.findArticle(checkId,1,1);
            // createXml returns false only when the XML or group directory cannot be resolved from
            // its property name. That case is reported with the error key "FileNotFoundException".
            if(createXml(checkId,"ArticleXml","ArticleGroup",articleRs)){
                XLogger.getLog().trace(this.getClass().getName(),
                                      "ArticleCheck",
                                      new StringBuffer(String.valueOf(checkId))
                                      .append(" create xml file success")
                                      .toString());
            }

            else{
                XLogger.getLog().trace(this.getClass().getName(),
                                      "ArticleCheck",
                                      new StringBuffer(String.valueOf(checkId))
                                      .append(" create xml file fail")
                                      .toString());
                if(articleRs!=null){
                    articleRs.close();
                }
                articleRs = null;
                myerrors = new ErrorImpl(this.getLocale(),"article","FileNotFoundException");
                IErrors errs = new ErrorsImpl();
                errs.add("Error",myerrors);
                HttpSession session = request.getSession();
                session.setAttribute("ERROR",this.translateErrors(errs));
                return mapping.getForward("error");
            }
            // Only the id, status, check date and checker are set on this update record.
            TArticleData tEntity = new TArticleData();
            tEntity.setId(checkId);
            tEntity.setStatus("CHECKED");
            tEntity.setCheckedDate(checkDate);
            tEntity.setChecker(user.getAccount().getLoginName());
            mTArticleBiz.updateTArticle(tEntity);
            tEntity = null;
            if(articleRs!=null){
                articleRs.close();
            }
            articleRs = null;
        }
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleCheck",
                               "ArticleCheck check success");
        forwardJSP = "success";
        mTArticleBiz = null;
        mTArticleBizHome	= null;
        rs  = null;
        if(articleRs != null){
            articleRs.close();
            articleRs = null;
        }
        mArticleHelp	= null;
        return mapping.getForward(forwardJSP);
    }
    /**
     * Removes every article named in the "checkbox" parameters, together with its attachments and
     * its published XML. For each id, the stored row is read first for HAS_IMAGE, HAS_FILE, STATUS
     * and CONTENT_LINK. Images and files are then deleted from disk and from their tables, the XML
     * is deleted for CHECKED articles, and finally the article row is removed. Both beans are
     * created once, before the loop.
     */
    private IForward articleDelete(Map result,IMapping mapping,HttpServletRequest request) throws Exception {
        TArticleBiz mTArticleBiz = null;
        TArticleBizHome	mTArticleBizHome;
        TNewBizHome	mTNewBizHome = null;
        TNewBiz mTNewBiz = null;
        String forwardJSP = "error";
        Object fileList = null,imageList = null;
        Long articleId = null;
        Object result1 = null;
        String[] checkIdArrays = null;
        ResultSet tempRs = null;
        ArticleHelp mArticleHelp = new ArticleHelp();
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleDelete(,,,)",
                               "ArticleDelete begin");
        checkIdArrays = request.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        mTArticleBizHome = (TArticleBizHome)sl.getHome("TArticleBiz",(articleBizHomeClass != null) ? articleBizHomeClass : (articleBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.article.TArticleBizHome")));
        if(mTArticleBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),
                                  "ArticleDelete",
                                  "remote interface TArticleBiz not found!");
        else{
            mTArticleBiz = mTArticleBizHome.create();
        }
        mTNewBizHome = (TNewBizHome)sl.getHome("TNewBiz",(newBizHomeClass != null) ? newBizHomeClass : (newBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.news.TNewBizHome")));
        if(mTNewBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),
                                  "ArticleModify",
                                  "remote interface TNewBiz not found!");
        else{
            mTNewBiz = mTNewBizHome.create();
        }
        String hasImage = null,hasFile = null,contentLink = null,status = null;
        int i=0;
        for(i = 0;i<checkIdArrays.length;i++){
            articleId = new Long(checkIdArrays[i]);

            tempRs = mArticleHelp.findArticle(articleId,1,1);
            if (tempRs != null && tempRs.next()){
                hasImage = tempRs.getObject("HAS_IMAGE") == null?null:(String)tempRs.getObject("HAS_IMAGE");
                hasFile = tempRs.getObject("HAS_FILE") == null?null:(String)tempRs.getObject("HAS_FILE");
                // A null CONTENT_LINK becomes the empty string. A null image or file flag stays
                // null and skips the matching deletion below.
                contentLink = tempRs.getObject("CONTENT_LINK") == null?"":(String)tempRs.getObject("CONTENT_LINK");
                status = (String)tempRs.getObject("STATUS");
            }
            //delete image file method(id)
            if(hasImage != null && hasImage.equals("HASIMAGE")){
                deleteImageFile(articleId,mTNewBiz,hasImage);
                XLogger.getLog().trace(this.getClass().getName(),
                                       "ArticleDelete",
                                       "delete Image file and table success");

            }
            //delete file file method(id)
            if(hasFile != null && hasFile.equals("HASFILE")){
                deleteFileFile(articleId,mTNewBiz,hasFile);
                XLogger.getLog().trace(this.getClass().getName(),
                                      "ArticleDelete",
                                      "delete file file and table success");
            }
            // Only CHECKED articles have had an XML written by createXml, so only their content
            // link is passed to deleteXmlFile.
            if(status != null && status.equals("CHECKED")){
                deleteXmlFile(contentLink);
            }
            // The article row is removed last, after its attachment rows and files.
            mTArticleBiz.removeTArticle(articleId);
            if(tempRs!=null){
                tempRs.close();
            }
            tempRs = null;
        }
        // After the loop, articleId holds the last id processed, so this log line names only that
        // one.
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleDelete(,,,)",
                               new StringBuffer("Delete id is ")
                               .append(articleId)
                               .append(" article table success")
                               .toString());
        forwardJSP = "success";
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleDelete()",
                               " Delete Article success");
        mTArticleBizHome = null;
        mTArticleBiz = null;
        mTNewBizHome = null;
        mTNewBiz = null;
        checkIdArrays = null;
        tempRs = null;
        mArticleHelp = null;
        return mapping.getForward(forwardJSP);
    }
    /**
     * Updates the article whose id is in the form value "id". The current row supplies the
     * attachment flags, status and content link. imageOption and fileOption then act
     * independently: "delete" removes existing attachments, "update" removes them and adds those
     * in the form, and any other value leaves them alone. A CHECKED article loses its XML, and
     * every modified article is saved as UNCHECKED, so it must be checked again to be published.
     * The article fields are written last, in one updateTArticle call.
     */
    private IForward articleModify(Map result,IMapping mapping,HttpServletRequest request) throws Exception {
        String forwardJSP = "error";
        TNewsFileData mTNewsFileData = null;
        Object fileList = null;
        TNewsImageData mTNewsImageData = null;
        Object imageList = null;
        TArticleBiz	mTArticleBiz = null;
        TArticleData	mTArticleData = new TArticleData();
        TArticleBizHome	mTArticleBizHome;
        TNewBiz mTNewBiz = null;
        TNewBizHome	mTNewBizHome = null;
        Object picture = null;
        Object picture_title = null;
        Object pictureObj = null;
        CssnUtil mCssnUtil = new CssnUtil();
        Object filenameObj  = null;
        int i = 0;
        ArticleHelp mArticleInfoHelp = new ArticleHelp();

        Long id = null;
        String title = null;
        long expertId = -1;
        String author = null;
        String authorInfo = null;
        String content = null;
        String sourceName = null;
        String sourceLink = null;
        String keywords = null;
        long topicId = -1;
        long status = -1;
        java.sql.Date publishDate = null;
        byte[] statusByte = null;
        String filename = null;
        Vector imageList2 = null;
        Vector fileList2 = null;
        ResultSet tempRs = null;

        XLogger.getLog().trace(this.getClass().getName(),"ArticleModify(,,,)","ArticleModify begin");
        if(result.get("id") != null)						{
            id		= new Long((String)result.get("id"));
        }

        String hasImage = null,hasFile = null,status2 = null,contentLink = null;
        // The stored row is read before any change, so the delete helpers and the XML removal act
        // on the saved state rather than on the form values.
        tempRs = mArticleInfoHelp.findArticle(id,1,1);
        if (tempRs != null && tempRs.next()){
            hasImage = tempRs.getObject("HAS_IMAGE") == null?null:(String)tempRs.getObject("HAS_IMAGE");
            hasFile = tempRs.getObject("HAS_FILE") == null?null:(String)tempRs.getObject("HAS_FILE");
            status2 = (String)tempRs.getObject("STATUS");
            contentLink = (String)tempRs.getObject("CONTENT_LINK");
        }
        if(tempRs != null){
            tempRs.close();
        }

        tempRs = null;
        sl = ServiceLocator.getInstance();
        mTNewBizHome = (TNewBizHome)sl.getHome("TNewBiz",(newBizHomeClass != null) ? newBizHomeClass : (newBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.news.TNewBizHome")));
        if(mTNewBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),
                                 "ArticleModify",
                                 "remote interface not found!");
        else{
            mTNewBiz = mTNewBizHome.create();
        }

        // Calling equals on the literal keeps a missing imageOption from throwing; null simply
        // matches neither branch.
        if("delete".equals((String)result.get("imageOption"))){
            if(hasImage != null && hasImage.equals("HASIMAGE")){
                if(deleteImageFile(id,mTNewBiz,hasImage)){
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "deleteImageFile(long id)",
                                           " delete image success");
                }
                else{
                    XLogger.getLog().trace(this.getClass().getName(),
                           "deleteImageFile(long id)",
                           " delete image fail");
                }
            }
        }
        else if("update".equals((String)result.get("imageOption"))){
            // An update replaces rather than merges: existing images are removed first, then every
            // picture slot in the form is added. With no picture fields supplied, the article ends
            // with no images and is flagged NOIMAGE below.
            if(hasImage != null && hasImage.equals("HASIMAGE")){
                if(deleteImageFile(id,mTNewBiz,hasImage)){
                    XLogger.getLog().trace(this.getClass().getName(),
                           "deleteImageFile(long id)",
                           " delete image success");
                }
                else{
                    XLogger.getLog().trace(this.getClass().getName(),
                          "deleteImageFile(long id)",
                          " delete image fail");
                }
            }
            imageList2 = AddImageData(result);
            for(i = 0;i<imageList2.size();i++){
                mTNewsImageData = ((TNewsImageData)imageList2.elementAt(i));
                mTNewsImageData.setTblId(id);
                mTNewBiz.addTNewsImage(mTNewsImageData);
                mTNewsImageData = null;
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "ArticleModify",
                                   "update image success");
        }



        // Files follow the same delete and update rules as images, keyed by fileOption.
        if("delete".equals((String)result.get("fileOption"))){
            if(hasFile != null && hasFile.equals("HASFILE")){
                if(deleteFileFile(id,mTNewBiz,hasFile)){
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "deleteFileFile(long id)",
                                           " delete file success");
                }
                else{
                    XLogger.getLog().trace(this.getClass().getName(),
                          "deleteFileFile(long id)",
                          " delete file fail");
                }
            }
        }
        else if("update".equals((String)result.get("fileOption"))){
            if(hasFile != null && hasFile.equals("HASFILE")){
                if(deleteFileFile(id,mTNewBiz,hasFile)){
                    XLogger.getLog().trace(this.getClass().getName(),
                          "deleteFileFile(long id)",
                          " delete file success");
                }
                else{
                    XLogger.getLog().trace(this.getClass().getName(),
                          "deleteFileFile(long id)",
                          " delete file fail");
                }
            }

            fileList2 = AddFileData(result);
            for(i = 0;i<fileList2.size();i++){
                mTNewsFileData = ((TNewsFileData)fileList2.elementAt(i));
                mTNewsFileData.setTblId(id);
                mTNewBiz.addTNewsFile(mTNewsFileData);
                mTNewsFileData = null;
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "ArticleModify",
                                   "update file success");
        }


        // Editing a published article withdraws its XML; the row is set back to UNCHECKED below.
        if(status2 != null && status2.equals("CHECKED")){
            deleteXmlFile(contentLink);
            XLogger.getLog().trace(this.getClass().getName(),
                                      "ArticleModify",
                                      "delete xml file success");
        }

        mTArticleBizHome = (TArticleBizHome)sl.getHome("TArticleBiz",(articleBizHomeClass != null) ? articleBizHomeClass : (articleBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.article.TArticleBizHome")));
        if(mTArticleBizHome == null)
            XLogger.getLog().trace(this.getClass().getName(),
                                 "ArticleModify",
                                 "remote interface not found!");
        else{
            mTArticleBiz = mTArticleBizHome.create();
        }

        // Unlike in articleAdd, contentLink is not read from the form, and the update record
        // carries no content link. Title, author, author info and keywords stay null when absent
        // and are still set on the record.
        if(result.get("title") != null)						title		= (String)result.get("title");
        if(result.get("expertId") != null)					expertId	= Long.parseLong((String)result.get("expertId"));
        if(result.get("author") != null)					author		= (String)result.get("author");
        if(result.get("authorInfo") != null)				authorInfo	= (String)result.get("authorInfo");

        if(result.get("content") != null)                   content = (String)result.get("content");
        if(result.get("sourceName") != null)                sourceName = (String)result.get("sourceName");
        if(result.get("sourceLink") != null)                sourceLink = (String)result.get("sourceLink");
        if(result.get("keywords") != null)                  keywords = (String)result.get("keywords");
        if(result.get("publishDate") != null){
            long mTime = Long.parseLong((String)result.get("publishDate"));
            publishDate = new java.sql.Date(mTime);
        }
        if(result.get("topicId") != null)					topicId = Long.parseLong((String)result.get("topicId"));
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleModify(,,,)",
                               "get page param complete");
        mTArticleData.setId(id);
        mTArticleData.setTitle(title);
        mTArticleData.setExpertId(expertId);
        mTArticleData.setAuthor(author);
        mTArticleData.setAuthorInfo(authorInfo);
        // Here the id is already known, so the content goes in the same update; articleAdd needs a
        // second call for it.
        mTArticleData.setContent(content.getBytes());
        mTArticleData.setKeywords(keywords);
        mTArticleData.setTopicId(topicId);
        // Publish date and source fields are set only when supplied. By contrast, title, author,
        // keywords and the numeric ids are set even when absent, as null or -1.
        if(publishDate != null)                     mTArticleData.setPublishDate(publishDate);
        if(sourceName != null)                      mTArticleData.setSourceName(sourceName);
        if(sourceLink != null)                      mTArticleData.setSourceLink(sourceLink);
        mTArticleData.setStatus("UNCHECKED");
        // imageOption sets the image flag. "delete" gives NOIMAGE. "update" gives HASIMAGE only if
        // at least one new picture was added. With any other option, no flag is set on this
        // record.
        if("delete".equals((String)result.get("imageOption"))){
            mTArticleData.setHasImage("NOIMAGE");
        }
        else if("update".equals((String)result.get("imageOption"))){
            if(imageList2 != null&&imageList2.size()>0){
                mTArticleData.setHasImage("HASIMAGE");
            }
            else{
                mTArticleData.setHasImage("NOIMAGE");
            }
        }
        if("delete".equals((String)result.get("fileOption"))){
            mTArticleData.setHasFile("NOFILE");
        }
        else if("update".equals((String)result.get("fileOption"))){
            if(fileList2 != null&&fileList2.size()>0){
                mTArticleData.setHasFile("HASFILE");
            }
            else{
                mTArticleData.setHasFile("NOFILE");
            }
        }
        mTArticleBiz.updateTArticle(mTArticleData);
        XLogger.getLog().trace(this.getClass().getName(),
                               "ArticleModify",
                               "update aritlce table success");
        forwardJSP = "success";
        mTArticleBizHome = null;
        mTArticleBiz = null;
        mTArticleData	= null;
        mTNewBizHome = null;
        mTNewBiz = null;
        mTNewsImageData = null;
        mTNewsFileData = null;
        picture = null;
        picture_title = null;
        pictureObj = null;
        filenameObj = null;
        fileList = null;
        imageList = null;
        mCssnUtil = null;
        mArticleInfoHelp = null;
        title = null;
        author = null;
        authorInfo = null;
        content = null;
        sourceName = null;
        sourceLink = null;
        keywords = null;
        filename = null;
        imageList2 = null;
        fileList2 = null;
        tempRs = null;
        return mapping.getForward(forwardJSP);
    }
    /**
     * Withdraws published articles named in the "checkbox" parameters. For each id it reads the
     * stored CONTENT_LINK, deletes the XML when the link is usable, and sets the row to UNCHECKED.
     * Attachments are not touched.
     */
    private IForward articleOffline(Map result,IMapping mapping,HttpServletRequest request) throws Exception {
            TArticleBiz mTArticleBiz = null;
            TArticleBizHome	mTArticleBizHome;
            String forwardJSP = "error";
            Object fileList = null,imageList = null;
            Long articleId = null;
            Object result1 = null;
            String[] checkIdArrays = null;
            ResultSet tempRs = null;
            ArticleHelp mArticleHelp = new ArticleHelp();
            String status = null;
            String contentLink = null;
            XLogger.getLog().trace(this.getClass().getName(),
                                   "articleOffline(,,,)",
                                   "articleOffline begin");
            checkIdArrays = request.getParameterValues("checkbox");
            sl = ServiceLocator.getInstance();
            mTArticleBizHome = (TArticleBizHome)sl.getHome("TArticleBiz",(articleBizHomeClass != null) ? articleBizHomeClass : (articleBizHomeClass = classForName("com.cyvario.cnis.cssn.ejb.article.TArticleBizHome")));
            if(mTArticleBizHome == null)
                XLogger.getLog().trace(this.getClass().getName(),
                                      "articleOffline",
                                      "remote interface not found!");
            else{
                mTArticleBiz = mTArticleBizHome.create();
            }

            int i=0;
            for(i = 0;i<checkIdArrays.length;i++){
                TArticleData tEntity = new TArticleData();
                articleId = new Long(checkIdArrays[i]);
                tempRs = mArticleHelp.findArticle(articleId,1,1);
                if (tempRs != null && tempRs.next()){
                    contentLink = (String)tempRs.getObject("CONTENT_LINK");
                }
                if(tempRs != null){
                    tempRs.close();
                }
                tempRs = null;
                // Besides null and the empty string, the literal text "null" is also rejected as a
                // link.
                if(contentLink != null && (!contentLink.equals("")) && !contentLink.equals("null")){
                  //delete xml file
                  deleteXmlFile(contentLink);
                }
                tEntity.setId(articleId);
                tEntity.setStatus("UNCHECKED");
                mTArticleBiz.updateTArticle(tEntity);
                tEntity = null;
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "articleOffline",
                                   "update aritlce table success");
            forwardJSP = "success";
            mTArticleBizHome = null;
            mTArticleBiz = null;
            checkIdArrays = null;
            if(tempRs != null){
                tempRs.close();
            }
            tempRs = null;
            mArticleHelp = null;
            return mapping.getForward(forwardJSP);
    }

    /**
     * Loads a class by name for the home lookups. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, which is an Error, so perform's catch (Exception) does not intercept
     * it and it leaves the action.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Builds and saves the published XML for one article. It advances the caller's result set to
     * the first row to read the article columns and loads the content separately by id. When
     * HAS_IMAGE or HAS_FILE say so, it reads the "ARTICLE" image and file rows into parallel path
     * and name lists. If both directories resolve, the generator saves the XML under CONTENT_LINK
     * in the first one and appends an entry to FileGroup.xml in the second. Returns true only in
     * that case.
     */
    private boolean createXml(Long articleId,String xmlTypeName,String groupXmlTypeName,ResultSet articleRs) throws Exception{

        Object content = null;
        Object title = null;
        Object imageNameObject = null;
        boolean xmlFileCreate = false;
        ArticleHelp mArticleHelp = new ArticleHelp();
        NewsImageHelp mImageHelp = new NewsImageHelp();
        NewsFileHelp mFileHelp = new NewsFileHelp();
        ResultSet imageRs = null;
        ResultSet fileRs = null;
        articleXmlGenerator mExportData = null;
        Object authorInfo = null;
        Object sourceLink = null;
        Object sourceName = null;
        Object author = null;
        Object contentLink = null;
        Object hasFile = null;
        Object hasImage = null;
        String title2 = null;
        String author2 = null;
        String authorInfo2 = null;
        String contentLink2 = null;
        Object filenameObj = null;
        String keywords2 = null;
        String publishDate2 = null;
        String sourceName2 = null;
        String sourceLink2 = null;
        String topicId2 = null;
        String hasImage2 = null;
        String hasFile2 = null;
        String imageName = null;
        String imageOldName = null;
        Vector vImagePath2 = new Vector();
        Vector vImageName2 = new Vector();
        Vector vFilePath2 = new Vector();
        Vector vFileName2 = new Vector();
        int i = 0;
        // Without a row, every field stays null, and the generator is still filled and saved with
        // those nulls if the directories resolve.
        if(articleRs != null && articleRs.next()){
            title2 = (String)articleRs.getObject("TITLE");
            author2 = (String)articleRs.getObject("AUTHOR");
            authorInfo2 = (String)articleRs.getObject("AUTHOR_INFO");
            contentLink2 = (String)articleRs.getObject("CONTENT_LINK");
            keywords2 = (String)articleRs.getObject("KEYWORDS");
            // A missing topic, publish date, source name or source link becomes an empty string.
            // Title, author, author info, keywords and content link stay null.
            topicId2 = articleRs.getObject("TOPIC_ID") == null?"":articleRs.getObject("TOPIC_ID").toString();
            // The toString of a JDBC date or timestamp begins in yyyy-mm-dd form, so the first 10
            // characters keep just the date part.
            publishDate2 = articleRs.getObject("PUBLISH_DATE") == null?"":(articleRs.getObject("PUBLISH_DATE").toString()).substring(0,10);
            sourceName2 = articleRs.getObject("SOURCE_NAME") == null?"":(String)articleRs.getObject("SOURCE_NAME");
            sourceLink2 = articleRs.getObject("SOURCE_LINK") == null?"":(String)articleRs.getObject("SOURCE_LINK");
            hasImage2 = articleRs.getObject("HAS_IMAGE") == null?null:(String)articleRs.getObject("HAS_IMAGE");
            hasFile2 = articleRs.getObject("HAS_FILE") == null?null:(String)articleRs.getObject("HAS_FILE");
        }
        content = mArticleHelp.getContent(articleId);
        if(hasImage2 != null && hasImage2.equals("HASIMAGE")){
            imageRs = null;
            imageRs = mImageHelp.findNewsImage(articleId,"ARTICLE");
            if(imageRs!= null){
                while(imageRs.next()){
                    // Columns are read by position, 4 as the path and 2 as the name, so this
                    // depends on the column order returned by findNewsImage.
                    Object path = imageRs.getObject(4);
                    Object name = imageRs.getObject(2).toString();
                    vImagePath2.add(path.toString());
                    if(name == null){
                        name = "";
                    }
                    vImageName2.add(name.toString());
                }
            }
        }
        // imageRs is closed outside the flag check because it stays null when no images were
        // queried.
        if(imageRs!= null){
            imageRs.close();
        }

        fileRs = null;
        if(hasFile2 != null && hasFile2.equals("HASFILE")){
            fileRs = null;
            fileRs = mFileHelp.findNewsFile(articleId,"ARTICLE");
            if(fileRs!= null){
                while(fileRs.next()){
                    Object path = fileRs.getObject(4);
                    Object name = fileRs.getObject(2).toString();
                    vFilePath2.add(path.toString());
                    if(name == null){
                        name = "";
                    }
                    vFileName2.add(name.toString());
                }
            }
        }
        if(fileRs!= null){
            fileRs.close();
        }
        fileRs = null;
        mExportData = new articleXmlGenerator();
        String xmlDir = null;
        String knowledgeFileDir = null;
        xmlDir = CssnUtil.getKnowledgeXMLPath(xmlTypeName);
        knowledgeFileDir = CssnUtil.getKnowledgeXMLPath(groupXmlTypeName);
        if((xmlDir != null) && (knowledgeFileDir != null)){
            mExportData.setId(articleId.toString());
            mExportData.setTitle(title2);
            mExportData.setAuthor(author2);
            mExportData.setAuthorInfo(authorInfo2);
            mExportData.setTopic_id(topicId2);
            // The content is cast to String, so getContent must return a String or null here. It
            // then passes through CssnUtil.myTranslate before export.
            mExportData.setContent(CssnUtil.myTranslate((String)content));
            mExportData.setKeyword(keywords2);
            mExportData.setPublish_date(publishDate2);
            mExportData.setSource_link(sourceLink2);
            mExportData.setSource_name(sourceName2);
            // Attachments are numbered from 1 in query order, e.g. three images get "1", "2" and
            // "3". The path and name lists have equal length because the same loop fills both.
            for(i = 0;i<vImagePath2.size();i++){
                mExportData.addImage(String.valueOf(i+1),(String)vImagePath2.elementAt(i),(String)vImageName2.elementAt(i));
            }
            for(i = 0;i<vFilePath2.size();i++){
                mExportData.addFile(String.valueOf(i+1),(String)vFilePath2.elementAt(i),(String)vFileName2.elementAt(i));
            }
            // The XML is saved under the content link generated in articleAdd, so later deletions
            // find it by the same name.
            mExportData.SaveXmlTo(xmlDir,contentLink2);
            String groupFileName = "FileGroup.xml";
            mExportData.AddToGroup(knowledgeFileDir,groupFileName);
            xmlFileCreate = true;
        }
        title = null;
        imageNameObject = null;
        authorInfo = null;
        sourceLink = null;
        sourceName = null;
        author = null;
        contentLink = null;
        hasFile = null;
        hasImage = null;
        title2 = null;
        author2 = null;
        authorInfo2 = null;
        contentLink2 = null;
        filenameObj = null;
        keywords2 = null;
        publishDate2 = null;
        sourceName2 = null;
        sourceLink2 = null;
        topicId2 = null;
        hasImage2 = null;
        hasFile2 = null;
        imageName = null;
        imageOldName = null;
        vImagePath2 = null;
        vImageName2 = null;
        vFilePath2 = null;
        vFileName2 = null;
        mExportData = null;
        mFileHelp = null;
        mImageHelp = null;
        mArticleHelp = null;
        content = null;
        xmlDir = null;
        knowledgeFileDir = null;
        return xmlFileCreate;
    }
    /**
     * Removes all file attachments of an article, from disk and from the file table, when hasFile
     * is HASFILE. Each row's disk path is the ArticleFile directory followed by column 4, and it
     * is deleted only when isUnderDir confirms the path stays inside. A refused or failed delete
     * is logged, and the table row (id in column 1) is removed anyway. If the property is missing,
     * nothing is deleted. Every path that completes returns true.
     */
    private boolean deleteFileFile(Long id,TNewBiz mTNewBiz2,String hasFile) throws Exception{
        ResultSet fileRs = null;
        String fileDir = null;
        boolean deleteOk = false;
        if(hasFile != null && hasFile.equals("HASFILE")){
            fileRs = null;
            NewsFileHelp mFileHelp = new NewsFileHelp();
            fileRs = mFileHelp.findNewsFile(id,"ARTICLE");
            fileDir = SystemManager.newInstance().searchProperty("ArticleFile");
            if(fileRs!= null){
                while(fileRs.next()){
                    if(fileDir != null){
                        try{
                            // This is plain concatenation. "/data/files/" plus "a.doc" gives
                            // "/data/files/a.doc", but "/data/files" plus "a.doc" gives
                            // "/data/filesa.doc"; isUnderDir accepts both forms.
                            String filePath = new StringBuffer(String.valueOf(fileDir)).append(fileRs.getObject(4).toString()).toString();
                            if(isUnderDir(fileDir,filePath)){
                                FileUtil.forceDelete(filePath);
                            }
                            else{
                                XLogger.getLog().trace(this.getClass().getName(),
                                                       "deleteFileFile",
                                                       "file can't delete");
                            }
                        }
                        catch(IOException e){
                            XLogger.getLog().trace(this.getClass().getName(),
                                                   "deleteFileFile",
                                                   "file can't delete");
                        }
                        mTNewBiz2.removeTNewsFile(new Long(fileRs.getObject(1).toString()));
                    }
                }
            }
            if(fileRs!= null){
                fileRs.close();
            }
            fileRs = null;
            deleteOk = true;
            return deleteOk;
        }
        else{
            deleteOk = true;
            return deleteOk;
        }
    }
    /**
     * Same steps as deleteFileFile, but for images: it uses the ArticleImage directory and the
     * NewsImageHelp rows, and removes each image row through removeTNewsImage after the disk
     * attempt.
     */
    private boolean deleteImageFile(Long id,TNewBiz mTNewBiz2,String hasImage) throws Exception{
        ResultSet imageRs = null;
        String imageDir = null;
        boolean deleteOk = false;
        if(hasImage != null&&hasImage.equals("HASIMAGE")){
            imageRs = null;
            NewsImageHelp mImageHelp = new NewsImageHelp();
            imageRs = mImageHelp.findNewsImage(id,"ARTICLE");
            imageDir = SystemManager.newInstance().searchProperty("ArticleImage");
            if(imageRs!= null){
                while(imageRs.next()){
                    if(imageDir != null){
                        try{
                            String imagePath = new StringBuffer(String.valueOf(imageDir)).append(imageRs.getObject(4).toString()).toString();
                            if(isUnderDir(imageDir,imagePath)){
                                FileUtil.forceDelete(imagePath);
                            }
                            else{
                                XLogger.getLog().trace(this.getClass().getName(),
                                                       "deleteImageFile",
                                                       "jpg can't delete");
                            }
                        }
                        catch(IOException e){
                            XLogger.getLog().trace(this.getClass().getName(),
                                                   "deleteImageFile",
                                                   "jpg can't delete");
                        }
                        mTNewBiz2.removeTNewsImage(new Long(imageRs.getObject(1).toString()));
                    }
                }
            }
            if(imageRs!= null){
                imageRs.close();
            }
            imageRs = null;
            deleteOk = true;
            return deleteOk;
        }
        else{
            deleteOk = true;
            return deleteOk;
        }
    }
    /**
     * Deletes one published XML file from the ArticleXml knowledge directory and refuses names
     * that resolve outside it. IO failures are logged and swallowed. Returns false only when the
     * directory cannot be resolved, and true otherwise, whether or not a file was removed.
     */
    public boolean deleteXmlFile(String xmlFileName) throws Exception{
        boolean deleteOk = false;
        String xmlDir = null;
        xmlDir = CssnUtil.getKnowledgeXMLPath("ArticleXml");
        String filename = null;
        if(xmlDir != null){
            filename = new StringBuffer(String.valueOf(xmlDir)).append(xmlFileName).toString();
            try{
                if(isUnderDir(xmlDir,filename)){
                    FileUtil.forceDelete(filename);
                }
                else{
                    XLogger.getLog().trace(this.getClass().getName(),
                                           "deleteXmlFile",
                                           "xml file can't delete");
                }
            }
            catch(IOException e){
                XLogger.getLog().trace(this.getClass().getName(),
                                       "deleteXmlFile",
                                       "xml file can't delete");
            }
            deleteOk = true;
        }
        return deleteOk;
    }
    /**
     * Tells whether fullPath, after canonical resolution of ".", ".." and symbolic links, lies
     * inside the directory that dir denotes when used as a string prefix. With a trailing
     * separator, dir itself is the base. Without one, the prefix forms names in dir's parent, so
     * the parent is the base: "/data/xml" plus "a.xml" gives "/data/xmla.xml", which is checked
     * against "/data/". An empty dir means the current directory.
     */
    private boolean isUnderDir(String dir,String fullPath) throws IOException{
        File base = new File(dir.length() == 0 ? "." : dir);
        if(dir.length() > 0 && !dir.endsWith("/") && !dir.endsWith(File.separator)){
            base = base.getAbsoluteFile().getParentFile();
        }
        // getParentFile returns null when the absolute path has no parent; nothing is then treated
        // as inside.
        if(base == null){
            return false;
        }
        String basePath = base.getCanonicalPath();
        // The base is made to end with a separator, so "/data/xml2/f" does not count as under a
        // base of "/data/xml/".
        if(!basePath.endsWith(File.separator)){
            basePath = basePath + File.separator;
        }
        return new File(fullPath).getCanonicalPath().startsWith(basePath);
    }
    /**
     * Returns the text after the last dot, or "" when there is none: "report.v2.pdf" gives "pdf",
     * "README" gives "", and "archive." gives "". The dot may also sit in a directory name, so
     * "dir.x/file" gives "x/file".
     */
    private String getExtension(String file){
        String extension ="";

        int pos = file.lastIndexOf(".");
        if (pos >= 0) {
            extension = file.substring(pos+1);
        }

        return extension;
    }

    /**
     * Fallback for exceptions not matched earlier in perform, including NumberFormatException from
     * form parsing. All of them are reported under the "dbSystemException" key, whatever their
     * cause, and then forwarded to "error".
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
        throws StatusNotDefinedException,PageNotDefinedException{
            XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)",
                                   new StringBuffer("ArticleAction").append(e).toString());
            ErrorImpl error = new ErrorImpl(this.getLocale(),"article","dbSystemException");
            IErrors errs = new ErrorsImpl();
            errs.add("Error",error);
            HttpSession session = request.getSession();
            session.setAttribute("ERROR",this.translateErrors(errs));
            return mapping.getForward("error");
    }
    /**
     * Entry point called by the flow framework. It sets the action locale from the session, reads
     * the mapping's validator id and the validated form map, and requires an IUser in the session
     * attribute "admin", forwarding to LOGIN otherwise. The validator id selects one operation.
     * articleAdd and articleCheck also receive the user, to record the register and checker names.
     * The catch blocks below list subclasses before Exception.
     */
    public IForward perform(IControl control, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward forward = null;
        String validatorId = null;
        Locale locale = null;
        this.setLocale((Locale) request.getSession().getAttribute("locale"));
        ErrorsImpl errs = new ErrorsImpl();
        try {
            // The validated map feeds articleAdd and articleModify; the other operations read the
            // checkbox request parameters directly.
            validatorId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validatorId);
            Map result = this.getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
            // Stores the action's current locale back into the session attribute that articleAdd
            // later reads.
            request.getSession().setAttribute("locale", this.getLocale());
            IUser user = (IUser) request.getSession().getAttribute("admin");
            if (user == null) {
                return mapping.getForward("LOGIN");
            }
            // Each operation's forward is returned straight from inside the try block.
            if(validatorId.equals("articleAdd")){
                return articleAdd(result,mapping,user,request);
            }
            else if(validatorId.equals("articleModify")){
                return articleModify(result,mapping,request);
            }
            else if(validatorId.equals("articleDelete")){
                return articleDelete(result,mapping,request);
            }
            else if(validatorId.equals("articleCheck")){
                return articleCheck(result,mapping,user,request);
            }
            else if(validatorId.equals("articleOfflineList")){
                return articleOffline(result,mapping,request);
            }
        }
        catch (NamingException e) {
            return OtherException(e,mapping,request,"article","NamingException");
        }
        catch (ClassCastException e) {
            return OtherException(e,mapping,request,"article","ClassCastException");
        }
        catch (javax.ejb.CreateException e) {
            return OtherException(e,mapping,request,"article","CreateException");
        }
        catch (SQLException e) {
            return OtherException(e,mapping,request,"article","SQLException");
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST e) {
            return OtherException(e,mapping,request,"article","RemoteException");
        }
        catch (java.rmi.RemoteException e) {
            return OtherException(e,mapping,request,"article","RemoteException");
        }
        catch (FileNotFoundException e) {
            return OtherException(e,mapping,request,"article","FilePathException");
        }
        catch (RuleNotDefinedException e) {
            ErrorImpl error = new ErrorImpl(this.getLocale(), "admin", "ruleNotDefinedException");
            IErrors errs0 = new ErrorsImpl();
            errs0.add("Error", error);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", this.translateErrors(errs0));
            forward = mapping.getForward("ERROR");
        }
        catch (Exception e) {
            return handleOtherException(e,mapping,request);
        }
        XLogger.getLog().exit(this.getClass().getName(),"perform(,,,)", forward.getURL());
        return forward;
    }

}
