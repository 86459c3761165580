/*
 * Imports contacts from a comma-separated text file and writes contacts back to a file in the same
 * format. readFromFile accepts only lines with exactly two fields whose second field holds a
 * non-empty number made of digits, '*', '#' or '+'. It removes quotes around fields and tags each
 * contact with the given storage book type. writeToFile overwrites the file with one quoted name
 * and a number on each line.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileHelper
{
    private String m_strFileName;
    /**
     * This list is an instance field, so a second readFromFile on the same helper appends to the
     * list the first call returned.
     */
    List<Contact> lstContactList=new ArrayList<Contact>();

    public FileHelper(String strFileName)
    {
        m_strFileName = strFileName;
    }
        
    public List readFromFile(String strStorageBookType) throws IOException
    {
        BufferedReader br = new BufferedReader(new FileReader(m_strFileName));        
        String line = null;
        Contact data = null;
        String[] fields = null;
        String[] temp = null;
    try
    {
    while((line = br.readLine()) != null)
    {
    	// Lines that do not split into exactly two fields are skipped without an error.
    	temp = StringUtilities.split(line,",");
        fields = new String[temp.length];
        int k=0;
        boolean numValid=true;
        // only lines of the form name,number are imported
        if(temp.length==2)
        {
        String number=temp[1].trim();
        // Example: " +44*12#" trims to "+44*12#" and passes; "12-34" fails at '-' and the line is
        // skipped.
        for(int z=0;z<number.length();z++){
            char ch=number.charAt(z);
            System.out.println(""+ch);
            if(!(Character.isDigit(ch)) && !((""+ch).equals("*")) && !((""+ch).equals("#")) && !((""+ch).equals("+")))
            {
                numValid=false;
                System.out.println(""+numValid);
                break;
            }            
        }
        if(numValid && number.length()>0){
            if(temp.length>2)
            {
                lstContactList=null;
                break;
            }
        for (int j=0;j<temp.length;j++)
        {
        	temp[j] = temp[j].trim();
            fields[k]=new String(temp[j]);

            // Text between the first and last double quote is kept, so "Ann" becomes Ann.
            if(fields[k].indexOf('\"')!=-1)
            {
                fields[k]=fields[k].substring(fields[k].indexOf('\"')+1,fields[k].lastIndexOf('\"'));
            }
            else
            {
                fields[k]= new String(temp[j]);
                
            }       
            
            k++;
        }
        if(lstContactList != null && fields.length >= 2) {
        	// Field 0 comes first and field 1 second, matching the name,number order of the file.
        	data = new Contact(fields[0],fields[1],strStorageBookType);        	
        	lstContactList.add(data);
        } else {
        	break;
        }        
        
    
    }
        }
    }
    }
    finally
    {
    br.close();
    }
    return lstContactList;
    }
    public void writeToFile(List lstDataList) throws IOException
    {    	
        System.out.println("FileHelper.writeToFile()"+m_strFileName);
        // The file is opened with append set to false, so earlier contents are replaced.
        FileWriter fw = new FileWriter(m_strFileName,false);
        StringBuffer sb = new StringBuffer();
        Contact data = null;
        for(int i=0;i<lstDataList.size();i++) {
        	data =(Contact)lstDataList.get(i);
        	System.out.println("FileHelper.writeToFile()"+data.getNumber());
			sb.append("\"");
			sb.append(data.getName()).append("\"").append(",");
			// Each line ends with CR LF, giving "Ann",555 for a contact named Ann with number 555.
			sb.append(data.getNumber()).append('\r').append('\n');
    	fw.write(sb.toString());		
    	sb.delete(0,sb.length());
        }
        fw.close();
    }
}
