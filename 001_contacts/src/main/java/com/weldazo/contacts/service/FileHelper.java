package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.log.service.LogController;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * this class used to read contacts from file and write contacts to file
 * class is also used for fileparsing
 */
public class FileHelper
{
	private String m_strFileName;
	
	/**
	 * constructor
	 * @param strFileName
	 */
	public FileHelper(String strFileName)
	{
		this.m_strFileName = strFileName;
	}

	/**
	 * @return 	 
	 * @throws Exception 
	 * @algorithm
	 * read from the excel file and validate the number of fields (max 2 fields are required)
	 * and phone number .
	 * Create a new Contact Object and Add this to the number lstcontactlist owhich will be 
	 * returned to the function invoker
	 *  
	 */
	public List readFromFile() throws Exception
	{
		//Note : Input file must have only name and number in the above said order
		// only 2 columns are allowed : 1st name and 2nd number
		//Validate number
		
		BufferedReader br = new BufferedReader( new FileReader(m_strFileName) );
		String line;
		List lstContactList = new ArrayList();
		Contact data = null;
		String [] fields = null;
		
		
		while ( (line = br.readLine()) != null)
		{
			// Each line is split on commas. Only lines with exactly two fields are considered, and
			// other lines are skipped without notice.
			String[] strFields = StringUtilities.split(line,",");
			
			fields = new String [strFields.length];
			int k=0;
			boolean numValid=true;
			
			//Validate number
			if(strFields.length == 2)
			{	
				String number = strFields[1].trim();
				
				for(int z=0;z<number.length(); z++)
				{	
					char ch = number.charAt(z);
					LogController.getLogController();
					LogController.addLogMsg("debug",
							"info",this.getClass().getName() + ":" + 
							""+ch);
								
					// The number may contain only digits, '*', '#' and '+'. For example, "+12*3#"
					// is accepted and "12-34" is skipped.
					if( !Character.isDigit(ch) && !(""+ch).equals("*") && !(""+ch).equals("#") && !(""+ch).equals("+") ) 
					{
						numValid = false;
						LogController.getLogController();
						LogController.addLogMsg("debug",
								"info",this.getClass().getName() + ":" + 
								""+numValid);
								
						break;
					}
					
				}
				
				// lines with an invalid number are skipped
				if(numValid)
				{
					// if strFields.length > 2 then stop reading
					if(strFields.length > 2)
					{
						lstContactList = null;
						br.close();
						return lstContactList;
					}
					//Otherwise read the line
					  
					for(int j=0;j<strFields.length;j++)
					{
						strFields[j] = strFields[j].trim();
						fields[k] = new String(strFields[j]);
						// For a quoted field, only the text between the first and last quote is
						// kept. For example, "Ann" in quotes gives Ann.
						if (fields[k].indexOf('\"')!= -1 ) 
						{
							fields[k] = fields[k].substring(fields[k].indexOf('\"')+1, fields[k].lastIndexOf('\"') );
						}
						else
						{
							fields[k] = new String(strFields[j]);
						}
						k++;
					}
				
			
				//Finally add it to the list
					if(lstContactList != null && fields.length >= 2)
					{
						// The first field is the name and the second is the number, matching the
						// order written by writeToFile.
						data = new Contact(fields[0], fields[1]);
						lstContactList.add(data);
						continue;
					}
					br.close();
					return lstContactList;
				}
			}
		}
		
		br.close();
		return lstContactList;
	}

	/**
	 * @param lstDataList
	 * @throws Exception  
	 * @algorithm
	 * write the List into the  excel format
	 *
	 */
	public void writeToFile(List lstDataList) throws Exception
	{
		// An existing file is overwritten, not appended to.
		FileWriter fw = new FileWriter(m_strFileName, false);
		
		StringBuffer sb = new StringBuffer();
		Contact data = null;
		
		for(int i = 0; i < lstDataList.size(); i++)
		{
		data = (Contact)lstDataList.get(i);
		// The name is quoted and the number is not, with CRLF line ends. For example, Ann with 123
		// is written as "Ann",123.
		sb.append("\"");
		sb.append(data.getName()).append("\"").append(",");
		sb.append(data.getPhone1()).append('\r').append('\n');
	    fw.write(sb.toString());
	    sb.delete(0, sb.length());
	    
		}
			
		fw.close();
	}
}
