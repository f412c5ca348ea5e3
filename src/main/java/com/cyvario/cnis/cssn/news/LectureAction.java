/*
 * Processes lecture administration requests. perform checks for an admin user in the session, then
 * picks a handler by the mapping's validator id: add, modify, delete, check (publish) or take
 * offline. Lecture records are handled through the TTopicLectureBiz EJB, and image and file
 * attachment rows through TNewBiz, where each row is tagged with domain "LECTURE" and the lecture
 * id. Checking a lecture writes its XML document with lectureXmlGenerator and registers it in a
 * group file; delete, modify and offline remove that XML again. The HAS_IMAGE and HAS_FILE flags
 * on the lecture row decide whether attachment lookups run at all.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.lecture.TTopicLectureBiz;
import com.cyvario.cnis.cssn.ejb.lecture.TTopicLectureBizHome;
import com.cyvario.cnis.cssn.ejb.lecture.TTopicLectureData;
import com.cyvario.cnis.cssn.ejb.news.TNewBiz;
import com.cyvario.cnis.cssn.ejb.news.TNewBizHome;
import com.cyvario.cnis.cssn.ejb.news.TNewsFileData;
import com.cyvario.cnis.cssn.ejb.news.TNewsImageData;
import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.lectureXmlGenerator;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Date;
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
 * Each request enters through perform, which picks exactly one private handler; the handlers call
 * the attachment helpers and the XML helpers below, and they share no data except the sl field.
 */
public class LectureAction extends XBaseAction 
{
	/**
	 * Holds the ServiceLocator last fetched; every handler reassigns it from
	 * ServiceLocator.getInstance() before its first getHome call, so no handler relies on a value
	 * left by another.
	 */
	private ServiceLocator sl = null;

	/**
	 * Scans the fixed upload slots filename1 to filename5 of the validated form map. Each non-null
	 * slot becomes a TNewsFileData holding the raw name as path, domain "LECTURE", the extension
	 * as type, and the matching fileTitleN or "no title". Example: only filename2="notes.pdf" set,
	 * with no fileTitle2, gives one entry titled "no title" with type "pdf". Gaps between slots
	 * are allowed, and keys past 5 are ignored. tblId is left unset; callers set it once the
	 * lecture id is known.
	 */
	private Vector AddFileData(Map result) throws Exception {
		Vector vec = new Vector();
		TNewsFileData file = null;
		String fileName = null;
		// Number of slots; the keys are 1-based, so slot i is read as i+1.
		int index = 5;
		String domainId = null;
		String type = null;
		for(int i = 0; i < index; i++){
			
			// For i=0 the key is "filename1", and for i=4 it is "filename5".
			fileName = (String)result.get(new StringBuffer("filename").append(i+1).toString());
			if(fileName != null){
				file = new TNewsFileData();
				if(result.get(new StringBuffer("fileTitle").append(i+1).toString()) != null)
					file.setTitle((String)result.get(new StringBuffer("fileTitle").append(i+1).toString()));
				else file.setTitle("no title");
				file.setPath(fileName);
				file.setDomain("LECTURE");
				type = getExtension(fileName);
				file.setType(type);
				vec.add(file);
			}
			file = null;
			fileName = null;
		}
		return vec;
	}

	/**
	 * Does the same as AddFileData for images, reading the keys picture1 to picture5 and
	 * pictureTitle1 to pictureTitle5 and producing TNewsImageData entries tagged "LECTURE" with
	 * their extension as type.
	 */
	private Vector AddImageData(Map result) throws Exception {
		Vector vec = new Vector();
		TNewsImageData img = null;
		String imageName = null;
		int index = 5;
		String domainId = null;
		String type = null;
		for(int i = 0; i < index; i++){
			
			imageName = (String)result.get(new StringBuffer("picture").append(i+1).toString());
			if(imageName != null){
				img = new TNewsImageData();
				if(result.get(new StringBuffer("pictureTitle").append(i+1).toString()) != null)
					img.setTitle((String)result.get(new StringBuffer("pictureTitle").append(i+1).toString()));
				else 
					img.setTitle("no title");
				img.setPath(imageName);
				img.setDomain("LECTURE");
				type = getExtension(imageName);
				img.setType(type);
				vec.add(img);
			}
			img = null;
			imageName = null;
		}
		return vec;
	}

	/**
	 * Logs the exception, then stores a translated error list with one ErrorImpl for the given
	 * module and errorID under the session attribute "ERROR", and returns the mapping's "error"
	 * forward. perform uses this to give each caught exception type its own errorID in the
	 * "lecture" module.
	 */
	private IForward OtherException(Exception _Exception, IMapping mapping, 
                                HttpServletRequest request, String module, String errorID)
	                throws StatusNotDefinedException, PageNotDefinedException{
		
		XLogger.getLog().
			trace(this.getClass().getName(), "perform(,,,)",
			new StringBuffer("enterprise").append(_Exception).toString());
		ErrorImpl error = new ErrorImpl(getLocale(), module, errorID);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		return mapping.getForward("error");	
	}

