/*
 * Plain bean joining two groups of data for a user's collection list. One group holds book edition
 * details: codes, name, ISBN, price, publisher, people, format, dates, counts, image and type. The
 * other holds the collection entry: login name, entity id, names, publisher, publish date, price,
 * and a connection date and type. It has only getters and setters and no equals or hashCode, so
 * two instances with the same values remain distinct objects.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.util.Date;

public class NNVUserMyCollection
{

    // edition
    private String Book_code;

    private String Strandard_code;

    private String CLASS;

    private String Book_name;

    private String Isbn_code;

    /**
     * This price and entiry_price are float primitives, so an unset price reads as 0.0 and cannot
     * be told apart from a real zero.
     */
    private float Price;

    private String Pub_name;

    private String Author;

    private String Editor;

    private String Editro_office;

    private String Format;

    private Date Publish_date;

    /**
     * The int counts (page number, words, store number and Id) default to 0 when they are never
     * set.
     */
    private int Page_num;

    private String Remark;

    private String Name_abbreviation;

    private int Words;

    private int Store_num;

    private String Image_file;

    private String Book_type;

    /**
     * Id and mycollection_id are separate int fields; nothing in this class links them, so each
     * must be set on its own.
     */
    private int Id;

    // nnvusermycollection
    private int mycollection_id;

    private String loginName;

    private String entity_id;

    private String entity_name;

    private String entiry_en_name;

    private String entity_public;

    /**
     * Date fields are stored and returned as the same object the caller passed, with no copy.
     */
    private Date entity_publicDate;

    private float entiry_price;

    private Date connection_date;

    private String connection_type;

    public String getAuthor()
    {
        return Author;
    }

    public void setAuthor(String author)
    {
        Author = author;
    }

    public String getBook_code()
    {
        return Book_code;
    }

    public void setBook_code(String book_code)
    {
        Book_code = book_code;
    }

    public String getBook_name()
    {
        return Book_name;
    }

    public void setBook_name(String book_name)
    {
        Book_name = book_name;
    }

    public String getBook_type()
    {
        return Book_type;
    }

    public void setBook_type(String book_type)
    {
        Book_type = book_type;
    }

    /**
     * The property name stays CLASS under JavaBeans rules because the first two letters are upper
     * case; the setter takes the value as class1.
     */
    public String getCLASS()
    {
        return CLASS;
    }

    public void setCLASS(String class1)
    {
        CLASS = class1;
    }

    public Date getConnection_date()
    {
        return connection_date;
    }

    public void setConnection_date(Date connection_date)
    {
        this.connection_date = connection_date;
    }

    public String getConnection_type()
    {
        return connection_type;
    }

    public void setConnection_type(String connection_type)
    {
        this.connection_type = connection_type;
    }

    public String getEditor()
    {
        return Editor;
    }

    public void setEditor(String editor)
    {
        Editor = editor;
    }

    public String getEditro_office()
    {
        return Editro_office;
    }

    public void setEditro_office(String editro_office)
    {
        Editro_office = editro_office;
    }

    public String getEntiry_en_name()
    {
        return entiry_en_name;
    }

    public void setEntiry_en_name(String entiry_en_name)
    {
        this.entiry_en_name = entiry_en_name;
    }

    public float getEntiry_price()
    {
        return entiry_price;
    }

    public void setEntiry_price(float entiry_price)
    {
        this.entiry_price = entiry_price;
    }

    public String getEntity_id()
    {
        return entity_id;
    }

    public void setEntity_id(String entity_id)
    {
        this.entity_id = entity_id;
    }

    public String getEntity_name()
    {
        return entity_name;
    }

    public void setEntity_name(String entity_name)
    {
        this.entity_name = entity_name;
    }

    public String getEntity_public()
    {
        return entity_public;
    }

    public void setEntity_public(String entity_public)
    {
        this.entity_public = entity_public;
    }

    public Date getEntity_publicDate()
    {
        return entity_publicDate;
    }

    public void setEntity_publicDate(Date entity_publicDate)
    {
        this.entity_publicDate = entity_publicDate;
    }

    public String getFormat()
    {
        return Format;
    }

    public void setFormat(String format)
    {
        Format = format;
    }

    /**
     * Exposes the field Id as the bean property id.
     */
    public int getId()
    {
        return Id;
    }

    public void setId(int id)
    {
        Id = id;
    }

    public String getImage_file()
    {
        return Image_file;
    }

    public void setImage_file(String image_file)
    {
        Image_file = image_file;
    }

    public String getIsbn_code()
    {
        return Isbn_code;
    }

    public void setIsbn_code(String isbn_code)
    {
        Isbn_code = isbn_code;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getName_abbreviation()
    {
        return Name_abbreviation;
    }

    public void setName_abbreviation(String name_abbreviation)
    {
        Name_abbreviation = name_abbreviation;
    }

    public int getPage_num()
    {
        return Page_num;
    }

    public void setPage_num(int page_num)
    {
        Page_num = page_num;
    }

    /**
     * Returns the edition price; the collection entry's own price is read through getEntiry_price.
     */
    public float getPrice()
    {
        return Price;
    }

    public void setPrice(float price)
    {
        Price = price;
    }

    public String getPub_name()
    {
        return Pub_name;
    }

    public void setPub_name(String pub_name)
    {
        Pub_name = pub_name;
    }

    public Date getPublish_date()
    {
        return Publish_date;
    }

    public void setPublish_date(Date publish_date)
    {
        Publish_date = publish_date;
    }

    public String getRemark()
    {
        return Remark;
    }

    public void setRemark(String remark)
    {
        Remark = remark;
    }

    public int getStore_num()
    {
        return Store_num;
    }

    public void setStore_num(int store_num)
    {
        Store_num = store_num;
    }

    public String getStrandard_code()
    {
        return Strandard_code;
    }

    public void setStrandard_code(String strandard_code)
    {
        Strandard_code = strandard_code;
    }

    public int getWords()
    {
        return Words;
    }

    public void setWords(int words)
    {
        Words = words;
    }

    /**
     * The only accessor pair for mycollection_id; without it the field keeps its default of 0.
     */
    public int getMycollection_id()
    {
        return mycollection_id;
    }

    public void setMycollection_id(int mycollection_id)
    {
        this.mycollection_id = mycollection_id;
    }

}
