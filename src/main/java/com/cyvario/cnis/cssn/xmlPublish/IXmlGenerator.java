package com.cyvario.cnis.cssn.xmlPublish;

import java.io.IOException;

/**
 * Builds one XML document. SaveXmlTo writes it to disk, and AddToGroup records it in a group index
 * file.
 */
public interface IXmlGenerator {

	/**
	 * 生成Xml资料
	 * @return
	 */
    public String GeneratorXml();
    
    /**
     * 保存Xml资料到文档
     * @param savepath
     * @param filename
     * @throws IOException
     */
    public void SaveXmlTo(String savepath,String filename) throws IOException;
    
    /**
     * 加入消息分组
     * @param savePath 路径
     * @param filename 文件名
     * @throws IOException
     */
    public void AddToGroup(String savePath,String filename) throws IOException;
    
}
