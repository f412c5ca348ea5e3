/*
 * Handles news administration requests. perform reads the validator id of the current mapping,
 * requires an "admin" user in the session, and dispatches to add, modify, delete, check (publish),
 * take offline or put online. Each operation looks up the TNewBiz EJB home through ServiceLocator,
 * creates a bean and writes TNewData, TNewsImageData and TNewsFileData records, while NewsHelp,
 * NewsImageHelp and NewsFileHelp supply the rows read back. Checking renders a record to an XML
 * file through newsXmlGenerator and marks it CHECKED and ONLINE; modifying a checked record
 * deletes that XML and returns it to UNCHECKED and CANCEL. Failures become an "ERROR" session
 * attribute plus the "error" forward.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.news.TNewBiz;
import com.cyvario.cnis.cssn.ejb.news.TNewBizHome;
import com.cyvario.cnis.cssn.ejb.news.TNewData;
import com.cyvario.cnis.cssn.ejb.news.TNewsFileData;
import com.cyvario.cnis.cssn.ejb.news.TNewsImageData;
import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.newsXmlGenerator;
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

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * Extends XBaseAction, which supplies the getLocale, setLocale, getValideData and translateErrors
 * calls used throughout; none of them is defined here.
 */
public class NewsAction extends XBaseAction {

    /**
     * Holds the ServiceLocator from the most recent operation. Every operation reassigns it before
     * looking up the TNewBiz home, so no value carries meaning from one call to the next.
     */
    private ServiceLocator sl = null;

    /**
     * Builds attachment records from the validated parameter map, reading keys
     * filename1..filename5 and fileTitle1..fileTitle5. Slots may have gaps, and only slots with a
     * filename produce a record. For example, a map holding just filename2 = "doc/a.pdf" yields
     * one record with title "no title", path "doc/a.pdf", type "pdf" and domain "NEWS". The
     * returned Vector may be empty, but it is never null.
     */
    private Vector AddFileData(Map files) throws Exception {

        TNewsFileData fileData = null;
        Vector files_add = new Vector();
        String fileName = null;
        String fileTitle = null;
        String noTitle = "no title";
        String fileType = null;
        String nullFileName = "filename";
        String nullFileTitle = "fileTitle";
        String fileType_separator = ".";
        String fileNo = null;

        // Exactly five slots are scanned, so a sixth upload such as filename6 is silently ignored.
        for (int i = 0; i < 5; i++) {
            fileNo = "no title";
            fileType = null;
            fileTitle = null;
            // The key is built from the slot number starting at 1, so i = 0 reads "filename1".
            fileName = (String) files
                    .get(new StringBuffer(nullFileName).append(i + 1)
                            .toString());
            if (fileName != null) {
                fileData = new TNewsFileData();
                // A missing title falls back to "no title". An empty string is present rather than
                // missing, so it is kept as the title.
                if (files.get(new StringBuffer(nullFileTitle).append(i + 1)
                        .toString()) != null) {
                    fileTitle = (String) files
                            .get(new StringBuffer(nullFileTitle).append(i + 1)
                                    .toString());
                } else
                    fileTitle = noTitle;

                fileData.setTitle(fileTitle);
                fileData.setPath(fileName);
                fileData.setDomain("NEWS");
                // The extension is taken from the stored path, so "x/report.v2.pdf" gives "pdf".
                fileType = getExtension(fileName);
                fileData.setType(fileType);
                files_add.add(fileData);
            }
            fileName = null;
            fileType = null;
        }
        return files_add;
    }

    /**
     * Image counterpart of AddFileData. It reads picture1..picture5 and
     * pictureTitle1..pictureTitle5 and applies the same gap handling, title fallback, "NEWS"
     * domain and extension typing. Both addNews and updateNews pass the whole parameter map here,
     * so image and file slots come from the same map.
     */
    private Vector AddImageData(Map images) throws Exception {

        TNewsImageData imageData = null;
        Vector images_add = new Vector();
        String imageName = null;
        String imageTitle = null;
        String noTitle = "no title";
        String imageType = null;
        String nullImageName = "picture";
        String nullImageTitle = "pictureTitle";
        String imageType_separator = ".";
        String imageNo = null;

        // Capped at five image slots, matching the file loop.
        for (int i = 0; i < 5; i++) {
            imageNo = "no title";
            imageType = null;
            imageTitle = null;
            imageName = (String) images.get(new StringBuffer(nullImageName)
                    .append(i + 1).toString());
            if (imageName != null) {
                imageData = new TNewsImageData();

                if (images.get(new StringBuffer(nullImageTitle).append(i + 1)
                        .toString()) != null) {
                    imageTitle = (String) images
                            .get(new StringBuffer(nullImageTitle).append(i + 1)
                                    .toString());
                } else
                    imageTitle = noTitle;

                imageData.setTitle(imageTitle);
                imageData.setPath(imageName);
                imageData.setDomain("NEWS");
                imageType = getExtension(imageName);
                imageData.setType(imageType);
                images_add.add(imageData);
            }
            imageName = null;
            imageType = null;
        }
        return images_add;
    }

