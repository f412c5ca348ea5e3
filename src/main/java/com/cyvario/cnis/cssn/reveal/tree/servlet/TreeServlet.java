/*
 * Answers lazy tree-expansion requests with JSON for the action "getChildren". The objectId of the
 * expanded node is split into a two-letter level prefix and an id, and the prefix chooses which
 * TreeHelp finder supplies the children: TP gives VO, VO gives MA, MA gives FR, and FR and ME both
 * give ME. Each returned row becomes a node whose objectId is the child prefix followed by the row
 * code, so expanding that node routes through this same method.
 */
package com.cyvario.cnis.cssn.reveal.tree.servlet;

import com.cyvario.cnis.cssn.reveal.tree.service.TreeHelp;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.JSONTokener;

/**
 * 创建树并动态刷新展开子树
 */
public class TreeServlet extends HttpServlet {
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws JSONException, IOException, ServletException {
		//定义actio,data
		String action = request.getParameter("action");
		// data must be JSON text holding a "node" object with a string objectId; anything else
		// fails with a JSONException or a cast error, both of which reach the catches below.
		String data = request.getParameter("data");
		try{
			//动态获取节点信息
			if ("getChildren".equalsIgnoreCase(action)) {				
				String gnmkxh = null;	//元数据的ID
				String gnmc = null;	//功能名称
				String parentLevel = "";	//当前节点对应的父节点的类型（TP,VO,MA,FR,ME）
				String level = "";	//标识符
				// isFolder changes only for ME rows, so every VO, MA and FR child is a folder with
				// no checkbox.
				boolean isFolder = true;
				Object[] obj = null; //返回查询的二维数组
				List ls = null;  //返回结果集
				JSONArray result = new JSONArray();
				JSONTokener jsonTokener = new JSONTokener(data);//得到节点信息
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				JSONObject parentNodeObject = (JSONObject) jsonObject.get("node");
				String parentObjectId = parentNodeObject.getString("objectId");//得到展开的节点的ID信息
				// For example, "MA12" gives parentLevel "MA" and parentId "12", so
				// find_frame("12") runs and the children get the "FR" prefix; an objectId shorter
				// than two characters throws and ends in ServletException.
				String parentId = parentObjectId.substring(2);//获得节点的ID
				parentLevel = parentObjectId.substring(0, 2);
								
				TreeHelp service = new TreeHelp();
				if ("TP".equals(parentLevel)) {			//树的根节点，查询所有职业大类，创建第一级节点
					level = "VO";		//当前节点对应的子节点为职业大类
					ls = service.find_vocation();
				}
				if ("VO".equals(parentLevel)) {			//展开第一级节点，查询点击节点对应的主题栏目
					level = "MA";
					ls = service.find_main(parentId);
				}
				if ("MA".equals(parentLevel)) {			//展开第二级主题栏目
					level = "FR";
					ls = service.find_frame(parentId);
				}
				if ("FR".equals(parentLevel)) {			//展开第三级元数据
					level = "ME";
					ls = service.find_metadata(parentId, "FR");
				}
				if ("ME".equals(parentLevel)) {			//展开元数据的子节点
					level = "ME";
					ls = service.find_metadata(parentId, "ME");
				}
				// An unknown prefix leaves ls null, so an empty array is written.
				if (ls != null && !ls.isEmpty()) {
					for (int i = 0; i < ls.size(); i++) {
						obj = (Object[]) ls.get(i);
						// A null code becomes "", and the child's objectId is then the prefix
						// alone.
						gnmkxh = obj[0] == null? "" : obj[0].toString(); 
						gnmc = obj[1]== null? "" : obj[1].toString();
						if("ME".equals(level)){		//如果是元数据信息，判断其有无子节点

							// Only the exact value "Y" makes a folder; null or any other value
							// gives a leaf.
							if(obj[2] != null && "Y".equals(obj[2].toString())){
								isFolder = true;
							}else{
								isFolder = false;
							}
							
						}
						JSONObject jsonGnmkObject = new JSONObject();
						jsonGnmkObject.put("objectId", level + gnmkxh);//把功能模块信息转化成json格式
						if (isFolder == true) {	//如果是目录，不添加复选框
							jsonGnmkObject.put("title", gnmc);
						}else{
							// The checkbox value repeats the objectId, for example "ME" plus "A01"
							// gives 'MEA01'.
							jsonGnmkObject.put("title", "<input type='checkbox' name='chk' value='" + level + gnmkxh +"'>"+gnmc);
						}					
						jsonGnmkObject.put("isFolder", isFolder);			
						result.put(jsonGnmkObject);				
					}
				}
				// An empty array is written when there are no rows. A failure in TreeHelp goes to
				// the catch below.
				response.setContentType("text/json; charset=utf-8");  
				PrintWriter out = response.getWriter(); 
				out.write(result.toString());
			}
		
		}catch (JSONException e) {
			e.printStackTrace();
			// The original trace is printed; the new exception has no message or cause.
			throw new JSONException();
		}catch (IOException el) {
			el.printStackTrace();
			throw new IOException();
		} catch (Exception ell) {
			ell.printStackTrace();
			throw new ServletException();
		}
	}
}
