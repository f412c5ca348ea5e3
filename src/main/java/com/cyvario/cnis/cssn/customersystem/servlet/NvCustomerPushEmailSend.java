/*
 * Runs a timer-driven job that emails users about replaced standards. init reads
 * sendMailInfo.properties from the classpath and schedules the first run for the configured hour
 * and minute, today or tomorrow, repeating every spaceTime milliseconds. Each run reads the push
 * email log rows and, per row, loads the standard records named by the row's comma-separated
 * content. It builds an HTML mail from fixed CSS, links taken from the properties and a
 * seven-column table, then sends it. A log row is marked through PushDelegate only after its mail
 * was sent. destroy cancels the timer so its thread stops with the servlet.
 */
package com.cyvario.cnis.cssn.customersystem.servlet;

import com.cyvario.cnis.cssn.customersystem.infopush.service.PushDelegate;
import com.cyvario.cnis.cssn.customersystem.infopush.service.PushHelp;
import com.cyvario.cnis.cssn.customersystem.infopush.vo.TrackVo;
import com.cyvario.xbean.util.MailHelp;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class NvCustomerPushEmailSend extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in init and cancelled in destroy; it stays null if reading the properties failed
	 * before it was created.
	 */
	private Timer timer;

	@Override
	public void init() throws ServletException {
		try {
			Properties p = new Properties();
			InputStream is = this.getClass().getClassLoader()
					.getResourceAsStream("sendMailInfo.properties");
			p.load(is);
			is.close();
			int hour = Integer.parseInt((String) p.get("hour"));
			int minute = Integer.parseInt((String) p.get("minute"));
			// Used as the Timer period, so it is a number of milliseconds; for example 86400000
			// repeats once a day.
			int spaceTime = Integer.parseInt((String) p.get("spaceTime"));
			timer = new Timer();
			// 计划任务的执行时间(环境)
			Calendar calEnviron = Calendar.getInstance();
			calEnviron.set(Calendar.HOUR_OF_DAY, hour);
			calEnviron.set(Calendar.MINUTE, minute);
			Date dateSetter = new Date();
			dateSetter = calEnviron.getTime();
			Date nowDateSetter = new Date();
			long intervalEnviron = dateSetter.getTime()
					- nowDateSetter.getTime();
			if (intervalEnviron < 0) {
				calEnviron.add(Calendar.DATE, 1);
				dateSetter = calEnviron.getTime();
				intervalEnviron = dateSetter.getTime() - nowDateSetter.getTime();
			}
			// 计划任务对象
			TimerTask timerTask = new TimerTask() {
				public void run() {
					try {
						sendMail(p);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// schedule with a period is fixed-delay, so a run that starts late pushes every
			// following run later as well.
			timer.schedule(timerTask, intervalEnviron, spaceTime);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.destroy();
	}

	/**
	 * 发送邮件
	 * 
	 * @param p 邮件配置
	 * @throws Exception
	 */
	private final void sendMail(Properties p) throws Exception {
		// 1,查找需要发送的邮件
		PushHelp pushHelp = new PushHelp();
		// Each row is one mail to send: it gives the address, subject, login name, content ids and
		// the ID used to mark the row afterwards.
		ResultSet r = pushHelp.getPushEmailLog();
		while(r.next()){
			String aid = r.getObject("ID").toString();
			// 邮箱
			String imail = r.getString("EMAIL").toString();
			// 邮件标题
			String msilTitle = r.getString("PUSH_TITLE").toString();
			// 邮件内容
			String mailMsg=r.getString("PUSH_CONTENT");
			Collection collection=null;
			if(mailMsg!=null){
				// The content holds record ids separated by commas, e.g. "12,15" gives the two
				// entries "12" and "15"; a null content leaves the collection null.
				String[] ids = mailMsg.split(",");
				collection = new ArrayList<String>();
				for (String id : ids) {
					collection.add(id);
				}
			}
			// 推送内容
			TrackVo vo=new TrackVo();
			vo.setCollection(collection);
			// The lookup may return null, in which case the mail holds only the header row of the
			// table.
			ResultSet result = pushHelp.getEmailInfo(vo);
			// 邮件内容拼装
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			StringBuffer sb = new StringBuffer();
			// 获取页面的css
			String htmlCss = "<style type='text/css'>*{margin:0;padding:0;}html, body, ul, li, h1, h2, h3, h4, h5, h6, fieldset, legend, dl, dt, dd, p, span {padding:0;margin:0;}ul, li {list-style-type:none;}.clear {clear:both;*display:inline;/*IE only*/}a {font-size:12px;font-family:'宋体';text-decoration:none;border:none;}img {display:block;border:none;}input {border:none;}#main_container{}.u0_container{width:755px;height:auto;border:1px solid #000;margin:30px auto 0;background:#F4F4F4;}.left{float:left;}.right{float:right;}.u1_con{padding:8px 40px 12px 10px;border-0bottom:1px solid #000;width:705px;display:table;background:url("
					+ p.get("imgPath").toString()
					+ ") no-repeat;height:85px;}"
					+ ".u1_text span{font-family:Arial;font-size:12px;font-weight:normal;font-style:normal;text-decoration:none;color:#333333;margin:46px 24px 0 0;display:block;}"
					+ ".u1_list li{float:left;margin-top:43px;}.u1_list li a{padding-right:18px;color:#333;font-weight:bolder;}.u2_con,.u3_con,.u4_con{margin:0 18px 0 10px;}"
					+ ".username{line-height:40px;font-size:13px;}.message_title{font-weight:bolder;}.message_tab{margin:28px 0 26px 0;}"
					+ ".message_tab table{border-collapse:collapse;border:1px solid #000}.message_tab td{font-size:13px;border-bottom:1px solid #000; border-right:1px solid #000; }"
					+ ".u3_con{border-bottom:1px solid #000;padding-bottom:12px;font-family: Arial;}.u3_con p,.rule_3,.rule_3_1{font-weight:bolder;font-size:13px;}"
					+ ".u3_con p{line-height:32px;color:#333333;}.rule_3{margin-top:8px;color:#333333;}.rule_3_1{text-indent:2em;color:#333333;}.u4_con{padding:18px 0 24px;}"
					+ ".u4_con p{line-height:30px;font-family:Arial;font-size:13px;font-weight:normal;font-style:normal;text-decoration:none;color:#333333;}</style>";
			// The imgPath property is inserted as the background image URL of the header block.
			sb.append(htmlCss);
			// 获取页面主要内容的标签
			String htmlBody = "<div id='main_container'><div id='u0' class='u0_container'><div class='u1_con'><ul class='u1_list left'><li><a href='"
					+ p.get("orderPath").toString()
					+ "'>我的订单</a></li>"
					+ "<li><a href='"
					+ p.get("TrackingPath").toString()
					+ "'>免费标准跟踪</a></li>"
					+ "<li><a href='"
					+ p.get("userCenterPath").toString()
					+ "'>用户中心</a></li></ul></div>"
					+ "<div class='u2_con'><p class='username'>尊敬的用户"
					+ r.getString("LOGINNAME")
					+ ",您好！</p>"
					+ "<p class='message_title'>您关注的标准于"
					+ sdf.format(new Date())
					+ "有了新的替代标准，详细信息如下：</p>"
					+ "<div class='message_tab'><table width='722' border='0' cellspacing='0' cellpadding='0'>"
					+ "<tr><td width='122' height='20' align='center'>新标准号</td>"
					+ "<td width='100' height='20' align='center'>新标准状态</td>"
					+ "<td width='100' height='20' align='center'>发布时间</td>"
					+ "<td width='100' height='20' align='center'>原标准号</td>"
					+ "<td width='100' height='20' align='center'>原标准状态</td>"
					+ "<td width='100' height='20' align='center'>废止时间</td>"
					+ "<td width='100' height='20' align='center'>推送类型</td></tr>";
			sb.append(htmlBody);
			// 动态填加推送记录
			if(result!=null){
				while (result.next()) {
					// 新标准号
					String N_A100 = result.getString("N_A100") == null ? ""
							: result.getString("N_A100");
					sb.append("<tr><td height='20' align='center'>" + N_A100
							+ "</td>");
					// 新标准状态
					if (result.getString("N_A000") != null&& "D".equals(result.getString("N_A000"))) {
						sb.append("<td height='20' align='center'>作废</td>");
					} else {
						sb.append("<td height='20' align='center'>现行</td>");
					}
					// 发布时间
					String N_A101 = result.getString("N_A101") == null ? ""
							: result.getString("N_A101");
					sb.append("<td height='20' align='center'>" + N_A101
							+ "</td>");
					// 原标准号
					String O_A100 = result.getString("O_A100") == null ? ""
							: result.getString("O_A100");
					sb.append("<td height='20' align='center'>" + O_A100
							+ "</td>");
					// 原标准状态
					if (result.getString("O_A000") != null&& "D".equals(result.getString("O_A000"))) {
						sb.append("<td height='20' align='center'>作废</td>");
					} else {
						sb.append("<td height='20' align='center'>现行</td>");
					}
					// 废止时间
					String O_A206 = result.getString("O_A206") == null ? ""
							: result.getString("O_A206");
					sb.append("<td height='20' align='center'>" + O_A206
							+ "</td>");
					// 类型
					if (result.getString("PUSH_TYPE") != null&& "PUSH".equals(result.getString("PUSH_TYPE").toString())) {
						sb.append("<td height='20' align='center'>跟踪定制</td></tr>");
					} else if (result.getString("PUSH_TYPE") != null&& "BUY".equals(result.getString("PUSH_TYPE").toString())) {
						sb.append("<td height='20' align='center'>已购历史</td></tr>");
					} 
				}
			}
			// 获取尾部
			sb.append("</table><p class='u1_text left'><span>此信为系统邮件，请不要直接回复。</span></p></div></div>");
			sb.append("<div class='u3_con'><p>推送规则：</p><p>1、每日用您关注的标准号，于现有的标准进行对比，如果发现标准出现替代标准会发送邮件通知用户</p><p>2、当您现在关注的标准号已经为作废状态，同时新的替代标准没有出现时会发送邮件通知用户</p><p>3、如果出现新的替代标准，用户可以点击免费标准跟踪添加为我知道信息，我们将会对您新的标准进行对比跟踪。如果需要订购新的标准请点击免费标准跟踪添加订购信息</p></div><div class='u4_con'><p>如果在使用过程中遇到问题，您可以选择以下三种方式解决：</p><p>1、进入免费标准跟踪查看相关跟踪信息;</p><p>2、点击<a href='"
					+ p.get("lxdhPath").toString()
					+ "'>联系电话</a>查询并拨打全国统一服务热线。</p>"
					+ "<p>本邮件内容仅供参考，业务详情如有变动，请以示例网网站公示为准。</p></div></div></div>");

			// 发送的内容
			String sendMailMsg = sb.toString();
			try {
				// Arguments are recipient, HTML body, subject and content type, in that order.
				MailHelp.mailToOne(imail, sendMailMsg, msilTitle,"text/html; charset=utf-8");
				//邮件发送成功后，修改本条记录对应邮件的状态
				PushDelegate pd=PushDelegate.newInstance();
				// Marking runs only after mailToOne returns, and the row is identified by the ID
				// read at the start of this loop pass.
				pd.doUpdatePushLogById(aid);
			} catch (Exception e) {
				// 发送失败时不修改记录状态，继续处理下一条
				e.printStackTrace();
			}
		}
	}

}