	/**
	 * Builds and publishes the XML for one lecture. Metadata comes from the first row of rs and
	 * the body from TopicLectureHelp.getContent. Image and file rows are read only when the flags
	 * equal "HASIMAGE" or "HASFILE". If both the XML path and the group path resolve, it fills the
	 * generator, saves the document under content_link, adds it to FileGroup.xml and returns true;
	 * otherwise it writes nothing and returns false. lectureCheck calls it with "LectureXml" and
	 * "LectureGroup".
	 */
	private boolean createXml(Long newsId, String address, String group, ResultSet rs) throws Exception {
		boolean bl= false;
		Long newsId1 = null;
		TNewsImageData newsImage = null;
		TopicLectureHelp article = null;
		NewsImageHelp image = null;
		NewsFileHelp fileS = null;
		ResultSet rs1 = null;
		ResultSet rs2 = null;
		article = new TopicLectureHelp();
		image = new NewsImageHelp();
		fileS = new NewsFileHelp();
		TNewsFileData file = null;
		String imagePath = null;
		String imageTitle = null;
		String filePath = null;
		String fileTitle = null;
		String type = null;
		String title = null;
		String path = null;
		String fileName = null;
		Vector imgPath = new Vector();
		Vector imgTitle = new Vector();
		Vector filPath = new Vector();
		Vector filTitle = new Vector();
		String author = null;
		String authorInfo = null;
		String content = null;
		String keyword = null;
		String topic_id = null;
		String publish_date = null;
		String source_name = null;
		String source_link = null;
		String has_image = null;
		String has_file = null;
		String source_link1 = null;
		String content_link = null;
		String image_path = null;
		String imageNo = null;
		String fileNo = null;
		// Only the first row is used. If rs is null or empty, every field stays null, both flags
		// stay null so no attachments are listed, and the content is still fetched by newsId.
		if(rs != null && rs.next()){
			author = (String)rs.getObject("AUTHOR");
			authorInfo = (String)rs.getObject("AUTHOR_INFO");
			content_link = (String)rs.getObject("CONTENT_LINK");
			keyword = (String)rs.getObject("KEYWORDS");
			// Missing topic id, publish date and source fields become "" rather than null for the
			// generator; author, authorInfo, content_link and keywords can stay null.
			topic_id = (rs.getObject("TOPIC_ID") == null)?"": rs.getObject("TOPIC_ID").toString();
			// Keeps the first ten characters of the value's string form, which is the yyyy-mm-dd
			// part of a java.sql.Date or Timestamp.
			publish_date = (rs.getObject("PUBLISH_DATE"))==null?"":rs.getObject("PUBLISH_DATE").toString().substring(0,10);
			source_name = (rs.getObject("SOURCE_NAME"))==null?"":(String)rs.getObject("SOURCE_NAME");
			source_link = (rs.getObject("SOURCE_LINK"))==null?"":(String)rs.getObject("SOURCE_LINK");
			// A null column leaves the flag null; only the exact text "HASIMAGE" (or "HASFILE"
			// below) enables the attachment lookups.
			has_image = rs.getObject("HAS_IMAGE")==null?null:(String)rs.getObject("HAS_IMAGE");
			has_file = rs.getObject("HAS_FILE")==null?null:(String)rs.getObject("HAS_FILE");
		}
		content = article.getContent(newsId);
		if((has_image != null) && has_image.equals("HASIMAGE")){
			rs2 = null;
			// In these rows, column 4 is read as the stored path and column 2 as the title, and
			// deleteImageFile uses the same path column. Each row appends one value to both
			// vectors, so imgPath and imgTitle stay index-aligned for the numbering loop below.
			rs1 = image.findNewsImage(newsId,"LECTURE");
			if(rs1 != null){
				while(rs1.next()){
					path = rs1.getObject(4).toString();
					title = rs1.getObject(2).toString();
					imgPath.add(path);
					if(title == null) title = "";
					imgTitle.add(title);
				}
			}		
			if (rs1 != null) rs1.close();
			rs1 = null;	
		}
		if (rs2 != null) rs2.close();
		rs2 = null;
		if((has_file != null) && has_file.equals("HASFILE")){
			rs2 = null;
			// Reads file rows with the same column layout as images, filling filPath and filTitle
			// in step.
			rs1 = fileS.findNewsFile(newsId,"LECTURE");
			if(rs1 != null){
				while(rs1.next()){
					path = rs1.getObject(4).toString();
					title = rs1.getObject(2).toString();
					filPath.add(path);
					if(title == null) title = "";
					filTitle.add(title);
				}
			}		
			if (rs1 != null) rs1.close();
			rs1 = null;	
		}	
		if (rs2 != null) rs2.close();
		rs2 = null;
		lectureXmlGenerator lectureXmlGenerator = null;
		lectureXmlGenerator = new lectureXmlGenerator();
		// Both keys are resolved through CssnUtil.getKnowledgeXMLPath; if either is null the whole
		// publish is skipped and false is returned.
		String NewsXmlPath = CssnUtil.getKnowledgeXMLPath(address);
		String NewsGroupPath = CssnUtil.getKnowledgeXMLPath(group);
		if(NewsXmlPath != null && NewsGroupPath != null){
			lectureXmlGenerator.setId(newsId.toString());
			lectureXmlGenerator.setAuthor(author);
			lectureXmlGenerator.setAuthorInfo(authorInfo);
			lectureXmlGenerator.setContent(CssnUtil.myTranslate(content));
			lectureXmlGenerator.setKeyword(keyword);
			lectureXmlGenerator.setTopic_id(topic_id);
			lectureXmlGenerator.setPublish_date(publish_date);
			lectureXmlGenerator.setSource_link(source_link);
			lectureXmlGenerator.setSource_name(source_name);
			// Images are numbered from "1" in row order, so two image rows are added as "1" and
			// "2".
			for(int i = 0; i < imgPath.size(); i++){
				imageNo = String.valueOf(i+1);
				image_path = (String)imgPath.elementAt(i);
				imageTitle = (String)imgTitle.elementAt(i); 
				lectureXmlGenerator.addImage(imageNo,image_path,imageTitle);
			}
	
	
			// Files are numbered separately, also from "1"; image_path is reused here to hold the
			// file path.
			for(int i = 0; i < filPath.size(); i++){
				fileNo = String.valueOf(i+1);
				image_path = (String)filPath.elementAt(i);
				fileTitle = (String)filTitle.elementAt(i);
				lectureXmlGenerator.addFile(fileNo,image_path,fileTitle);
			}
			// The file name is the content link that lectureAdd generated and stored, and
			// deleteXmlFile later deletes the same name under the LectureXml path. The group entry
			// is added only after the save call returns.
			lectureXmlGenerator.SaveXmlTo(NewsXmlPath, content_link);
			lectureXmlGenerator.AddToGroup(NewsGroupPath,"FileGroup.xml");
			bl = true;
		}
		if(rs2 != null) rs2.close();
		rs2 = null;
		if(rs1 != null) rs1.close();
		rs1 = null;
		return bl;
	}

