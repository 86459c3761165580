package com.weldazo.cif.service;

/**
 * A state of the UT link as UTContext reports it.
 */
public enum UTState
{
	/** the link is free: the asker may send one command */
	IDLE,
	/** a command is under way: wait */
	BUSY,
	/** the UT sleeps and takes no command */
	ASLEEP,
	/** the UT is in an error state and takes no command */
	ERROR,
	/** there is no link to the UT */
	FATAL;

	/**
	 * Returns true when the asker may send a command.
	 * @return boolean
	 */
	public boolean isIdle()
	{
		return this == IDLE;
	}

	/**
	 * Returns true when the UT sleeps.
	 * @return boolean
	 */
	public boolean isAsleep()
	{
		return this == ASLEEP;
	}

	/**
	 * Returns true when the UT is in an error state.
	 * @return boolean
	 */
	public boolean isError()
	{
		return this == ERROR;
	}

	/**
	 * Returns true when there is no link to the UT.
	 * @return boolean
	 */
	public boolean isFatal()
	{
		return this == FATAL;
	}
}
