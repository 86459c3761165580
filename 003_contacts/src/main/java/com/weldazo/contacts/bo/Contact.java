/*
 * Represents one phonebook or call-log entry as string fields. Name, number and book type are also
 * kept in a three-element list, and getName, getNumber, getBookType and getData read that list.
 * Each constructor fills a different set of fields. The index-based and full-detail constructors
 * also assign an ID from a static counter shared by all instances, and the index-based one splits
 * time and duration text out of the name. Setters change only the plain fields, except setName,
 * which also updates the list.
 */
package com.weldazo.contacts.bo;

import java.util.ArrayList;

public class Contact
{
	private String m_strName="";
	/**
	 * Static, so it counts across all Contact objects built by the two ID-assigning constructors;
	 * nothing in this class resets it.
	 */
	private static int m_nstCount=0;
	private String m_strEmail="";
	private String m_strPhone1="";
	private String m_strPhone2="";
	private String m_strMobile="";
	private String m_strRemarks="";
	private String m_strBookType="";
	private String m_strAddrType="";
	private String m_strId="";
	private String m_strIndex="0";
	
	
	private String m_strDuration="";
	private String m_strCallType="";
	private String m_strTime="";
	
	// Holds name, number and book type, in that order
	ArrayList<String> name_value = new ArrayList<String>();

	/**
	 * Leaves the list empty, so getName, getNumber, getBookType and getData throw
	 * IndexOutOfBoundsException on such an instance, and setName skips the list.
	 */
	public Contact()
	{
	}

	public Contact(String strName, String strNumber, String strBookType)
	{
		name_value.clear();
		name_value.add(strName);
		name_value.add(strNumber);
		name_value.add(strBookType);
		m_strName=strName;
		m_strPhone1=strNumber;
		m_strBookType=strBookType;
		if(strNumber!=null)
		{
			// "145" for numbers with a '+' prefix, "129" otherwise
			if(strNumber.startsWith("+"))
			{
				m_strAddrType="145";
			}
			else
			{
				m_strAddrType="129";
			}
		}
	}
	
	/**
	 * Name and number go only into the list, so getTelName and getPhone1 stay empty. m_strBookType
	 * stays empty too, so inSim returns false even though getBookType returns "SM".
	 */
	public Contact(String strName, String strNumber,String callType,String time)
	{
		name_value.clear();
		name_value.add(strName);
		name_value.add(strNumber);
		name_value.add("SM");
		m_strCallType=callType;
		m_strTime=time;
	}
	
	/**
	 * A null number throws NullPointerException at startsWith here, unlike the three-argument
	 * constructor, which checks for null first.
	 */
	public Contact(String strName, String strNumber)
	{
		name_value.clear();
		
		name_value.add(strName);
		name_value.add(strNumber);
		name_value.add("SM");
		if(strNumber.startsWith("+"))
		{
			m_strAddrType="145";
		}
		else
		{
			m_strAddrType="129";
		}
	}
	
	public Contact(String strIndex, String strNumber, String strType, String strName, String strBookType)
	{
		name_value.clear();
		name_value.add(strName);
		name_value.add(strNumber);
		name_value.add(strBookType);
		m_strName=strName;
		m_strPhone1=strNumber;
		m_strIndex=strIndex;
		m_strAddrType=strType;
		m_strBookType=strBookType ;
		// With two contacts already counted, this one gets 3, so book type "SM" gives ID "SM3".
		m_nstCount++;
		// ID is the book type followed by a running count
		m_strId=strBookType + String.valueOf(m_nstCount);
		// The name may carry "Time:" and "Duration:" parts
		int time_index = m_strName.indexOf("Time:");
		int duration_index = m_strName.indexOf("Duration:");
		// Example: for the name "Bob Time: 10:05 Duration: 30", time_index is 4 and duration_index
		// is 16. substring(9, 15) trims to "10:05" and substring(25) trims to "30".
		if(time_index >= 0) 
		{
			if(duration_index >= 0) 
			{
				m_strTime = m_strName.substring(time_index+5,duration_index-1).trim();
			} else
			{
				m_strTime = m_strName.substring(time_index+5).trim();
			}
		} else
		{
			m_strTime = "";
		}
		if(duration_index >= 0)
		{
			m_strDuration = m_strName.substring(duration_index+9).trim();
		} else
		{
			m_strDuration = "";
		}
	}
	