	/**
	 * Runs only when has_file is "HASFILE". It looks up the lecture's "LECTURE" file rows and, for
	 * each row, deletes the disk file and then removes the row by its id in column 1. A disk
	 * delete that throws IOException is only logged, and the row is removed anyway. If the
	 * LectureFile property is missing, neither disk files nor rows are touched. Every path that
	 * completes returns true; lookup and removal errors propagate as exceptions.
	 */
	private boolean deleteFileFile(Long newsId, TNewBiz mTNewBiz, String has_file) throws Exception {
		NewsFileHelp fileS = null;
		ResultSet rs = null;
		if((has_file != null) && has_file.equals("HASFILE")){
			rs = null;
			fileS = new NewsFileHelp();
			rs = fileS.findNewsFile(newsId, "LECTURE");
			String filePath = null;
			// The directory and the stored path in column 4 are joined by plain concatenation,
			// with no separator added between them.
			filePath = SystemManager.newInstance().searchProperty("LectureFile");
			if(rs != null){
				while(rs.next()){
					if(filePath != null) {
						try{
							FileUtil.forceDelete(new StringBuffer(String.valueOf(filePath))
											.append(rs.getObject(4).toString()).toString());
						}catch(IOException e)
						{XLogger.getLog().trace(this.getClass().getName(), "deleteFileFile", "file can't delete");}
						mTNewBiz.removeTNewsFile(new Long(rs.getObject(1).toString()));
					}
				}	
			}
			if(rs != null) rs.close();
			rs = null;
			return true;
		}
		else{return true;}
	}

	/**
	 * Mirrors deleteFileFile for images. It runs only when has_image is "HASIMAGE", uses the
	 * LectureImage directory property, deletes each image from disk (a failure is only logged),
	 * and removes each row by its id in column 1.
	 */
	private boolean deleteImageFile(Long newsId, TNewBiz mTNewBiz, String has_image) throws Exception {
		NewsImageHelp img = null;
		ResultSet rs = null;
		if((has_image != null) && has_image.equals("HASIMAGE")){
			rs = null;
			img = new NewsImageHelp();
			rs = img.findNewsImage(newsId, "LECTURE");
			String imagePath = null;
			imagePath = SystemManager.newInstance().searchProperty("LectureImage");
			if(rs != null){
				while(rs.next()){
					if(imagePath != null){
						try{
							FileUtil.forceDelete(new StringBuffer(String.valueOf(imagePath))
											.append(rs.getObject(4).toString()).toString());
						}catch(IOException e)
						{XLogger.getLog().trace(this.getClass().getName(), "deleteImageFile", "jpg can't delete");}
						mTNewBiz.removeTNewsImage(new Long(rs.getObject(1).toString()));
					}
				}	
			}
			if(rs != null) rs.close();
			rs = null;
			return true;
		}
		else{return true;}
		
	}

	/**
	 * Deletes a published lecture XML by appending the content link to the resolved "LectureXml"
	 * directory, which is the same key createXml writes under. It returns true whenever the
	 * directory resolves, even if the delete failed and was only logged, and false when it does
	 * not resolve.
	 */
	public boolean deleteXmlFile(String content) throws Exception {
		boolean bl= false;
		String xmlPath = null;
		String xmlPathF = null;
		xmlPath = CssnUtil.getKnowledgeXMLPath("LectureXml");
		
		if(xmlPath != null){
			xmlPathF = new StringBuffer(String.valueOf(xmlPath)).append(content).toString();
			try{
				FileUtil.forceDelete(xmlPathF);
			}catch(IOException e)
				{XLogger.getLog().trace(this.getClass().getName(), "deleteXmlFile", "xml file can't delete"); }
			bl = true;
		}
		return bl;
	}

	/**
	 * Returns the text after the last dot. Examples: "slides.v2.ppt" gives "ppt", "README" gives
	 * "", and "archive." gives "". The callers only pass names they have already checked for null.
	 */
	private String getExtension(String fileName) throws Exception {
	
		String extension = "";
		
		int index = -1;

		int i = fileName.lastIndexOf(".");
		
		if (i>=0){
			index = i;
			extension = fileName.substring(index + 1);
		
		}		
		
		return extension;
	}