    /**
     * Shared handler for the typed exceptions in perform. It logs the exception, then stores one
     * translated error built from the given section and message key under the session attribute
     * "ERROR". The caller picks the key, for example "SQLException" or "RemoteException", so the
     * error page can show a specific message.
     */
    private IForward OtherException(Exception ex, IMapping mapping,
            HttpServletRequest request, String section, String name)
            throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                new StringBuffer("NewsAction").append(ex).toString());
        // The error is built with the action's current locale, which perform set from the session
        // before any operation ran.
        ErrorImpl err = new ErrorImpl(this.getLocale(), section, name);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", err);
        request.getSession().setAttribute("ERROR", translateErrors(errors));

        return mapping.getForward("error");
    }

    /**
     * Creates a news record and its attachments. It reads the form fields, inserts the record as
     * UNCHECKED and CANCEL with today's date, then writes the content and attaches image and file
     * rows under the new id. A new record is therefore never online until checkNews publishes it.
     */
    private IForward addNews(Map param, IMapping mapping, IUser mUser,
            HttpServletRequest req) throws Exception {
        TNewBiz mTNewBiz = null;
        TNewData mTNewData = new TNewData();
        String errorPagestr = "error";
        String errorSectionStr = "news";
        String nullContentFileDirName = "NewsXml";
        Long newsId = null;
        String newsTypeStr = null;
        String newsTitleStr = null;
        String newsAuthorStr = null;
        String newsKeywordStr = null;
        Long newsTopicIdLong = null;
        String newsSourceStr = null;
        String newsSourceLinkStr = null;
        String newsContentStr = null;
        String fileNameStr = "filename";
        String contentFileName = null;
        Vector files_add = null;
        Vector images_add = null;
        // The current time, truncated to a java.sql.Date, serves as both publish and registration
        // date.
        long nowTime = new java.util.Date().getTime();
        java.sql.Date mySqlDate = new java.sql.Date(nowTime);

        XLogger.getLog().trace(this.getClass().getName(), "addNews(,,,)",
                " addNews begin");
        if (param.get("newsType") != null) {
            newsTypeStr = (String) param.get("newsType");
        }

        if (param.get("newsTitle") != null) {
            newsTitleStr = (String) param.get("newsTitle");
        }

        if (param.get("newsAuthor") != null) {
            newsAuthorStr = (String) param.get("newsAuthor");
        }

        if (param.get("newsKeyword") != null) {
            newsKeywordStr = (String) param.get("newsKeyword");
        }

        // newsTopic must parse as a Long. A value such as "abc" throws NumberFormatException,
        // which none of the specific catches in perform match, so it reaches handleOtherException
        // and shows "dbSystemException".
        if (param.get("newsTopic") != null) {
            newsTopicIdLong = new Long((String) param.get("newsTopic"));
        }

        if (param.get("newsSource") != null) {
            newsSourceStr = (String) param.get("newsSource");
        }

        if (param.get("newsSourceLink") != null) {
            newsSourceLinkStr = (String) param.get("newsSourceLink");
        }

        if (param.get("newsContent") != null) {
            newsContentStr = (String) param.get("newsContent");
        }

        XLogger.getLog().trace(this.getClass().getName(), "addNews(,,,)",
                "get page param complete");
        mTNewData.setTitle(newsTitleStr);
        mTNewData.setAuthor(newsAuthorStr);
        mTNewData.setKeyword(newsKeywordStr);
        mTNewData.setNewsTopicId(newsTopicIdLong);

        // Source and link are only set when present, so absent fields are not written as explicit
        // nulls.
        if (newsSourceStr != null) {
            mTNewData.setNewsSource(newsSourceStr);
        }

        if (newsSourceLinkStr != null) {
            mTNewData.setNewsSourceLink(newsSourceLinkStr);
        }

        // Every new record starts unpublished. checkNews later switches it to CHECKED and ONLINE
        // after its XML is written.
        mTNewData.setCheckedFlag("UNCHECKED");
        mTNewData.setStatus("CANCEL");
        mTNewData.setNewsType(newsTypeStr);
        mTNewData.setPublishDate(mySqlDate);
        mTNewData.setRegDate(mySqlDate);
        // The registering account is the login name of the admin user that perform found in the
        // session.
        mTNewData.setRegister(mUser.getAccount().getLoginName());

        CssnUtil mynewsUtil = new CssnUtil();
        // The "NewsXml" system property is the base handed to CssnUtil.generateXMLFileName,
        // together with NewsFileNamingRule and the "xml" suffix, to produce the name stored as
        // CONTENT_FILE. createXml later writes to that same name, and deleteXmlFile removes it.
        String nullContentFileName = SystemManager.newInstance()
                .searchProperty("NewsXml");
        contentFileName = mynewsUtil.generateXMLFileName(nullContentFileName,
                new NewsFileNamingRule(), fileNameStr, "xml");

        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                new StringBuffer("get News FileName= ").append(contentFileName)
                        .toString());

        // The generated name is only recorded here. No XML file exists until the record is
        // checked.
        mTNewData.setContentFile(contentFileName);
        // The record's locale comes from the Locale object held in the session, mapped through
        // LocaleMap.
        mTNewData.setLocale(LocaleMap.getLocale((Locale) req.getSession()
                .getAttribute("locale")));
        // Attachments are collected before the insert so the HAS_IMAGE and HAS_FILE flags can be
        // set on the first write.
        images_add = AddImageData(param);
        files_add = AddFileData(param);

        // The flag reflects only how many slots were filled in this request: one or more filled
        // slots gives "HASIMAGE", none gives "NOIMAGE".
        if (images_add.size() > 0) {
            mTNewData.setHasImage("HASIMAGE");
        } else
            mTNewData.setHasImage("NOIMAGE");

        if (files_add.size() > 0) {
            mTNewData.setHasFile("HASFILE");
        } else
            mTNewData.setHasFile("NOFILE");

        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                "get file upload complete");

        // The home is looked up by the name "TNewBiz" and narrowed to TNewBizHome.
        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);

        // A missing home ends the request on the "error" forward before anything has been written.
        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(), "AddNews",
                    "remote interface not found!");
            return mapping.getForward(errorPagestr);
        } else {
            // A fresh bean is created per request. CreateException, NamingException and
            // RemoteException from this step are mapped to error keys in perform.
            mTNewBiz = home.create();

            // The insert returns the generated id. Every later write in this method is keyed on
            // it, so attachments can only be added after this call.
            newsId = mTNewBiz.addTNew(mTNewData);
            mTNewData = null;

            // The content is written in a second update, using a new TNewData that carries only
            // the id and the content bytes. The text is encoded with the platform default charset.
            mTNewData = new TNewData();
            mTNewData.setId(newsId);
            mTNewData.setContent(newsContentStr.getBytes());
            mTNewBiz.updateTNew(mTNewData);
            XLogger.getLog().trace(this.getClass().getName(), "AddNews",
                    new StringBuffer("AddNews success, NewsId = ").append(
                            newsId).toString());
        }

        /*------------------add added imagefile--------------*/

        for (int i = 0; i < images_add.size(); i++) {
            // Each image record gets the new id as its parent before it is stored. The records
            // were built in slot order, so they are added in that order.
            TNewsImageData mTNewsImageData = (TNewsImageData) images_add
                    .elementAt(i);
            mTNewsImageData.setTblId(newsId);
            mTNewBiz.addTNewsImage(mTNewsImageData);
        }

        XLogger.getLog().trace(this.getClass().getName(), "AddNews",
                "Add News Image success");
        /*------------------add added file--------------*/

        for (int i = 0; i < files_add.size(); i++) {
            TNewsFileData mTNewsFileData = (TNewsFileData) files_add
                    .elementAt(i);
            mTNewsFileData.setTblId(newsId);
            mTNewBiz.addTNewsFile(mTNewsFileData);
        }

        XLogger.getLog().trace(this.getClass().getName(), "AddNews",
                "Add News File success");

        XLogger
                .getLog()
                .trace(this.getClass().getName(), "AddNews",
                        "Add News and NewsImage and NewsFile success");

        // Success is reported only after the record, its images and its files have all been
        // written. An exception in any step skips this forward and goes to perform's handlers.
        String successPageStr = "success";
        mTNewBiz = null;
        mTNewData = null;
        param = null;
        req = null;
        return mapping.getForward(successPageStr);
    }

    /**
     * Publishes each record ticked in the "checkbox" request values. It renders the record to XML
     * and, when that works, marks it CHECKED, stamps the check date and checker, and sets status
     * ONLINE. Records are handled in request order.
     */
    private IForward checkNews(Map param, IMapping mapping, IUser mUser,
            HttpServletRequest req) throws Exception {

        TNewBiz mTNewBiz = null;
        TNewData mTNewData = null;
        ResultSet newsRS = null;
        NewsHelp mnewsHelp = new NewsHelp();
        String errorPagestr = "error";
        String errorSectionStr = "news";
        long nowTime = new java.util.Date().getTime();
        java.sql.Date mySqlDate = new java.sql.Date(nowTime);
        XLogger.getLog().trace(this.getClass().getName(), "CheckNews(,,,)",
                "CheckNews begin");
        // The ids come straight from the request rather than from the validated map, and each must
        // parse as a Long.
        String[] newsCheckBoxs = req.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);

        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                    "remote interface not found!");
        } else {
            mTNewBiz = home.create();
        }

        XLogger.getLog().trace(this.getClass().getName(), "CheckNews(,,,)",
                "mTNewBiz created success");
        String nullContentFileDirName = "NewsXml";
        String nullContentRootDirName = "NewsGroup";
        Long newsId = null;
        String newsTypeStr = null;
        ResultSet newsRecordset = null;
        // Ids processed before a failure stay published, because each one is updated as soon as
        // its XML is written.
        for (int i = 0; i < newsCheckBoxs.length; i++) {

            newsId = new Long(newsCheckBoxs[i]);
            // findNews is called with 1, 1, and createXml reads only the first row of the result
            // set it returns.
            newsRS = mnewsHelp.findNews(newsId, 1, 1);

            /*----------------------------begin create xml file-------------------------------------*/
            boolean result = createXml(newsId, nullContentFileDirName,
                    nullContentRootDirName, newsRS);

            /*----------------------------------refresh mnews flag ----------------------------------------*/

            if (result) {
                XLogger.getLog().trace(this.getClass().getName(),
                        "CheckNews",
                        new StringBuffer(String.valueOf(String.valueOf(newsId)))
                                .append(" create xml file success").toString());

                // The update carries only id, check flag, check date, checker and status.
                mTNewData = new TNewData();
                mTNewData.setId(newsId);
                mTNewData.setCheckedFlag("CHECKED");
                mTNewData.setCheckedDate(mySqlDate);
                mTNewData.setChecker(mUser.getAccount().getLoginName());
                mTNewData.setStatus("ONLINE");
                mTNewBiz.updateTNew(mTNewData);
                if (newsRS != null)
                    newsRS.close(); // Close the resultset
                newsRecordset = null;
                newsRS = null;
                continue;
            } else {

                XLogger.getLog().trace(this.getClass().getName(),
                        "CheckNews",
                        new StringBuffer(String.valueOf(String.valueOf(newsId)))
                                .append(" create xml file fail").toString());
                // A false result from createXml is reported under the "FileNotFoundException" key
                // in the news section. The method then returns immediately, leaving the remaining
                // ids untouched.
                ErrorImpl err = new ErrorImpl(this.getLocale(), errorSectionStr,
                        "FileNotFoundException");
                IErrors errors = new ErrorsImpl();
                errors.add("Error", err);
                req.getSession().setAttribute("ERROR",
                        translateErrors(errors));
                if (newsRS != null)
                    newsRS.close(); // Close the resultset
                return mapping.getForward("error");
            }
        }

        // Each path through the loop already closes its result set, so newsRS is normally null by
        // this point.
        if (newsRS != null)
            newsRS.close(); // Close the resultset
        newsRS = null;
        XLogger.getLog().trace(this.getClass().getName(), "NewsCheck",
                "NewsCheck check success");
        String successPageStr = "success";
        mTNewBiz = null;
        newsRS = null;

        param = null;
        req = null;

        return mapping.getForward(successPageStr);
    }

    /**
     * Loads a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, so
     * callers deal with an unchecked error instead of a checked exception.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Renders one news record to XML. Scalar fields come from the first row of newsRS, the content
     * from NewsHelp.getContent, and image and file lists from their helpers when the record's
     * flags say they exist. It returns true once the file is saved and registered in the group
     * file. It returns false when either the "NewsXml" or "NewsGroup" directory is unknown.
     */
    private boolean createXml(Long NewsId, String nullContentFileDirName,
            String nullContentRootDirName, ResultSet newsRS) throws Exception {
        boolean result = false;
        ResultSet imageRS = null;
        ResultSet fileRS = null;
        NewsHelp mnewsHelp = new NewsHelp();
        NewsImageHelp mnewsImageHelp = new NewsImageHelp();
        NewsFileHelp mnewsFileHelp = new NewsFileHelp();
        String newsRecordset = null;
        String contentStr = null;
        String title = null;
        String author = null;
        String newsTopicId0 = null;
        String newsTopicId = null;
        String contentFile = null;
        String fileNameStr = "filename";
        String keywords = null;
        String news_source = null;
        String news_source_link = null;
        String publish_date = null;
        String hasImage = null;
        String hasFile = null;

        Vector files_path_add = new Vector();
        Vector files_title_add = new Vector();
        Vector images_path_add = new Vector();
        Vector images_title_add = new Vector();

        // A null newsRS leaves all fields null. Only the directory check further down sets the
        // final return value.
        if (newsRS == null) {
            result = false;
        } else if (newsRS.next()) {

            title = (String) newsRS
                    .getObject("TITLE");

            author = (String) newsRS
                    .getObject("AUTHOR");

            contentFile = (String) newsRS
                    .getObject("CONTENT_FILE");

            keywords = (String) newsRS
                    .getObject("KEYWORD");
            // NEWS_TOPIC_ID may be a numeric type, so it is turned into text with toString, and
            // null becomes an empty string.
            newsTopicId0 = newsRS.getObject(
                    "NEWS_TOPIC_ID") == null ? ""
                    : newsRS.getObject(
                            "NEWS_TOPIC_ID")
                            .toString();

            news_source = newsRS
                    .getObject("NEWS_SOURCE") == null ? ""
                    : (String) newsRS
                            .getObject("NEWS_SOURCE");

            news_source_link = newsRS
                    .getObject("NEWS_SOURCE_LINK") == null ? ""
                    : (String) newsRS
                            .getObject("NEWS_SOURCE_LINK");
            hasImage = (newsRS
                    .getObject("HAS_IMAGE") == null) ? null
                    : (String) newsRS
                            .getObject("HAS_IMAGE");
            hasFile = (newsRS
                    .getObject("HAS_FILE") == null) ? null
                    : (String) newsRS
                            .getObject("HAS_FILE");
            // Only the first ten characters of the stored date's text are kept. A java.sql.Date or
            // Timestamp prints as year, month and day in that leading "yyyy-mm-dd" part, so any
            // time portion is dropped.
            publish_date = (newsRS
                    .getObject("PUBLISH_DATE") == null) ? ""
                    : (newsRS.getObject(
                            "PUBLISH_DATE"))
                            .toString().substring(0, 10);

        }

        // The content is fetched separately by id rather than read from newsRS.
        newsRecordset = mnewsHelp.getContent(NewsId);

        contentStr = newsRecordset;

        // The image query runs only when the record's own HAS_IMAGE flag is "HASIMAGE". Image rows
        // for a record flagged otherwise are ignored.
        if (hasImage != null && hasImage.equals("HASIMAGE")) {
            String path = null;
            String title1 = null;
            imageRS = mnewsImageHelp.findNewsImage(NewsId, "NEWS");
            if (imageRS != null) {
                while (imageRS.next()) {
                    // Column 4 is read as the stored path and column 2 as the title, matching how
                    // the delete helpers read column 4 for the path. A null title becomes "" so
                    // the path and title vectors stay the same length and index-aligned.
                    path = (String) imageRS.getObject(4);
                    title1 = (String) imageRS.getObject(2);
                    images_path_add.add(path);
                    if (title1 == null) {
                        title1 = "";
                    }
                    images_title_add.add(title1);
                }
            }
        }

        // Closing and nulling here ensures the image result set is released before the file query
        // opens another.
        if (imageRS != null)
            imageRS.close(); // Close the resultset
        imageRS = null;

        if (hasFile != null && hasFile.equals("HASFILE")) {
            String path = null;
            String title1 = null;
            fileRS = mnewsFileHelp.findNewsFile(NewsId, "NEWS");
            if (fileRS != null) {
                while (fileRS.next()) {
                    path = (String) fileRS.getObject(4);
                    title1 = (String) fileRS.getObject(2);
                    files_path_add.add(path);
                    if (title1 == null) {
                        title1 = "";
                    }
                    files_title_add.add(title1);
                }
            }
        }
        if (fileRS != null)
            fileRS.close(); // Close the resultset
        fileRS = null;

        newsXmlGenerator mnewsXmlGenerator = new newsXmlGenerator();
        // Both directories are resolved through CssnUtil.getKnowledgeXMLPath from their property
        // keys, and either may come back null.
        String contentFileDir = CssnUtil
                .getKnowledgeXMLPath(nullContentFileDirName);
        String contentRootDir = CssnUtil
                .getKnowledgeXMLPath(nullContentRootDirName);

        // Nothing is written unless both directories are known, so a missing property yields false
        // with no partial file.
        if (contentFileDir != null && contentRootDir != null) {
            mnewsXmlGenerator.setId(NewsId.toString());
            mnewsXmlGenerator.setTitle(title);
            mnewsXmlGenerator.setTopic_id(newsTopicId0);
            mnewsXmlGenerator.setAuthor(author);
            mnewsXmlGenerator.setContent(CssnUtil.myTranslate(contentStr));
            mnewsXmlGenerator.setKeyword(keywords);
            mnewsXmlGenerator.setNews_source(news_source);
            mnewsXmlGenerator.setNews_source_link(news_source_link);
            mnewsXmlGenerator.setPublish_date(publish_date);
            int ii = 0;
            int jj = 0;
            // Images are numbered from 1 in list order, for example "1" and "2" for two images.
            // The number is passed as the image id to the generator.
            for (int i = 0; i < (images_path_add.size()); i++) {
                ii = i + 1;
                newsTopicId = String.valueOf(ii);
                String onePicPath = (String) images_path_add.elementAt(i);
                String onePicTitle = (String) images_title_add.elementAt(i);
                mnewsXmlGenerator.addImage(newsTopicId, onePicPath,
                        onePicTitle);
            }

            // Files get their own numbering, also starting at 1, independent of the image
            // numbering.
            for (int i = 0; i < (files_path_add.size()); i++) {
                jj = i + 1;
                newsTopicId = String.valueOf(jj);
                String oneFilePath = (String) files_path_add.elementAt(i);
                String oneFileTitle = (String) files_title_add.elementAt(i);
                mnewsXmlGenerator.addFile(newsTopicId, oneFilePath,
                        oneFileTitle);
            }

            // The XML goes to the name stored in CONTENT_FILE, inside the NewsXml directory.
            // deleteXmlFile later removes that same name.
            mnewsXmlGenerator.SaveXmlTo(contentFileDir, contentFile);
            // After saving, the record is also added to "FileGroup.xml" in the NewsGroup root
            // directory. Only then is true returned.
            mnewsXmlGenerator.AddToGroup(contentRootDir, "FileGroup.xml");
            result = true;
        } else {
            result = false;
        }

        contentRootDir = null;
        contentFileDir = null;
        mnewsXmlGenerator = null;
        newsRecordset = null;
        return result;
    }

    /**
     * Removes the record's attachment files from disk and their database rows, when flag is
     * "HASFILE". For each row, column 4 is the path under the "NewsFile" directory and column 1 is
     * the row id. A failed disk delete is logged and the row is still removed. The method returns
     * true whenever it finishes.
     */
    private boolean deleteFileFile(Long NewsId, TNewBiz mTNewBiz,
            String flag) throws Exception {
        boolean result = false;
        ResultSet newsfileRS = null;
        NewsFileHelp mNewsFileHelp = new NewsFileHelp();
        if (flag != null && flag.equals("HASFILE")) {
            newsfileRS = mNewsFileHelp.findNewsFile(NewsId, "NEWS");
            // The base directory comes from the "NewsFile" system property, and each stored path
            // is appended to it.
            String f = SystemManager.newInstance().searchProperty("NewsFile");

            if (newsfileRS != null) {
                while (newsfileRS.next()) {
                    // When the property is missing, neither the disk file nor the database row is
                    // removed, yet the method still returns true.
                    if (f != null) {
                        try {
                            // resolveInside throws IOException for a path that canonicalises
                            // outside the base directory. That exception is caught below like any
                            // other failed delete, so such a row is still removed from the table.
                            FileUtil.forceDelete(resolveInside(f, newsfileRS
                                    .getObject(4).toString()));
                        } catch (IOException ie) {
                            XLogger.getLog().trace(this.getClass().getName(),
                                    "deleteFileFile", "file can't delete");
                        }

                        // Column 1 must parse as a Long. A non-numeric value throws
                        // NumberFormatException, which propagates to the caller.
                        mTNewBiz.removeTNewsFile(new Long(newsfileRS
                                .getObject(1).toString()));
                    }
                }
            }
        } else {
            // Any flag other than "HASFILE", including null, counts as nothing to delete, and the
            // method returns true.
            result = true; // have no file to delete
            return result;
        }

        if (newsfileRS != null)
            newsfileRS.close(); // Close the resultset
        newsfileRS = null;
        result = true;
        return result;
    }

    /**
     * Image counterpart of deleteFileFile. It uses the "NewsImage" directory property, "HASIMAGE"
     * as the flag, column 4 as the path and column 1 as the row id to remove through
     * removeTNewsImage. It has the same log-and-continue handling of IOException and the same true
     * result.
     */
    private boolean deleteImageFile(Long NewsId, TNewBiz mTNewBiz,
            String flag) throws Exception {
        boolean result = false;
        ResultSet newsimageRS = null;
        NewsImageHelp mNewsImageHelp = new NewsImageHelp();
        if (flag != null && flag.equals("HASIMAGE")) {
            newsimageRS = mNewsImageHelp.findNewsImage(NewsId, "NEWS");
            String f = SystemManager.newInstance().searchProperty("NewsImage");

            if (newsimageRS != null) {
                while (newsimageRS.next()) {
                    if (f != null) {
                        try {
                            FileUtil.forceDelete(resolveInside(f, newsimageRS
                                    .getObject(4).toString()));
                        } catch (IOException ie) {
                            XLogger.getLog().trace(this.getClass().getName(),
                                    "deleteImageFile", "jpg can't delete");
                        }

                        mTNewBiz.removeTNewsImage(new Long(newsimageRS
                                .getObject(1).toString()));
                    }
                }
            }
        } else {
            result = true; // have no file to delete
            return result;
        }

        if (newsimageRS != null)
            newsimageRS.close(); // Close the resultset
        newsimageRS = null;
        result = true;
        return result;
    }

    /**
     * Deletes every record ticked in "checkbox". For each one it reads the flags, then removes
     * images, files and, for checked records, the published XML, and finally removes the record
     * itself. Attachments are removed before the parent row, while the id still matches their
     * parent reference.
     */
    private IForward deleteNews(Map param, IMapping mapping,
            HttpServletRequest req) throws Exception {
        TNewBiz mTNewBiz = null;
        ResultSet newsRS = null;
        NewsHelp mnewsHelp = new NewsHelp();
        String errorPagestr = "error";
        String errorSectionStr = "news";

        XLogger.getLog().trace(this.getClass().getName(),
                "DeleteNews(,,,)", "DeleteNews begin");
        String[] newsCheckBoxs = req.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);

        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "DeleteNews", "remote interface not found!");
        } else {
            mTNewBiz = home.create();
        }

        String hasImage = null;
        String hasFile = null;
        String checkedFlag = null;

        String contentFile = null;

        // Each id must parse as a Long, and ids are handled in request order.
        for (int i = 0; i < newsCheckBoxs.length; i++) {
            Long NewsId = new Long(newsCheckBoxs[i]);
            newsRS = mnewsHelp.findNews(NewsId, 1, 1);
            if (newsRS != null && newsRS.next()) {

                hasImage = (newsRS
                        .getObject("HAS_IMAGE") == null) ? null
                        : (String) newsRS
                                .getObject("HAS_IMAGE");

                hasFile = (newsRS
                        .getObject("HAS_FILE") == null) ? null
                        : (String) newsRS
                                .getObject("HAS_FILE");

                checkedFlag = (String) newsRS
                        .getObject("CHECKED_FLAG");

                contentFile = (newsRS
                        .getObject("CONTENT_FILE") == null) ? ""
                        : (String) newsRS
                                .getObject("CONTENT_FILE");
            }

            // The flag value is passed on, and deleteImageFile re-checks it before touching
            // anything.
            if (hasImage != null && hasImage.equals("HASIMAGE")) {
                boolean deleteResult = deleteImageFile(NewsId, mTNewBiz,
                        hasImage);
                XLogger.getLog().trace(this.getClass().getName(),
                        "DeleteNews", "delete Image file and table success");
            }

            if (hasFile != null && hasFile.equals("HASFILE")) {
                boolean deleteResult = deleteFileFile(NewsId, mTNewBiz,
                        hasFile);
                XLogger.getLog().trace(
                        this.getClass().getName(),
                        "DeleteNews",
                        "delete newsfile file and table success");
            }

            // Only checked records have an XML file to remove. An unchecked record's CONTENT_FILE
            // name was generated but never written.
            if (checkedFlag != null && checkedFlag.equals("CHECKED")) {
                boolean deleteXmlResult = deleteXmlFile(contentFile);
            }

            // The record row is removed after its dependents. A failure here propagates to
            // perform, and ids already handled stay deleted.
            mTNewBiz.removeTNew(NewsId);
            if (newsRS != null)
                newsRS.close(); // Close the resultset
            newsRS = null;
            XLogger.getLog().trace(this.getClass().getName(),
                    "DeleteNews(,,,)", "Delete News table success");
        }

        String successPageStr = "success";

        XLogger.getLog().trace(this.getClass().getName(),
                "DeleteNews()", " Delete news success");
        mTNewBiz = null;

        if (newsRS != null)
            newsRS.close(); // Close the resultset
        newsRS = null;
        return mapping.getForward(successPageStr);
    }

    /**
     * Deletes one XML file from the "NewsXml" directory. It returns true whenever that directory
     * is known, even if the delete failed or the name fell outside the directory, since both cases
     * raise IOException, which is logged here. It returns false only when the directory cannot be
     * resolved.
     */
    public boolean deleteXmlFile(String xmlFileName) throws Exception {

        boolean result = false;
        String fullName = null;
        String nullContentFileDirName = "NewsXml";
        String contentFileDir = CssnUtil
                .getKnowledgeXMLPath(nullContentFileDirName);
        if (contentFileDir != null) {
            try {
                // The file name is appended directly to the directory string, so the directory
                // value must already end in a separator for the result to land inside it.
                fullName = resolveInside(contentFileDir, xmlFileName);
                FileUtil.forceDelete(fullName);
            } catch (IOException e) {
                XLogger.getLog().trace(this.getClass().getName(),
                        "deleteXmlFile", "xml file can't delete");
            }

            // true means the directory was known, not that a file was removed.
            result = true;
        }
        return result;

    }

    /**
     * Joins baseDir and name by plain concatenation and returns that joined string unchanged, but
     * only after checking that its canonical form lies inside the canonical base. For example,
     * "/data/news/" with "a.xml" passes and yields "/data/news/a.xml". With "../x.xml", the name
     * canonicalises to "/data/x.xml", outside the base, so IOException is thrown.
     */
    private static String resolveInside(String baseDir, String name)
            throws IOException {
        String fullName = new StringBuffer(String.valueOf(baseDir)).append(
                name).toString();
        // An empty base is treated as the working directory "." for the comparison.
        // Canonicalisation resolves "." and ".." segments and symbolic links before the
        // comparison.
        String base = new File(baseDir.length() == 0 ? "." : baseDir)
                .getCanonicalPath();
        String target = new File(fullName).getCanonicalPath();
        // A trailing separator is added so a sibling such as "/data/newsOld" does not pass a
        // prefix test against "/data/news". If the target equals the base exactly, it fails the
        // test because it lacks that separator.
        String prefix = base.endsWith(File.separator) ? base : base
                + File.separator;
        if (!target.startsWith(prefix)) {
            throw new IOException("path outside of base directory");
        }
        return fullName;
    }

    /**
     * Returns the text after the last dot, so "a.tar.gz" gives "gz", "readme" gives "", and "a."
     * gives "". Callers only pass names they have already checked for null.
     */
    private String getExtension(String fileName) throws Exception {
        int iiii = fileName.lastIndexOf(".");
        String extension = "";
        if (iiii >= 0)
            extension = fileName.substring(iiii + 1);
        return extension;
    }

    /**
     * Catch-all handler for perform. It logs the exception and reports it under the fixed key
     * "dbSystemException" in the news section, whatever its actual type.
     */
    private IForward handleOtherException(Exception ex, IMapping mapping,
            HttpServletRequest request) throws StatusNotDefinedException,
            PageNotDefinedException {
        String errorSectionStr = "news";
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                new StringBuffer("NewsAction").append(ex).toString());
        ErrorImpl err = new ErrorImpl(this.getLocale(), errorSectionStr,
                "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", err);
        request.getSession().setAttribute("ERROR", translateErrors(errors));

        return mapping.getForward("error");
    }

    /**
     * Takes every ticked record offline by setting its status to CANCEL. The checked flag and any
     * published XML are left as they are.
     */
    private IForward newsOffline(Map param, IMapping mapping,
            HttpServletRequest req) throws Exception {
        String successPageStr = "success";
        String errorPageStr = "error";
        String errorSectionStr = "news";
        TNewBiz mTNewBiz = null;
        TNewData mTNewData = new TNewData();

        XLogger.getLog().trace(this.getClass().getName(),
                "newsOffline(,,,)", "newsOffline begin");
        String[] newsIds = req.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);

        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)", "remote interface not found!");
        } else {
            mTNewBiz = home.create();
        }

        XLogger.getLog().trace(this.getClass().getName(),
                "newsOffline", "mTNewBiz created success");
        // A single TNewData is reused across ids. Each pass overwrites id and status before the
        // update, so no other field is set on it.
        for (int i = 0; i < newsIds.length; i++) {
            mTNewData.setId(new Long(newsIds[i]));
            mTNewData.setStatus("CANCEL");
            mTNewBiz.updateTNew(mTNewData);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "newsOffline()", " news Offline success");
        mTNewBiz = null;
        mTNewData = null;
        param = null;
        req = null;
        return mapping.getForward("success");
    }

    /**
     * Puts every ticked record online by setting its status to ONLINE. It does not check whether
     * the record was ever checked or its XML written, so this differs from checkNews.
     */
    private IForward newsOnline(Map param, IMapping mapping,
            HttpServletRequest req) throws Exception {
        String successPageStr = "success";
        String errorPageStr = "error";
        String errorSectionStr = "news";
        TNewBiz mTNewBiz = null;
        TNewData mTNewData = new TNewData();

        XLogger.getLog().trace(this.getClass().getName(),
                "newsOnline(,,,)", "newsOnline begin");
        String[] newsIds = req.getParameterValues("checkbox");
        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);

        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)", "remote interface not found!");
        } else {
            mTNewBiz = home.create();
        }

        XLogger.getLog().trace(this.getClass().getName(),
                "newsOnline", "mTNewBiz created success");
        for (int i = 0; i < newsIds.length; i++) {
            mTNewData.setId(new Long(newsIds[i]));
            mTNewData.setStatus("ONLINE");
            mTNewBiz.updateTNew(mTNewData);
        }

        XLogger.getLog().trace(this.getClass().getName(),
                "newsOnline()", " news Online success");
        mTNewBiz = null;
        mTNewData = null;
        param = null;
        req = null;
        return mapping.getForward("success");
    }

    /**
     * Entry point for the action. It sets the action locale from the session, loads the validated
     * parameters, requires an admin user, and chooses the operation from the mapping's validator
     * id. Each typed exception maps to its own message key through OtherException, except
     * RuleNotDefinedException, which uses the "admin" section and the "ERROR" forward, and any
     * remaining exception goes to handleOtherException.
     */
    public IForward perform(IControl control, IMapping mapping,
            HttpServletRequest req, HttpServletResponse res)
            throws IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(),
                "perform(,,,)");
        String successPageStr = "success";
        String errorPageStr = "error";
        String errorSectionStr = "news";
        IForward forward = null;
        String operString = null;
        Map param = null;
        String formName=null;
        String paramName=null;
        // The locale must be set before anything that builds an ErrorImpl, because both error
        // handlers read getLocale.
        this.setLocale((Locale) req.getSession().getAttribute("locale"));
        IErrors errors = new ErrorsImpl();
        try {
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                    new StringBuffer("The validateId is ")
                            .append(validateId).toString());
            // The validated data is the map every operation reads fields and upload slots from.
            // The checkbox-driven operations read ids from the request instead.
            param = this.getValideData().get();
            req.getSession().setAttribute("locale", getLocale());

            int userId = 0;
            // The session attribute "admin" must hold the logged-in user. Without it, no operation
            // runs and the "LOGIN" forward is returned.
            IUser mUser = (IUser) req.getSession().getAttribute("admin");
            if (mUser == null) {
                forward = mapping.getForward("LOGIN");
                return forward;
            }

            // The ids "newsAdd", "newsModify", "newsDelete", "newsCheck", "newsOfflineList" and
            // "newsOnlineList" each map to one private operation, which produces the forward
            // returned here.
            if (validateId.equals("newsAdd")) {
                return addNews(param, mapping, mUser, req);
            } else if (validateId.equals("newsModify")) {
                return updateNews(param, mapping, req);
            } else if (validateId.equals("newsDelete")) {
                return deleteNews(param, mapping, req);
            } else if (validateId.equals("newsCheck")) {
                return checkNews(param, mapping, mUser, req);
            } else if (validateId.equals("newsOfflineList")) {
                return newsOffline(param, mapping, req);
            } else if (validateId.equals("newsOnlineList")) {
                return newsOnline(param, mapping, req);
            }
        } catch (NamingException ex) {
            // Naming lookup failures come mainly from the EJB home lookup in each operation.
            return OtherException(ex, mapping, req, errorSectionStr,
                    "NamingException");
        } catch (ClassCastException ex) {
            return OtherException(ex, mapping, req, errorSectionStr,
                    "ClassCastException");
        } catch (CreateException ex) {
            return OtherException(ex, mapping, req, errorSectionStr,
                    "CreateException");
        } catch (SQLException ex) {
            return OtherException(ex, mapping, req, errorSectionStr, "SQLException");
        } catch (OBJECT_NOT_EXIST ex) {
            // CORBA OBJECT_NOT_EXIST and RMI RemoteException are both reported under the same
            // "RemoteException" key.
            return OtherException(ex, mapping, req, errorSectionStr,
                    "RemoteException");
        } catch (java.rmi.RemoteException ex) {
            return OtherException(ex, mapping, req, errorSectionStr,
                    "RemoteException");
        } catch (FileNotFoundException ex) {
            return OtherException(ex, mapping, req, errorSectionStr,"FilePathException");
        } catch (RuleNotDefinedException ex) {
            // A missing validation rule is reported in the "admin" section, not "news", and sets
            // forward instead of returning, so the exit trace below runs for this case.
            ErrorImpl err = new ErrorImpl(this.getLocale(), "admin",
                    "ruleNotDefinedException");
            IErrors errorss = new ErrorsImpl();
            errorss.add("Error", err);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)",
                    ex);
            req.getSession().setAttribute("ERROR", translateErrors(errorss));
            forward = mapping.getForward("ERROR");
        } catch (Exception e) {
            // This catch comes last, so it only receives exceptions not matched above, for example
            // a NumberFormatException from an id or topic that is not a number.
            return handleOtherException(e, mapping, req);
        }
        // Reached without an earlier return only after the RuleNotDefinedException branch.
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                forward.getURL());
        return forward;
    }

    /**
     * Modifies one record identified by the "id" field. It reloads the stored flags, applies
     * imageOption and fileOption, and removes the published XML if the record was checked. It then
     * writes the new fields with the record reset to UNCHECKED and CANCEL, so it must be checked
     * again to be republished.
     */
    private IForward updateNews(Map param, IMapping mapping,
            HttpServletRequest req) throws Exception {
        String successPageStr = "success";
        String errorPageStr = "error";
        String errorSectionStr = "news";
        TNewData mTNewData = null;
        TNewBiz mTNewBiz = null;
        ResultSet newsModifyRS = null;

        TNewData myNewData = new TNewData();
        NewsHelp mnewsHelp = new NewsHelp();
        String hasImage = null;
        String hasFile = null;
        String checkedFlag = null;

        String contentFile = null;

        String newsTypeStr = null;String newsTitleStr = null;String newsAuthorStr = null;
        String newsKeywordStr = null;Long newsTopicIdLong = null;String newsSourceStr = null;
        String newsSourceLinkStr = null;String newsContentStr = null;Vector files_add = null;Vector images_add = null;
        Long newsId = null;

        XLogger.getLog().trace(this.getClass().getName(),
                "UpdateNews(,,,)", "UpdateNews begin");

        // The id must parse as a Long, and every later lookup and write is keyed on it.
        if (param.get("id") != null) {
            newsId = new Long((String) param.get("id"));
        }

        if (param.get("newsTopic") != null) {
            newsTopicIdLong = new Long((String) param.get("newsTopic"));
        }

        sl = ServiceLocator.getInstance();
        TNewBizHome home = (TNewBizHome) sl.getHome("TNewBiz",
                com.cyvario.cnis.cssn.ejb.news.TNewBizHome.class);
        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "UpdateNews", "remote interface not found!");
            return mapping.getForward(errorPageStr);
        }
        mTNewBiz = home.create();

        // The current HAS_IMAGE, HAS_FILE, CHECKED_FLAG and CONTENT_FILE values are read before
        // any change, since the deletes below depend on them.
        newsModifyRS = mnewsHelp.findNews(newsId, 1, 1);
        if (newsModifyRS != null && newsModifyRS.next()) {

            hasImage = (newsModifyRS
                    .getObject("HAS_IMAGE") == null) ? null
                    : (String) newsModifyRS
                            .getObject("HAS_IMAGE");

            hasFile = (newsModifyRS
                    .getObject("HAS_FILE") == null) ? null
                    : (String) newsModifyRS
                            .getObject("HAS_FILE");

            // The checked flag and content file name are read as text, and later decide whether
            // and which XML file gets removed.
            checkedFlag = newsModifyRS
                    .getObject("CHECKED_FLAG")
                    .toString();
            contentFile = newsModifyRS
                    .getObject("CONTENT_FILE")
                    .toString();

        }

        if (newsModifyRS != null)
            newsModifyRS.close(); // Close the resultset
        newsModifyRS = null;

        // imageOption "delete" removes all existing images. "update" removes them and then adds
        // the ones in picture1..picture5, so it replaces rather than appends. Any other value
        // leaves the images untouched.
        if ("delete".equals((String) param.get("imageOption"))) {
            if (hasImage != null && hasImage.equals("HASIMAGE")) {
                boolean deleteResult = deleteImageFile(newsId, mTNewBiz,
                        hasImage);
                if (deleteResult) {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteImageFile(long id)",
                            " delete image success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteImageFile(long id)",
                            " delete image fail");
                }
            }
        } else if ("update".equals((String) param.get("imageOption"))) {

            // Existing images are removed first, so an "update" with no new slots filled ends with
            // no images.
            if (hasImage != null && hasImage.equals("HASIMAGE")) {
                boolean deleteResult = deleteImageFile(newsId, mTNewBiz,
                        hasImage);
                if (deleteResult) {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteImageFile(long id)",
                            " delete image success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteImageFile(long id)",
                            " delete image fail");
                }
            }
            // The new image records are built from the same parameter map and attached to the
            // existing id.
            images_add = AddImageData(param);

            for (int i = 0; i < images_add.size(); i++) {
                TNewsImageData mTNewsImageData = (TNewsImageData) images_add
                        .elementAt(i);
                mTNewsImageData.setTblId(newsId);
                mTNewBiz.addTNewsImage(mTNewsImageData);
                mTNewsImageData = null;
            }

            XLogger.getLog().trace(this.getClass().getName(),
                    "UpdateNews", "update image success");
        }
        // fileOption follows the same three cases as imageOption, using deleteFileFile and the
        // filename1..filename5 slots.
        if ("delete".equals((String) param.get("fileOption"))) {
            if (hasFile != null && hasFile.equals("HASFILE")) {
                boolean deleteResult = deleteFileFile(newsId, mTNewBiz,
                        hasFile);
                if (deleteResult) {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteFileFile(long id)",
                            " delete file success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteFileFile(long id)",
                            " delete file fail");
                }
            }
        } else if ("update".equals((String) param.get("fileOption"))) {
            if (hasFile != null && hasFile.equals("HASFILE")) {
                boolean deleteResult = deleteFileFile(newsId, mTNewBiz,
                        hasFile);
                if (deleteResult) {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteFileFile(long id)",
                            " delete file success");
                } else {
                    XLogger.getLog().trace(this.getClass().getName(),
                            "deleteFileFile(long id)",
                            " delete file fail");
                }
            }
            files_add = AddFileData(param);
            for (int i = 0; i < files_add.size(); i++) {
                TNewsFileData mTNewsFileData = (TNewsFileData) files_add
                        .elementAt(i);
                mTNewsFileData.setTblId(newsId);
                mTNewBiz.addTNewsFile(mTNewsFileData);
                mTNewsFileData = null;
            }

            XLogger.getLog().trace(this.getClass().getName(),
                    "UpdateNews", "update file success");
        }
        // A checked record's XML file is deleted because the update below marks it UNCHECKED. The
        // record only gets a new XML file when checkNews runs again.
        if (checkedFlag != null && checkedFlag.equals("CHECKED")) {
            boolean deleteXmlResult = deleteXmlFile(contentFile);

            XLogger.getLog().trace(this.getClass().getName(),
                    "UpdateNews", "delete xml file success");
        }
        XLogger
                .getLog()
                .trace(this.getClass().getName(),
                        "UpdateNews(,,,)",
                        "update news table begin");

        if (param.get("newsType") != null) {
            newsTypeStr = (String) param.get("newsType");
        }

        if (param.get("newsTitle") != null) {
            newsTitleStr = (String) param.get("newsTitle");
        }

        if (param.get("newsAuthor") != null) {
            newsAuthorStr = (String) param.get("newsAuthor");
        }

        if (param.get("newsKeyword") != null) {
            newsKeywordStr = (String) param.get("newsKeyword");
        }

        if (param.get("newsSource") != null) {
            newsSourceStr = (String) param.get("newsSource");
        }

        if (param.get("newsSourceLink") != null) {
            newsSourceLinkStr = (String) param.get("newsSourceLink");
        }

        if (param.get("newsContent") != null) {
            newsContentStr = (String) param.get("newsContent");
        }

        XLogger
                .getLog()
                .trace(this.getClass().getName(), "UpdateNews(,,,)",
                        "get page param complete");
        // The update reuses the existing id. The content is encoded with the platform default
        // charset, as in addNews.
        myNewData.setId(newsId);
        myNewData.setTitle(newsTitleStr);
        myNewData.setAuthor(newsAuthorStr);
        myNewData.setKeyword(newsKeywordStr);
        myNewData.setContent(newsContentStr.getBytes());
        myNewData.setNewsTopicId(newsTopicIdLong);
        myNewData.setNewsType(newsTypeStr);
        // Any modification withdraws the record from publication until it is checked again.
        myNewData.setCheckedFlag("UNCHECKED");
        myNewData.setStatus("CANCEL");

        if (newsSourceStr != null) {
            myNewData.setNewsSource(newsSourceStr);
        }

        if (newsSourceLinkStr != null) {
            myNewData.setNewsSourceLink(newsSourceLinkStr);
        }

        // The image flag is only set when imageOption is "delete" or "update". For any other value
        // no HasImage is set on myNewData. In the "update" case images_add was filled above, so
        // its size decides the flag.
        if ("delete".equals((String) param.get("imageOption"))) {
            myNewData.setHasImage("NOIMAGE");
        } else if ("update".equals((String) param.get("imageOption"))) {
            if (images_add.size() > 0) {
                myNewData.setHasImage("HASIMAGE");
            } else
                myNewData.setHasImage("NOIMAGE");
        }
        // Same rule for files: "delete" gives "NOFILE", "update" depends on how many file slots
        // were filled, and any other option sets nothing.
        if ("delete".equals((String) param.get("fileOption"))) {
            myNewData.setHasFile("NOFILE");
        } else if ("update".equals((String) param.get("fileOption"))) {
            if (files_add.size() > 0) {
                myNewData.setHasFile("HASFILE");
            } else
                myNewData.setHasFile("NOFILE");
        }

        // The record update comes last, after attachment rows and XML have been handled, so those
        // steps read the flags as they were before this update.
        mTNewBiz.updateTNew(myNewData);
        XLogger.getLog().trace(this.getClass().getName(),
                "UpdateNews", "update news table success");

        mTNewBiz = null;
        mTNewData = null;
        newsModifyRS = null;
        myNewData = null;

        param = null;
        req = null;
        return mapping.getForward(successPageStr);

    }

}