	public Contact(String strName, String strEmail, String strPhone1, String strPhone2, String strBookType, 
		String strMobile, String strRemarks, String strIndex, String strAddrType)
	{
		name_value.clear();
		name_value.add(strName);
		name_value.add(strPhone1);
		name_value.add(strBookType);
		m_strName=strName;
		m_strPhone1=strPhone1;
		m_strEmail=strEmail;
		m_strPhone2=strPhone2;
		m_strMobile=strMobile;
		m_strRemarks=strRemarks;
		m_strBookType=strBookType ;
		m_nstCount++;
		// ID is the book type followed by a running count
		m_strId=strBookType + String.valueOf(m_nstCount);
		m_strIndex=strIndex;
		// A non-empty caller value wins; otherwise the type comes from the prefix of strPhone1,
		// which must then be non-null.
		if( (strAddrType != null) && (!strAddrType.equals("")) )
		{
			m_strAddrType = strAddrType;
		} else if(strPhone1.startsWith("+"))
		{
			m_strAddrType="145";
		}
		else
		{
			m_strAddrType="129";
		} 

	}
	
	/**
	 * Copies the ID as is without touching the shared counter; the source must have a filled list,
	 * because its getters read it.
	 */
	public Contact(Contact source)
	{
		name_value.clear();
		name_value.add(source.getName());
		name_value.add(source.getNumber());
		name_value.add(source.getBookType());
		m_strName=source.m_strName;
		m_strPhone1=source.m_strPhone1;
		m_strEmail=source.m_strEmail;
		m_strPhone2=source.m_strPhone2;
		m_strMobile=source.m_strMobile;
		m_strRemarks=source.m_strRemarks;
		m_strBookType=source.m_strBookType;
		m_strId=source.m_strId;
		m_strIndex=source.m_strIndex;
		m_strAddrType=source.m_strAddrType;
		m_strDuration=source.m_strDuration;
		m_strCallType=source.m_strCallType;
		m_strTime=source.m_strTime;
	}
	
	public String getName()
	{
		return name_value.get(0);
	}
	
	public String getNumber()
	{
		return name_value.get(1);
	}
	
	public String getEmail()
	{
		return m_strEmail;
	}
	
	public String getPhone1()
	{
		return this.m_strPhone1;
	}
	
	public void setPhone1(String phone1){
		this.m_strPhone1=phone1;
		System.out.println("Contact.setPhone1()"+phone1);
	}
	
	public String getPhone2()
	{
		return m_strPhone2;
	}
	
	public String getMobile()
	{
		return m_strMobile;
	}
	
	public String getRemark()
	{
		return m_strRemarks;
	}
	
	/**
	 * setToSim and setToUT do not change this list entry; inSim, inUT and inAll test m_strBookType
	 * instead.
	 */
	public String getBookType()
	{
		return name_value.get(2);
	}
	
	public String getIndex()
	{
		return m_strIndex;
	}
	
	public String getId()
	{
		return m_strId;
	}
	
	public void setId(String strId)
	{
		m_strId = strId;
	}
	
	public void setIndex(String strIndex)
	{
		m_strIndex=strIndex;
	}
	
	public void setName(String strName) 
	{
		this.m_strName = strName;
		if(!name_value.isEmpty())
		{
			name_value.set(0, strName);
		}
	}
	
	public String getAddrType()
	{
		return m_strAddrType;
	}
	
	public void setAddrType(String strAddr)
	{
		m_strAddrType=strAddr;
	}
	
	public boolean inSim()
	{
		return m_strBookType.equalsIgnoreCase("SM");
	}
	
	public boolean inUT()
	{
		return m_strBookType.equalsIgnoreCase("ME");
	}
	
	public boolean inAll()
	{
		return m_strBookType.equalsIgnoreCase("All");
	}
	
	public void setToSim()
	{
		m_strBookType="SM" ;
	}
	
	public void setToUT()
	{
		m_strBookType="ME";
	}
	
	public String getCallType()
	{
		return m_strCallType;
	}
	
	public String getTime()
	{
		return m_strTime;
	}
	
	/**
	 * col 0 is the name, 1 the number and 2 the book type; any other value throws
	 * IndexOutOfBoundsException.
	 */
	public String getData(int col)
	{
		return name_value.get(col);
	}
	
	public String getDuration()
	{
		return m_strDuration;
	}

	public String getTelName(){
		return this.m_strName;
	}
	
	public void setM_strTime(String time){
		this.m_strTime=time;
	}
	
	public void setM_strDuration(String duration){
		this.m_strDuration=duration;
	}
}