	/**
	 * Catch-all for perform. It works like OtherException but always reports module "lecture" with
	 * error id "dbSystemException".
	 */
	private IForward handleOtherException(Exception _Exception, IMapping mapping, 
                                HttpServletRequest request)
	                throws StatusNotDefinedException, PageNotDefinedException{
		
		XLogger.getLog().
			trace(this.getClass().getName(), "perform(,,,)",
			new StringBuffer("NewsAction").append(_Exception).toString());
		ErrorImpl error = new ErrorImpl(getLocale(), "lecture", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		return mapping.getForward("error");	
	}

	/**
	 * Creates a lecture in two EJB calls. addTTopicLecture stores the metadata with status
	 * UNCHECKED and returns the new id; a second update then carries only that id and the content
	 * bytes. Image and file rows are then stored with tblId set to that id. The XML file name is
	 * generated and saved as the content link now, although the XML itself is only written later
	 * by lectureCheck.
	 */
	private IForward lectureAdd(Map result, IMapping mapping, IUser user, 
                                    HttpServletRequest request) throws Exception {
		
        Long channelId = null;
        String content = null;
        TTopicLectureData news = new TTopicLectureData();
        Vector img = null;
        Vector vec = null;
        TTopicLectureBiz mTTopicLectureBiz = null;
        TNewBiz mTNewBiz = null;
        String forward = "error";
        CssnUtil tool = new CssnUtil();
        Long newsId = null;
        String id = null;
        long topicId = -1;
        String realPath = null;
        String fileExitPath = null;
        String author = null;
        String authorInfo = null;
        String sourceName = null;
        String sourceLink = null;
        String keywords = null;
        String contentPath = null;
        long articleKind = -1;
        java.sql.Date publishDate = null;
        Date date = null;
        // The registration date is the current time, wrapped as a java.sql.Date.
        java.util.Date date_today = new java.util.Date();
		long begin = date_today.getTime();
		java.sql.Date regDate = new java.sql.Date(begin);

		XLogger.getLog().

        	trace(this.getClass().getName(), "LectureAdd(,,,)", " LectureAdd begin");
        // topicId stays -1 when absent. A non-numeric value throws NumberFormatException, which
        // perform turns into the dbSystemException error.
        if (result.get("topicId") != null) {
            topicId = Long.parseLong((String)result.get("topicId"));
        }
        if (result.get("author") != null) {
            author = (String)result.get("author");
        }
        if (result.get("authorInfo") != null) {
            authorInfo = (String)result.get("authorInfo");
        }

        if (result.get("content") != null) {
            content = (String)result.get("content");
        }
        if (result.get("contentLink") != null) {
            contentPath = (String)result.get("contentLink");
        }
                
        if (result.get("sourceName") != null) {
            sourceName = (String)result.get("sourceName");
        }
        if (result.get("sourceLink") != null) {
            sourceLink = (String)result.get("sourceLink");
        }
        if (result.get("keywords") != null) {
            keywords = (String)result.get("keywords");
        }
        // The form sends publishDate as milliseconds since the epoch, in text form.
        if (result.get("publishDate") != null) {
            long p_date = Long.parseLong((String)result.get("publishDate"));
            publishDate = new java.sql.Date(p_date);
        }
        XLogger.getLog().

        	trace(this.getClass().getName(), "LectureAdd(,,,)", "get page param complete");
        news.setAuthor(author);
        news.setAuthorInfo(authorInfo);
        news.setKeywords(keywords);
        news.setTopicId(topicId);
        
        if(sourceName != null) news.setSourceName(sourceName);
        if(sourceLink != null) news.setSourceLink(sourceLink);
        
        // New lectures always start UNCHECKED; only lectureCheck sets CHECKED.
        news.setStatus("UNCHECKED");
        news.setPublishDate(publishDate);
        news.setRegDate(regDate);
        news.setRegister(user.getAccount().getLoginName());
        NewsFileNamingRule nfnr = new NewsFileNamingRule(); 
        String XMLRootPath = SystemManager.newInstance().searchProperty("LectureXml");        
        // The generated name comes from the LectureXml root and NewsFileNamingRule. createXml uses
        // it as the output file name, and deleteXmlFile uses it to remove that file.
        String str = tool.generateXMLFileName(XMLRootPath,nfnr,"filename","xml");
        news.setContentLink(str);
        XLogger.getLog().
	    	trace(this.getClass().getName(), "LectureAdd()", new StringBuffer("get Lecture FileName= ").append(str).toString());
        news.setLocale(LocaleMap.getLocale((Locale)request.getSession().
						getAttribute("locale"))); 
		

		// The flags record whether any upload slot was filled. createXml, lectureDelete and
		// lectureModify later rely on these flags to decide whether to look up attachment rows.
		img = AddImageData(result);
		vec = AddFileData(result);
		if(img.size() > 0) news.setHasImage("HASIMAGE");
		else news.setHasImage("NOIMAGE");
		
		if(vec.size() > 0) news.setHasFile("HASFILE");
		else news.setHasFile("NOFILE");
		XLogger.getLog().
            trace(this.getClass().getName(), "LectureAdd()", "get file upload complete");
        sl = ServiceLocator.getInstance();
        TTopicLectureBizHome myTHome = (TTopicLectureBizHome)sl.getHome("TTopicLectureBiz", TTopicLectureBizHome.class);
        if(myTHome == null){
            XLogger.getLog().
	            trace(this.getClass().getName(), "LectureAdd()", "remote interface not found!");}
	    else{
	        // The insert must run first, because its returned id is the key for the content update
	        // and for every attachment row below.
	        mTTopicLectureBiz = myTHome.create();
            newsId = mTTopicLectureBiz.addTTopicLecture(news);

			news = null;
			news = new TTopicLectureData();
			news.setId(newsId);
			news.setContent(content.getBytes());
			mTTopicLectureBiz.updateTTopicLecture(news);
			content = null;
			XLogger.getLog()
			.trace(this.getClass().getName(), "LectureAdd()", new StringBuffer("Add lecture table success, NewsId = ").append(newsId).toString());
		}
		// TNewBiz is created only when there is at least one attachment; otherwise both loops
		// below run zero times and never touch it.
		if((img != null && img.size() > 0) || (vec != null && vec.size() > 0)){
	            mTNewBiz = ((TNewBizHome)sl.getHome("TNewBiz", TNewBizHome.class)).create();
		}

			TNewsImageData newsImage = null;
			for(int i = 0; i < img.size(); i++){
				newsImage = (TNewsImageData)img.elementAt(i);
				newsImage.setTblId(newsId);
				mTNewBiz.addTNewsImage(newsImage);
				newsImage = null;	
			}
			XLogger.getLog().
			    trace(this.getClass().getName(), "LectureAdd", "Add lecture Image success");

			TNewsFileData newsFile = null;
			for(int i = 0; i < vec.size(); i++){
				newsFile = (TNewsFileData)vec.elementAt(i);
				newsFile.setTblId(newsId);
				mTNewBiz.addTNewsFile(newsFile);
				newsFile = null;		
			}
			XLogger.getLog().
			    trace(this.getClass().getName(), "LectureAdd", "Add lecture File success");
			mTTopicLectureBiz = null;
			mTNewBiz = null;
			news = null;
			content = null;
			forward = "success"; 
			return mapping.getForward(forward);
	}

	/**
	 * Publishes each lecture whose id appears among the "checkbox" request values. For each id it
	 * loads the row, calls createXml, and only if that returns true marks the lecture CHECKED with
	 * the checker's login name and today's date. The first failure stops the loop with the
	 * "FileNotFoundException" error in module "lecture"; ids handled before it stay CHECKED.
	 */
	private IForward lectureCheck(Map result, IMapping mapping, IUser user, 
                                      HttpServletRequest request) throws Exception {
		
        TTopicLectureBiz mTTopicLectureBiz = null;
        TopicLectureHelp article = null;
        ResultSet rs = null;
        String realPath = null;
        String forward = "error";
        String content = null;

		long begin = new java.util.Date().getTime();
		java.sql.Date date_today = new java.sql.Date(begin);
		String contentPath = null;
        String title = null;
        Long id = null;
		Date date = null;
        String[] num = null;
        XLogger.getLog().

        	trace(this.getClass().getName(), "LectureCheck(,,,)", "LectureCheck begin");
		java.util.Date date_today1 = new java.util.Date();
		long begin1 = date_today1.getTime();
		// A single checkedDate is computed per request and shared by every id checked in it.
		java.sql.Date checkedDate = new java.sql.Date(begin1);
		num = request.getParameterValues("checkbox");

        sl = ServiceLocator.getInstance();
        TTopicLectureBizHome myTHome = (TTopicLectureBizHome)sl.getHome("TTopicLectureBiz", TTopicLectureBizHome.class);
        if(myTHome == null){
        XLogger.getLog().
        	trace(this.getClass().getName(), "LectureCheck(,,,)", "remote interface not found!");}
        else{
            mTTopicLectureBiz = myTHome.create();
        }
             
        XLogger.getLog().
        	trace(this.getClass().getName(), "LectureCheck(,,,)", "mTNewBiz created success");
        article = new TopicLectureHelp();
        String xmlPath = "LectureXml";
		// For each id the XML is written first, and the status changes only after that succeeds,
		// so a lecture is never CHECKED without its XML having been saved.
		for(int i = 0; i < num.length; i++){
			id = new Long(num[i]);
			rs = null;
			rs = article.findLecture(id, 1, 1);
			// createXml reads only the first row of rs and does not close it. It is closed here.
			boolean success = false;
			try{
				success = createXml(id, xmlPath, "LectureGroup", rs);
			}finally{
				if(!success && rs != null) rs.close();
			}
			if(success){
                XLogger.getLog().
            	trace(this.getClass().getName(), "LectureCheck", 
            		new StringBuffer(String.valueOf(String.valueOf(id)))
            		.append(" create xml file success").toString());
				TTopicLectureData news = new TTopicLectureData();
				news.setId(id);
				news.setStatus("CHECKED");
				news.setCheckedDate(checkedDate);
				news.setChecker(user.getAccount().getLoginName());
				mTTopicLectureBiz.updateTTopicLecture(news);
				news = null;
				if(rs != null) rs.close();
				rs = null;
			}
			else{
                XLogger.getLog().
            	trace(this.getClass().getName(), "LectureCheck", 
					new StringBuffer(String.valueOf(String.valueOf(id)))
            		.append(" create xml file fail").toString());
				// Returns from inside the loop, so the remaining ids in this request are not
				// processed.
				ErrorImpl error = new ErrorImpl(getLocale(), "lecture", "FileNotFoundException");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", error);
				request.getSession().setAttribute("ERROR", translateErrors(errors));
				return mapping.getForward("error");	
			}
		}
        XLogger.getLog().
		trace(this.getClass().getName(), "LectureCheck", "LectureCheck check success");
		forward = "success"; 
		mTTopicLectureBiz = null;
		content = null;
		article = null;
		if(rs != null) rs.close();
		rs = null;
		return mapping.getForward(forward);
	}

	/**
	 * Deletes each lecture whose id appears among the "checkbox" values. For each id it reads the
	 * flags, content link and status, removes image and file rows together with their disk files,
	 * deletes the XML only when the status is CHECKED, and then removes the lecture record itself.
	 * Attachments are removed before the record that their tblId points to.
	 */
	private IForward lectureDelete(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		
        TTopicLectureBiz mTTopicLectureBiz = null;
        TNewBiz mTNewBiz = null;
        String forward = "error";
        Long id = null;
        TNewBizHome myHome;
        ResultSet rs = null;
		TopicLectureHelp topic = new TopicLectureHelp();
        XLogger.getLog().

        	trace(this.getClass().getName(), "lectureDelete(,,,)", "lectureDelete begin");
		String[] num = request.getParameterValues("checkbox");

		sl = ServiceLocator.getInstance();
	        TTopicLectureBizHome myTHome = (TTopicLectureBizHome)sl.getHome("TTopicLectureBiz", TTopicLectureBizHome.class);
	        if(myTHome == null){
            XLogger.getLog().
            	trace(this.getClass().getName(), "lectureDelete", "remote interface TArticleBiz not found!");}
			else{
				mTTopicLectureBiz = myTHome.create();
	        }
	        
	        // Both homes are looked up once, before the loop, and reused for every id.
	        myHome = ((TNewBizHome)sl.getHome("TNewBiz", TNewBizHome.class));
	        if(myHome == null){
            XLogger.getLog().
            	trace(this.getClass().getName(), "lectureDelete", "remote interface TNewBiz not found!");}
			else{
				mTNewBiz = myHome.create();
	        }

		String has_image = null;
		String has_file = null;
		String content_link = null;
		String status = null;

			for(int i = 0; i < num.length; i++){
				id = new Long(num[i]);
				rs = null;
				rs = topic.findLecture(id, 1, 1);
				if(rs != null && rs.next()){
					has_image = rs.getObject("HAS_IMAGE")==null?null:(String)rs.getObject("HAS_IMAGE");
					has_file = rs.getObject("HAS_FILE")==null?null:(String)rs.getObject("HAS_FILE");
					content_link = (rs.getObject("CONTENT_LINK"))==null?"":(String)rs.getObject("CONTENT_LINK");
					status = (String)rs.getObject("STATUS");
				}

				if((has_image != null) && has_image.equals("HASIMAGE")){
					deleteImageFile(id, mTNewBiz, has_image);
					XLogger.getLog().
						trace(this.getClass().getName(), "lectureDelete", "delete Image file and table success");}
				if((has_file != null) && has_file.equals("HASFILE")){
					deleteFileFile(id, mTNewBiz, has_file);
					XLogger.getLog().
						trace(this.getClass().getName(), "lectureDelete", "delete file file and table success");}
				// Only CHECKED lectures have had their XML written by createXml, so only those
				// have one to delete. A null content link becomes "".
				if((status != null) && status.equals("CHECKED")){
					deleteXmlFile(content_link);
				}
				mTTopicLectureBiz.removeTTopicLecture(id);
				if(rs != null) rs.close();
				rs = null;
	        }
				// This logs only the last id processed, after the loop has finished.
				XLogger.getLog().
					trace(this.getClass().getName(), "lectureDelete(,,,)", new StringBuffer("Delete id is ").append(id).append(" article table success").toString());		forward = "success";

        XLogger.getLog().
        	trace(this.getClass().getName(), "lectureDelete()", " Delete Article success");
		mTNewBiz = null;
		myHome = null;
		if(rs != null) rs.close();
		rs = null;
		return mapping.getForward(forward);
	}

	/**
	 * Updates one lecture identified by the "id" form value. imageOption and fileOption each act
	 * on their attachment type independently: "delete" removes the existing attachments, "update"
	 * removes them and adds the newly uploaded set, and any other value leaves them alone. If the
	 * lecture was CHECKED, its XML is deleted and the status is set back to UNCHECKED, so it has
	 * to be checked again before it is republished.
	 */
	private IForward lectureModify(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		
		String forward = "error";
		Long id = null;
		TTopicLectureBiz mTTopicLectureBiz = null;
		TTopicLectureData news = new TTopicLectureData();
		String title = null;
		String content = null;
		String publishDate = null;
		long articleKind = -1;
		String author = null;
		String authorInfo = null;
		String auditTime = null;
        String auditor = null;
        String auditorComment = null;
		String register = null;
		String registerTime = null;
		String source = null;
		String detail = null;
        String sourceName = null;
        String sourceLink = null;
		String keywords = null;
		long topicId = -1;
                
		java.sql.Date date = null;
		java.util.Date date_today = null;
		long begin = -1;
		java.sql.Date regDate = null;
		java.sql.Date change = null;
		long begin1 = -1;
		Vector imgVec = null;
		Vector fileVec = null;
		
		String content_link = null;
		String has_image = null;
		String has_file = null;
		String status = null;
		
		XLogger.getLog().

			trace(this.getClass().getName(), "LectureModify(,,,)", "LectureModify begin");
		if (result.get("id") != null) {
			id = new Long((String)result.get("id"));
		}
		
		ResultSet rs = null;
		TopicLectureHelp topic = new TopicLectureHelp();
		rs = null;
		// The current flags, status and link are read before any change, because the attachment
		// helpers and the XML removal act on the stored values, not on the form values.
		rs = topic.findLecture(id, 1, 1);
		if(rs != null && rs.next()){
			has_image = rs.getObject("HAS_IMAGE")==null?null:(String)rs.getObject("HAS_IMAGE");
			has_file = rs.getObject("HAS_FILE")==null?null:(String)rs.getObject("HAS_FILE");
			status = (String)rs.getObject("STATUS");
			content_link = (String)rs.getObject("CONTENT_LINK");
		}
		if(rs != null) rs.close();
		rs = null;
		
		TNewBizHome myHome = null;
		TNewBiz mTNewBiz = null;
		sl = ServiceLocator.getInstance();
        myHome = ((TNewBizHome)sl.getHome("TNewBiz", TNewBizHome.class));
        if(myHome == null){
            XLogger.getLog().
            	trace(this.getClass().getName(), "LectureModify", "remote interface not found!");}
		else{
			mTNewBiz = myHome.create();
		}
		if("delete".equals((String)result.get("imageOption"))){
			if((has_image != null) && has_image.equals("HASIMAGE")){
				if(deleteImageFile(id, mTNewBiz, has_image))
					XLogger.getLog()
					.trace(this.getClass().getName(), "deleteImageFile(long id)", " delete image success");
				else
					XLogger.getLog()
					.trace(this.getClass().getName(), "deleteImageFile(long id)", " delete image fail");
			}
		}
		else{
			// Old attachments are removed before the new ones are added, so "update" replaces the
			// attachment set rather than adding to it.
			if("update".equals((String)result.get("imageOption"))){
				if((has_image != null) && has_image.equals("HASIMAGE")){
					if(deleteImageFile(id, mTNewBiz, has_image))
						XLogger.getLog()
							.trace(this.getClass().getName(), "deleteImageFile(long id)", " delete image success");
					else
						XLogger.getLog()
							.trace(this.getClass().getName(), "deleteImageFile(long id)", " delete image fail");
				}
				imgVec = AddImageData(result);
				TNewsImageData newsImage = null;
				for(int i = 0; i < imgVec.size(); i++){
					newsImage = (TNewsImageData)imgVec.elementAt(i);
					newsImage.setTblId(id);
					mTNewBiz.addTNewsImage(newsImage);
					newsImage = null;
				}
				XLogger.getLog().
				    trace(this.getClass().getName(), "LectureModify", "update image success");
			}
		}
		if("delete".equals((String)result.get("fileOption"))){
			if((has_file != null) && has_file.equals("HASFILE")){
				if(deleteFileFile(id,mTNewBiz, has_file))
					XLogger.getLog()
						.trace(this.getClass().getName(), "deleteFileFile(long id)", " delete file success");
				else
					XLogger.getLog()
						.trace(this.getClass().getName(), "deleteFileFile(long id)", " delete file fail");
			}
		}
		else{
			if("update".equals((String)result.get("fileOption"))){
				if((has_file != null) && has_file.equals("HASFILE")){
					if(deleteFileFile(id,mTNewBiz, has_file))
						XLogger.getLog()
							.trace(this.getClass().getName(), "deleteFileFile(long id)", " delete file success");
					else
						XLogger.getLog()
							.trace(this.getClass().getName(), "deleteFileFile(long id)", " delete file fail");
				}
				fileVec = AddFileData(result);
				TNewsFileData newsFile = null;
				for(int i = 0; i < fileVec.size(); i++){
					newsFile = (TNewsFileData)fileVec.elementAt(i);
					newsFile.setTblId(id);
					mTNewBiz.addTNewsFile(newsFile);
					newsFile = null;		
				}
				XLogger.getLog().
				    trace(this.getClass().getName(), "LectureModify", "update file success");
			}
		}				
		// The published XML is removed before the record is updated; the status reset at the
		// news.setStatus call below keeps the record consistent with that removal.
		if((status != null) && status.equals("CHECKED")){
			deleteXmlFile(content_link);
			XLogger.getLog().
				trace(this.getClass().getName(), "LectureModify", "delete xml file success");}    
	        TTopicLectureBizHome myTHome = (TTopicLectureBizHome)sl.getHome("TTopicLectureBiz", TTopicLectureBizHome.class);
	        if(myTHome == null){
            XLogger.getLog().trace(this.getClass().getName(), "LectureModify", "remote interface not found!");}
    		else{
	    		mTTopicLectureBiz = myTHome.create();
    		}
	    		
        if (result.get("author") != null) {
            author = (String)result.get("author");
        }
        if (result.get("authorInfo") != null) {
            authorInfo = (String)result.get("authorInfo");
        }
        if (result.get("content") != null) {
            content = (String)result.get("content");
        }
                
        if (result.get("sourceName") != null) {
            sourceName = (String)result.get("sourceName");
        }
        if (result.get("sourceLink") != null) {
            sourceLink = (String)result.get("sourceLink");
        }
        if (result.get("keywords") != null) {
            keywords = (String)result.get("keywords");
        }
        date = null;
        if (result.get("publishDate") != null) {
            long p_date = Long.parseLong((String)result.get("publishDate"));
            date = new java.sql.Date(p_date);
        }
        if (result.get("topicId") != null) {
            topicId = Long.parseLong((String)result.get("topicId"));
        }
        XLogger.getLog().
        	trace(this.getClass().getName(), "LectureModify(,,,)", "get page param complete");

    	news.setId(id);
        news.setAuthor(author);
        news.setAuthorInfo(authorInfo);
        news.setContent(content.getBytes());
        news.setKeywords(keywords);
        news.setTopicId(topicId);
        
        if(sourceName != null) news.setSourceName(sourceName);
        if(sourceLink != null) news.setSourceLink(sourceLink);
        
        // Every modification resets the status, whatever the lecture's previous status was.
        news.setStatus("UNCHECKED");
        
		// "delete" stores "", which is neither "HASIMAGE" nor "NOIMAGE"; any value other than
		// "HASIMAGE" still skips the lookups. For "update" the flag follows the new upload count,
		// and imgVec is non-null exactly on that branch. With no option, neither setter runs.
		if("delete".equals((String)result.get("imageOption")))	news.setHasImage("");
		else{
			if("update".equals((String)result.get("imageOption"))){
				if(imgVec.size() > 0)	news.setHasImage("HASIMAGE");
				else news.setHasImage("NOIMAGE");
			}	
		}
		// The file flag follows the same rules, based on fileOption and fileVec.
		if("delete".equals((String)result.get("fileOption")))	news.setHasFile("");
		else{
			if("update".equals((String)result.get("fileOption"))){
				if(fileVec.size() > 0)	news.setHasFile("HASFILE");
				else news.setHasFile("NOFILE");
			}	
		}				

        mTTopicLectureBiz.updateTTopicLecture(news);
        XLogger.getLog().trace(this.getClass().getName(), "LectureModify", "update aritlce table success");
        forward = "success"; 
        news = null;
        mTTopicLectureBiz = null;
        mTNewBiz = null;
        myHome = null;
        if(rs != null) rs.close();
    	rs = null;
		return mapping.getForward(forward);
	}

	/**
	 * Takes each lecture whose id appears among the "checkbox" values offline. It reads the
	 * content link, deletes the XML when the link is not empty and not the literal text "null",
	 * and sets the status to UNCHECKED. Attachments and the record are kept, so the lecture can be
	 * checked and published again.
	 */
	private IForward lectureOffline(Map result, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
		
	    TTopicLectureBiz mTTopicLectureBiz = null;
	    String forward = "error";
	    long begin = -1;
	    java.sql.Date date_today = null;
	    String contentPath = null;
	    Long id = null;
		TopicLectureHelp topic = null;
	    ResultSet rs = null;
	    String has_image = null;
	    String has_file = null;
	    String content_link = null;
	    
	    XLogger.getLog().
	        trace(this.getClass().getName(), "lectureOffline(,,,)", "lectureOffline begin");
		String[] num = request.getParameterValues("checkbox");

	    sl = ServiceLocator.getInstance();
	    TTopicLectureBizHome myTHome = (TTopicLectureBizHome)sl.getHome("TTopicLectureBiz", TTopicLectureBizHome.class);
	    
	    if(myTHome == null){
	        XLogger.getLog().trace(this.getClass().getName(), "lectureOffline(,,,)", "remote interface not found!");}
	    else{
	        mTTopicLectureBiz = myTHome.create();
	    }
	    XLogger.getLog().trace(this.getClass().getName(), "lectureOffline(,,,)", "mTNewBiz created success");
		topic = new TopicLectureHelp();
	   
	    for(int i = 0; i < num.length; i++){
            
	       	id = new Long(num[i]);
	       	rs = null;   
	       	rs = topic.findLecture(id, 1, 1);
			if(rs != null && rs.next()){
			    contentPath = (String)rs.getObject("CONTENT_LINK");
			}
			if(rs != null) rs.close();
		    rs = null;				            
		    // This also catches a link stored as the four-letter text "null", as well as a real
		    // null or an empty value.
		    if(contentPath != null && !contentPath.equals("") && !contentPath.equals("null")){
				deleteXmlFile(contentPath);
			}					    

	        TTopicLectureData topicData = new TTopicLectureData();
	        topicData.setId(id);
	        topicData.setStatus("UNCHECKED");
	        mTTopicLectureBiz.updateTTopicLecture(topicData);
			topicData = null;
	    }
 	
		if(rs != null) rs.close();
		rs = null;
		XLogger.getLog().
		trace(this.getClass().getName(), "LectureCheck", "LectureCheck check success");
		forward = "success";
		mTTopicLectureBiz = null;
		if(rs != null) rs.close();
		rs = null;
		return mapping.getForward(forward);
	}

	/**
	 * Entry point of the action. It sets the locale from the session, fetches the validated form
	 * data, sends requests without an "admin" user in the session to "LOGIN", and dispatches on
	 * the validator id. Each handler, and each catch except RuleNotDefinedException, returns
	 * directly; only that catch assigns forward and reaches the exit log. The specific exceptions
	 * are caught before the final Exception catch, so each one gets its own error id.
	 */
	public IForward perform(IControl control,IMapping mapping,
                      HttpServletRequest request,
                      HttpServletResponse response)
		throws IOException, ServletException ,
			StatusNotDefinedException, PageNotDefinedException{ 
		
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward forward = null;
		Map result = null;
		setLocale((Locale)request.getSession().getAttribute("locale"));

		IErrors error = null;
		error = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId(); 
			XLogger.getLog().
				trace(this.getClass().getName(), "perform(,,,)", 
					new StringBuffer("The validateId is ").append(validateId).toString());
			result = getValideData().get();
			XLogger.getLog().
				trace(this.getClass().getName(), "perform(,,,)", 
					new StringBuffer(" result = ").append(result).toString());
			// The locale is written back to the session, so the handlers' later reads of "locale"
			// see the value set here.
			request.getSession().setAttribute("locale",getLocale());
			IUser user = (IUser)request.getSession().getAttribute("admin");
			if(user == null) 
			{
				return mapping.getForward("LOGIN");
			}
			if(validateId.equals("lectureAdd")){
				return lectureAdd(result, mapping, user, request);
			}
			else if(validateId.equals("lectureModify")){
				return lectureModify(result, mapping, request);
			}
			else if(validateId.equals("lectureDelete")){
				return lectureDelete(result, mapping, request);
			}
			else if(validateId.equals("lectureCheck")){
				return lectureCheck(result, mapping, user, request);
			}
			else if(validateId.equals("lectureOfflineList")){
				return lectureOffline(result, mapping, user, request);
			}
		}catch(NamingException _NamingException){
			return (OtherException(_NamingException, mapping, 
					request, "lecture", "NamingException"));
			
		}catch(ClassCastException _NamingException){
			return (OtherException(_NamingException, mapping, 
					request, "lecture", "ClassCastException"));
			
		}catch(CreateException _CreateException){
			return (OtherException(_CreateException, mapping, 
					request, "lecture", "CreateException"));
			
		}catch(SQLException _SQLException){			
			return (OtherException(_SQLException, mapping, 
					request, "lecture", "SQLException"));
		}catch(OBJECT_NOT_EXIST e){
			return (OtherException(e, mapping, 
					request, "lecture", "RemoteException"));
		}catch(RemoteException _RemoteException){
			return (OtherException(_RemoteException, mapping, 
					request, "lecture", "RemoteException"));
			
		}catch(FileNotFoundException _SystemException){
			// Reported under "FilePathException" rather than under its own class name.
			return (OtherException(_SystemException, mapping, 
					request, "lecture", "FilePathException"));
		}catch(RuleNotDefinedException e){
			// Unlike the other catches, this one uses the "admin" module and the "ERROR" forward,
			// and logs the exception with throwing before storing the error list.
			ErrorImpl error1 = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			IErrors errors = new ErrorsImpl();
			errors.add("Error", error1);
			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			forward = mapping.getForward("ERROR");
		}catch(Exception _Exception){
			return (handleOtherException(_Exception, mapping, request));
		}
		
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());
		return forward;
	}
}
