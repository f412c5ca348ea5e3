/*
 * Builds one DOM document whose root holds "images" and "files" child elements, fills it through
 * setters and add methods, writes it to a .xml file and can record it in a group index file.
 * init(rootname) must run before any setter, because the setters write into doc and root.
 * SaveXmlTo sets this.filename, which AddToGroup then uses, so a file is saved before it is added
 * to a group.
 */
package com.cyvario.cnis.cssn.xmlPublish;

import com.cyvario.cnis.cssn.xmlPublish.entity.newsGroupXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.newsGroupXmlManager;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 抽象的Xml生成器
 *
 */
public class abstractXmlGenerator implements IXmlGenerator {

	protected Document doc=null ;
	
	protected Element root=null ;
	
	protected Element ele_images=null ;
	
	protected Element ele_files=null ;

	protected String rootname="";
	
	protected String id="";
	
	protected String topic_id="";
	
	protected String title="";
	
	protected String filename="";
	
	protected String keyword="";
	
	/**
	 * The root name is kept as well, because AddToGroup records it as the entry's type.
	 */
	protected void init(String rootname) {
		this.rootname=rootname;
		doc=XmlUtil.makeEmptyXmlDocument(rootname);
		root=doc.getDocumentElement();
		
		ele_images=XmlUtil.addChildElement(root,"images",doc);
		ele_files=XmlUtil.addChildElement(root,"files",doc);
	}

    public void setId(String id) {
        this.id=id;
        // The id is kept in the field for the group entry and is also written as a root attribute.
        root.setAttribute("id",id);
    }
    
    public void setTopic_id(String topic_id){
        this.topic_id=topic_id;
        root.setAttribute("topic_id",topic_id);
    }

	public void setTitle(String title) {
		// A null or empty title is neither stored nor added to the document.
		if (title!=null && !title.equals("")) {
			this.title=title;
			XmlUtil.addChildElementValue(root,"title",title,doc);
		}
	}

	public void addImage(String id, String pic, String title) {		
		// The title becomes the element's text, while id and pic become attributes under the
		// images element.
		Element ele = XmlUtil.addChildElementValue(ele_images, "image",title,doc);
		ele.setAttribute("id",id);
		ele.setAttribute("pic",pic);		
	}

	public void addFile(String id, String name, String path) {
		Element ele = XmlUtil.addChildElementValue(ele_files, "file",path,doc);
		ele.setAttribute("id",id);
		ele.setAttribute("name",name);
	}

	public String GeneratorXml() {
		try {
			return XmlUtil.writeXmlDocument(doc);
		} catch (Exception e) {
			return "";
		}
	}
	
	public void SaveXmlTo(String savepath,String filename) throws IOException{
		// Drops only the last extension: "report.htm" gives "report" and "a.b.c" gives "a.b". The
		// file is then written as savepath/report.xml.
		int pos=filename.lastIndexOf(".");
		if (pos==-1) this.filename=filename;
		else this.filename=filename.substring(0,filename.lastIndexOf("."));
		
        String ss=GeneratorXml();
        String escaped=ss;
        // Escaped markup inside values is written back as real tags, unless that leaves the file
        // malformed, as a lone less-than sign in a title does. "&amp;nbsp;" becomes &#160;,
        // because XML predefines no nbsp entity.
        ss=ss.replaceAll("&lt;","<");
        ss=ss.replaceAll("&gt;",">");
        ss=ss.replaceAll("&amp;nbsp;","&#160;");
        // The fallback keeps the original escaping and applies only the &#160; replacement.
        if (!XmlUtil.isWellFormed(ss)) ss=escaped.replaceAll("&amp;nbsp;","&#160;");
        // FileWriter writes with the platform default character encoding.
        FileWriter fw=new FileWriter(savepath+"/"+this.filename+".xml");				
        fw.write(ss);
        fw.close();
        fw=null;
        ss=null;
	}
	
	public void AddToGroup(String savePath,String filename) throws FileNotFoundException, IOException{
		// With a blank keyword no group entry is written.
		if (keyword==null || keyword.trim().equals("")) return;
		
		newsGroupXmlManager groupmgr=null;
		newsGroupXmlEntity entity=null;
		try {
			groupmgr=new newsGroupXmlManager(savePath+"/"+filename);
			entity=new newsGroupXmlEntity();
			entity.setId(id);
			entity.setTopicid(topic_id);
			entity.setType(rootname);
			entity.setFilename(this.filename);
			entity.setTitle(title);
			entity.setKeyword(keyword);
			groupmgr.addEntity(entity);
			groupmgr.Save();
			
		} catch (XmlManagerException e) {
			// The manager exception is wrapped in an IOException, with the cause kept, to fit the
			// declared throws clause.
			throw (IOException) new IOException(e.getMessage()).initCause(e);
		} finally {
		    groupmgr=null;
		    entity=null;
		}
		 
	}

}
