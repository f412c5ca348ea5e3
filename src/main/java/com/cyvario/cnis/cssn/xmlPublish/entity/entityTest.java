/*
 * Runs a hand-driven check of the publisher. main calls one routine per content type in a fixed
 * order, and each routine writes a sample record to a path under the shared base directory fname.
 * The eight manager routines share one pattern: open a manager on a type-specific file, fill an
 * entity through its setters, call addEntity, then Save. The three generator routines instead
 * build a document, save it as 123123.xml in a per-type directory, and pass newsgroup.xml under
 * fname to AddToGroup. Any exception propagates out of main and skips the remaining routines.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

public class entityTest {
	
	/**
	 * Paths are built by concatenating this base with a relative path such as about/aboutus.xml,
	 * which relies on its trailing slash.
	 */
	static String fname = "g:/publish/data/" ;
	
	public static void main(String[] args) throws Exception{
		
		// The routines share no state except fname, so their order only decides which ones are
		// skipped when an earlier one throws.
		aboutus_test() ;
		codex_test() ;
		enterprise_test() ;
		knowledge_test() ;
		magazine_test() ;
		member_test() ;
		storeUnit_test() ;
		techLaw_test() ;
		news_test();
		article_test();
		lecture_test();
	}

    public static void aboutus_test() throws Exception {
    	// If aboutus.xml does not exist the constructor still returns, because aboutusXmlManager
    	// ignores FileNotFoundException.
    	aboutusXmlManager Manager = new aboutusXmlManager(fname+"about/aboutus.xml") ;
    	aboutusXmlEntity Entity = new aboutusXmlEntity() ;
    	// The name is the key attribute for this entity, since getKeyName returns "name".
    	Entity.setName("demo");
    	Entity.setInfo("示例门户网（WWW.PORTAL.EXAMPLE）是世界标准服务网(WWW.WSSN.NET) 的中国网站，<br>是国内最早开展标准信息网络服务的网站，她依托示例研究院资料馆丰富的馆藏信息资源和强大的信息采集与加工能力，<br>以互联网为手段，为国内外用户提供及时准确的标准信息服务，是我馆对外服务的一个窗口，是目前中国最有权威性的标准化服务网络平台。具有标准题录数据库查询、质量监督检验检疫法规全文数据库查询等多个栏目。 <br>网站目前正在改版中，真诚地欢迎广大用户提出建议和意见，希望她能成为我们为您提供忠实服务的最得力助手。") ;
    	Entity.setTel("010-55550100");
    	Manager.addEntity(Entity) ;
    	Manager.Save();    	
    	// Clearing the locals only drops the references; no close call is made on the manager.
    	Manager = null ;
    	Entity = null ;
    }
    
    public static void codex_test() throws Exception {
    	codexXmlManager Manager = new codexXmlManager(fname+"codex/codex.xml") ;
    	codexXmlEntity Entity = new codexXmlEntity() ;
    	// Name and classify go into the Attributes map and info into the Fields map, as
    	// codexXmlEntity defines.
    	Entity.setName("药法1") ;
    	Entity.setInfo("示例门户网（WWW.PORTAL.EXAMPLE）是世界标准服务网(WWW.WSSN.NET) 的中国网站，<br>是国内最早开展标准信息网络服务的网站，她依托示例研究院资料馆丰富的馆藏信息资源和强大的信息采集与加工能力，<br>以互联网为手段，为国内外用户提供及时准确的标准信息服务，是我馆对外服务的一个窗口，是目前中国最有权威性的标准化服务网络平台。具有标准题录数据库查询、质量监督检验检疫法规全文数据库查询等多个栏目。 <br>网站目前正在改版中，真诚地欢迎广大用户提出建议和意见，希望她能成为我们为您提供忠实服务的最得力助手。");
    	Entity.setClassify("国内");
    	Manager.addEntity(Entity);
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }

    public static void enterprise_test() throws Exception {
    	enterpriseXmlManager Manager = new enterpriseXmlManager(fname+"enterprise/enterprise.xml") ;
    	enterpriseXmlEntity Entity = new enterpriseXmlEntity() ;
    	
    	// Name is the key; the other setters fill the Fields entries name_cn, name_en, product,
    	// url, info and logo.
    	Entity.setName("企业1") ;
    	Entity.setInfo("示例门户网（WWW.PORTAL.EXAMPLE）是世界标准服务网(WWW.WSSN.NET) 的中国网站，<br>是国内最早开展标准信息网络服务的网站，她依托示例研究院资料馆丰富的馆藏信息资源和强大的信息采集与加工能力，<br>以互联网为手段，为国内外用户提供及时准确的标准信息服务，是我馆对外服务的一个窗口，是目前中国最有权威性的标准化服务网络平台。具有标准题录数据库查询、质量监督检验检疫法规全文数据库查询等多个栏目。 <br>网站目前正在改版中，真诚地欢迎广大用户提出建议和意见，希望她能成为我们为您提供忠实服务的最得力助手。");
    	Entity.setNameCn("企业1") ;
    	Entity.setNameEn("enterprise1") ;
    	Entity.setProduct("不知道") ;
    	Entity.setUrl("http://192.168.16.200") ;
    	Entity.setLogo("/images/logo.gif") ;
    	
    	Manager.addEntity(Entity) ;
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }
    
    public static void knowledge_test() throws Exception {
    	knowledgeXmlManager Manager = new knowledgeXmlManager(fname+"knowledge/knowledge.xml") ;
    	knowledgeXmlEntity Entity = new knowledgeXmlEntity() ;
    
    	// The id "1" is the key attribute and type is a second attribute; question and answer are
    	// stored as fields.
    	Entity.setId("1");
    	Entity.setType("关于标准问题") ;
    	Entity.setQuestion("为什么要有标准呢?");
    	Entity.setAnswer("求求你啦，我真的不知道......救命！！！！") ;
    
    	Manager.addEntity(Entity) ;
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }
    
    public static void magazine_test() throws Exception {
    	// Same open, fill, addEntity, Save pattern, against magazine/magazine.xml.
    	magazineXmlManager Manager = new magazineXmlManager(fname+"magazine/magazine.xml") ;
    	magazineXmlEntity Entity = new magazineXmlEntity() ;
    	
    	Entity.setName("期刊1") ;
    	Entity.setClassify("国内") ;
    	Entity.setInfo("这是一本很好的期刊哦，一定要看哦！");
    	
    	Manager.addEntity(Entity) ;
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }
    
    public static void member_test() throws Exception {
    	// Same pattern again, against member/member.xml.
    	memberXmlManager Manager = new memberXmlManager(fname+"member/member.xml") ;
    	memberXmlEntity Entity = new memberXmlEntity() ;
    	
    	Entity.setName("ISO") ;
    	Entity.setClassify("国际") ;
    	Entity.setInfo("ISO就是国际标准组织，这都不知道？") ;
    	Entity.setNameCn("国际标准组织") ;
    	Entity.setNameEn("I...S...O") ;
    	Entity.setUrl("www.iso.com") ;
    	Entity.setLogo("/images/logo.gif") ;
    	
    	Manager.addEntity(Entity) ;
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }
    
    public static void storeUnit_test() throws Exception {
    	// Same pattern, against storeUnit/storeUnit.xml.
    	storeUnitXmlManager Manager = new storeUnitXmlManager(fname+"storeUnit/storeUnit.xml") ;
    	storeUnitXmlEntity Entity = new storeUnitXmlEntity() ;
    	
    	Entity.setId("1") ;
    	Entity.setSource("ISO") ;
    	Entity.setSourceCn("国际标准组织") ;
    	Entity.setType("标准") ;
    	Entity.setUnitName("示例资料馆") ;
    	Entity.setUnitCode("demo") ;
    	
    	Manager.addEntity(Entity) ;
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }    

    public static void techLaw_test() throws Exception {
    	// Same pattern, against techLaw/techLaw.xml.
    	techLawXmlManager Manager = new techLawXmlManager(fname+"techLaw/techLaw.xml") ;
    	techLawXmlEntity Entity = new techLawXmlEntity() ;
    
    	Entity.setName("技术法规1");
    	Entity.setClassify("国内");
    	Entity.setInfo("这是技术法规，别搞错了。");
    
    	Manager.addEntity(Entity);
    	Manager.Save() ;
    	Manager = null ;
    	Entity = null ;
    }    
   
    /**
     * SaveXmlTo gets the target directory and the file name as separate arguments; here the
     * directory is fname plus "news" with no trailing slash. AddToGroup is called after the save
     * with the base directory itself and newsgroup.xml.
     */
    public static void news_test() throws Exception{ 	
    	newsXmlGenerator news = new newsXmlGenerator();
    	news.setTitle("新闻标题");
    	news.setTopic_id("001");
    	news.setContent("新闻内容");
    	news.addImage("1","itu.gif", "图片标题");
    	news.SaveXmlTo(fname +"news","123123.xml");
    	news.AddToGroup(fname, "newsgroup.xml");
    	news = null ;
    }
    
    public static void article_test() throws Exception{ 	
    	articleXmlGenerator article = new articleXmlGenerator();
    	article.setTitle("article标题");
    	article.setTopic_id("001");
    	article.setContent("article内容");
    	article.addImage("1","itu.gif", "图片标题");
    	article.SaveXmlTo(fname +"article","123123.xml");
    	// The article routine passes the same group file as news, so both calls target
    	// newsgroup.xml in the base directory.
    	article.AddToGroup(fname, "newsgroup.xml");
    	article = null ;
    }
    
    public static void lecture_test() throws Exception{ 	
    	lectureXmlGenerator lecture = new lectureXmlGenerator();
    	lecture.setTitle("lecture标题");
    	lecture.setTopic_id("001");
    	lecture.setContent("lecture内容");
    	lecture.addImage("1","itu.gif", "图片标题");
    	// Each generator writes 123123.xml into its own directory, so the three saved files do not
    	// overwrite each other, while all three AddToGroup calls name the same group file.
    	lecture.SaveXmlTo(fname +"lecture","123123.xml");
    	lecture.AddToGroup(fname, "newsgroup.xml");
    	lecture = null ;
    }
    
}
