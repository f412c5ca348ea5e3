/*
 * Abstract record of one file download by an account. It holds who downloaded, when, which file
 * and where it was saved, which literature and electronic entry, the page count and price, and the
 * client IP, UKey id and organization code. It is a plain bean whose fields all use wrapper or
 * reference types, so an unset value reads as null rather than zero.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTNvAccountDownProcInfo implements
    Serializable
{

    // Fields

    private Long id;

    private String loginName;

    private Date downloadDate;

    private String fileName;

    private String savePath;

    private String litertureNo;

    private String litertureType;

    private Long elecId;

    private Long pagenumber;

    private Double price;

    private Long accountId;

    /**
     * downType and subLoginName are left out of the full constructor, so records built with it
     * hold null here until the setters at the end of the class run.
     */
    private String downType;

    private String subLoginName;

    private String IP;

    private String ukeyId;

    private String A104;

    private Integer fileSize;

    private String orgCode;

    // Constructors

    /** default constructor */
    public AbstractTNvAccountDownProcInfo()
    {
    }

    /** full constructor */
    public AbstractTNvAccountDownProcInfo(String loginName,
        Date downloadDate, String fileName, String savePath,
        String litertureNo, String litertureType, Long elecId,
        Long pagenumber, Double price, Long accountId, String IP,
        String ukeyId, String A104, Integer fileSize,String orgCode)
    {
        // Assigns every field except id, downType and subLoginName; values are stored as given,
        // with no null or range checks.
        this.loginName = loginName;
        this.downloadDate = downloadDate;
        this.fileName = fileName;
        this.savePath = savePath;
        this.litertureNo = litertureNo;
        this.litertureType = litertureType;
        this.elecId = elecId;
        this.pagenumber = pagenumber;
        this.price = price;
        this.accountId = accountId;
        this.IP = IP;
        this.ukeyId = ukeyId;
        this.A104 = A104;
        this.fileSize = fileSize;
        this.orgCode = orgCode;
    }

    // Property accessors

    public Long getId()
    {
        return this.id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getLoginName()
    {
        return this.loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public Date getDownloadDate()
    {
        // Returns the stored Date object itself, so a caller that changes it also changes this
        // record.
        return this.downloadDate;
    }

    public void setDownloadDate(Date downloadDate)
    {
        // Keeps the caller's Date instance, not a copy.
        this.downloadDate = downloadDate;
    }

    public String getFileName()
    {
        return this.fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public String getSavePath()
    {
        return this.savePath;
    }

    public void setSavePath(String savePath)
    {
        this.savePath = savePath;
    }

    public String getLitertureNo()
    {
        return this.litertureNo;
    }

    public void setLitertureNo(String litertureNo)
    {
        this.litertureNo = litertureNo;
    }

    public String getLitertureType()
    {
        return this.litertureType;
    }

    public void setLitertureType(String litertureType)
    {
        this.litertureType = litertureType;
    }

    public Long getElecId()
    {
        return this.elecId;
    }

    public void setElecId(Long elecId)
    {
        this.elecId = elecId;
    }

    public Long getPagenumber()
    {
        return this.pagenumber;
    }

    public void setPagenumber(Long pagenumber)
    {
        this.pagenumber = pagenumber;
    }

    public Double getPrice()
    {
        return this.price;
    }

    public void setPrice(Double price)
    {
        this.price = price;
    }

    public Long getAccountId()
    {
        return this.accountId;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    /**
     * Because its first two characters are upper case, JavaBeans introspection keeps the property
     * names A104 and IP as they are instead of lowercasing the first letter.
     */
    public String getA104()
    {
        return A104;
    }

    public void setA104(String a104)
    {
        // The parameter a104 differs in case from the field, so this unqualified assignment
        // targets the field.
        A104 = a104;
    }

    public Integer getFileSize()
    {
        return fileSize;
    }

    public void setFileSize(Integer fileSize)
    {
        this.fileSize = fileSize;
    }

    public String getIP()
    {
        return IP;
    }

    public void setIP(String ip)
    {
        IP = ip;
    }

    public String getOrgCode()
    {
        return orgCode;
    }

    public void setOrgCode(String orgCode)
    {
        this.orgCode = orgCode;
    }

    public String getUkeyId()
    {
        return ukeyId;
    }

    public void setUkeyId(String ukeyId)
    {
        this.ukeyId = ukeyId;
    }

    /**
     * These last two accessor pairs are the only way to fill downType and subLoginName.
     */
    public String getDownType()
    {
		return downType;
	}

	public void setDownType(String downType)
    {
		this.downType = downType;
	}

	public String getSubLoginName()
    {
		return subLoginName;
	}

	public void setSubLoginName(String subLoginName)
    {
		this.subLoginName = subLoginName;
	}

}
