package com.weldazo.commonlib;

import java.util.List;
import java.util.Vector;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.command.at3gpp.CPBWCommand;
import com.weldazo.contacts.model.ContactDataModel;
import com.weldazo.contacts.service.FunctionHandlerHelper;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Carries out the phone-book actions of the contacts screen on the UT.
 * <p>
 * Each action sends its AT command and waits for the reply. The parameters
 * come from ContactDataModel and the result is stored there: the response
 * list of the command on success, nothing (null) on failure.
 * <ul>
 * <li>cpbs_test: AT+CPBS=?, the book names, e.g. [SM, ME]</li>
 * <li>cpbs_set: AT+CPBS=&lt;m_Storage&gt;, [the book]</li>
 * <li>cpbr_test: AT+CPBR=?, [first, last, numberLength, textLength]</li>
 * <li>cpbr_set: AT+CPBR=first,last over the whole book, the Contacts read</li>
 * <li>cpbw_set: AT+CPBW=&lt;CPBW params&gt;, an empty list</li>
 * </ul>
 */
public class ActionManager
{
	/**
	 * Created on first use under the synchronized getter.
	 */
	private static ActionManager m_actionManager = null;

	/** the location range [first, last] of the selected book, or null while not known */
	private List m_lstRange = null;

	/**
	 * Returns the one ActionManager.
	 * @return ActionManager
	 */
	public static synchronized ActionManager getActionManager()
	{
		if(m_actionManager == null)
		{
			m_actionManager = new ActionManager();
		}
		return m_actionManager;
	}

	private ActionManager()
	{
	}

	/**
	 * Carries out an action and returns when its result is stored.
	 * @param strAction cpbs_test, cpbs_set, cpbr_test, cpbr_set or cpbw_set
	 * @return boolean true when the UT carried it out
	 */
	public synchronized boolean performAction(String strAction)
	{
		// Actions run one at a time, because they share m_lstRange and the model's lists.
		ContactDataModel model = ContactDataModel.getObject();
		try
		{
			if("cpbs_test".equals(strAction))
			{
				// Cleared first, so a failed action leaves null and not the previous result.
				model.setM_CPBSRespList(null);
				List lstBooks = send(new CPBSCommand(), "CPBS", "test", null);
				model.setM_CPBSRespList(lstBooks);
				return lstBooks != null;
			}
			if("cpbs_set".equals(strAction))
			{
				// The range belongs to the book that was selected, so choosing a book forgets it.
				m_lstRange = null;
				model.setM_CPBSRespList(null);
				List lstBook = send(new CPBSCommand(), "CPBS", "set", model.getM_Storage());
				model.setM_CPBSRespList(lstBook);
				return lstBook != null;
			}
			if("cpbr_test".equals(strAction))
			{
				model.setM_CPBRRespList(null);
				m_lstRange = send(new CPBRCommand(), "CPBR", "test", null);
				model.setM_CPBRRespList(m_lstRange);
				return m_lstRange != null;
			}
			if("cpbr_set".equals(strAction))
			{
				model.setM_CPBRRespList(null);
				if(m_lstRange == null)
				{
					// A cpbr_set with no range known asks for it first.
					m_lstRange = send(new CPBRCommand(), "CPBR", "test", null);
				}
				if(m_lstRange == null)
				{
					return false;
				}
				Vector<String> params = new Vector<String>();
				// The storage is sent without quotes, e.g. "SM" becomes SM.
				params.add(String.valueOf(model.getM_Storage()).replace("\"", ""));
				// The range goes as "first,last", e.g. [1, 5] gives "1,5".
				params.add(m_lstRange.get(0) + "," + m_lstRange.get(1));
				List lstContacts = send(new CPBRCommand(), "CPBR", "set", params);
				model.setM_CPBRRespList(lstContacts);
				return lstContacts != null;
			}
			if("cpbw_set".equals(strAction))
			{
				model.setM_CPBWRespList(null);
				List lstResponse = send(new CPBWCommand(), "CPBW", "set", model.getCPBWParams());
				model.setM_CPBWRespList(lstResponse);
				return lstResponse != null;
			}
		}
		catch(Exception e)
		{
			// Exceptions are logged and the action reports false; none reach the caller.
			System.err.println("ActionManager " + strAction + ": " + e.getMessage());
		}
		return false;
	}

	/**
	 * Sends a command and returns the List it read from the reply, or null
	 * when the UT gave an error.
	 * @param cmd
	 * @param strCmdName the command's name, e.g. "CPBS"
	 * @param strMode "test" or "set"
	 * @param objParam the parameter of mode "set"
	 * @return List
	 */
	private List send(Command cmd, String strCmdName, String strMode, Object objParam)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String strReply = new FunctionHandlerHelper().sendCommand(cmd, strMode, objParam, strCmdName);
		Response response = cmd.processResponse(strReply);
		// An error gives null, which callers tell apart from an empty list, the normal reply of
		// cpbw_set.
		if(response.hasErrors())
		{
			System.err.println("ActionManager " + strCmdName + " " + strMode + ": " + response.getError());
			return null;
		}
		return (List) response.getResponse();
	}
}
